/*
 * Dialog button handler for the shop detail screen that only dismisses the dialog.
 */
package com.app.dpw.city.fragment;

import android.content.DialogInterface;

/**
 * Class: ShopDetailDismissListener
 * Description:  弹框按钮取消
 */
class ShopDetailDismissListener implements DialogInterface.OnClickListener {
    final CityShopDetailFragment fragment;
    ShopDetailDismissListener(CityShopDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
