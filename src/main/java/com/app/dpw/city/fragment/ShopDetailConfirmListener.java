/*
 * Confirm button handler that sends fragment.api a request with the store owner's member_id and an
 * empty second argument, then closes the dialog.
 */
package com.app.dpw.city.fragment;

import android.content.DialogInterface;

/**
 * Class: ShopDetailConfirmListener
 * Description:  弹框按钮确定
 */
class ShopDetailConfirmListener implements DialogInterface.OnClickListener {
    final CityShopDetailFragment fragment;
    ShopDetailConfirmListener(CityShopDetailFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // storeDetail and its owner must already be loaded, or this dereference throws.
        fragment.api.request(fragment.storeDetail.owner.member_id,"");
        dialog.dismiss();
    }
}
