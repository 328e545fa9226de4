/*
 * Closes the clicked dialog and does nothing else.
 */
package com.app.dpw.city.fragment;

import android.content.DialogInterface;

/**
 * 功能：关闭对话框监听事件
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
    final CityNewsDeskNewsDetailFragment fragment;

    DismissDialogListener(CityNewsDeskNewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
