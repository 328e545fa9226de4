package com.app.dpw.city.fragment;

import android.os.Handler;
import android.os.Message;

import com.app.dpw.R;
import com.app.dpw.utils.CartManager;

/**
 * 功能：购物车图标刷新Handler
 */
class CartIconHandler extends Handler {
    final CityCompanyServerFragment fragment;

    CartIconHandler(CityCompanyServerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * MSG_ADDED and MSG_REMOVED are handled alike, and any other what value is ignored. An empty cart
     * greys and disables the icon. The summary is refreshed in both cases.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case CartManager.MSG_ADDED:
            case CartManager.MSG_REMOVED:
                if (CartManager.getInstance().getCartGoods().size() > 0) {
                    fragment.cartIcon.setImageResource(R.drawable.icon_shop_cart);
                    fragment.cartIcon.setEnabled(true);
                } else {
                    fragment.cartIcon.setImageResource(R.drawable.icon_shop_cart_gray);
                    fragment.cartIcon.setEnabled(false);
                }
                fragment.updateCartSummary();
                break;
        }
    }

}
