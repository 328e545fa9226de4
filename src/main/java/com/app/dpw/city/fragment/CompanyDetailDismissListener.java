/*
 * Dialog button handler for the company detail screen that only closes the dialog it was clicked
 * in.
 */
package com.app.dpw.city.fragment;

import android.content.DialogInterface;

/**
 * Class: CompanyDetailDismissListener
 * Description:  弹框按钮取消
 */
class CompanyDetailDismissListener implements DialogInterface.OnClickListener {
    final CityCompanyDetailFragment fragment;
    CompanyDetailDismissListener(CityCompanyDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
