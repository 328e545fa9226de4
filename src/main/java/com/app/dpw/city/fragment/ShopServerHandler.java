package com.app.dpw.city.fragment;

import android.os.Handler;
import android.os.Message;

import com.app.dpw.R;
import com.app.dpw.utils.CartManager;

/**
 * Class: ShopServerHandler
 * Description: 购物车监听  刷新
 */
class ShopServerHandler extends Handler {
    final CityShopServerFragment fragment;
    ShopServerHandler(CityShopServerFragment fragment){
        this.fragment = fragment;
    }
    /**
     * MSG_ADDED and MSG_REMOVED are handled alike: the cart icon turns grey and disabled when the cart
     * is empty, then the total is recomputed. Other codes are ignored.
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
                fragment.updateTotal();
                break;
        }
    }
}
