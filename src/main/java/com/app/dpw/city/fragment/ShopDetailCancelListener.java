/*
 * Cancel button handler for a shop detail dialog that only dismisses the dialog.
 */
package com.app.dpw.city.fragment;

import android.content.DialogInterface;

/**
 * Class: ShopDetailCancelListener
 * Description:  弹框按钮取消
 */
class ShopDetailCancelListener implements DialogInterface.OnClickListener {
    final CityShopDetailFragment fragment;
    ShopDetailCancelListener(CityShopDetailFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
