/*
 * Sets up an empty shop list with a ShopAdapter, then asks MyShopsBiz for the shops of the member
 * in the intent. ShopsLoadCallback receives the result. ShopAdapter is a TextRowAdapter that shows
 * each shop by its name alone.
 */
package com.app.dpw.activity;

import java.util.List;

import android.os.Bundle;
import android.widget.ListView;

import com.app.dpw.R;
import com.app.dpw.shop.bean.MyShopsBean;
import com.app.dpw.shop.biz.MyShopsBiz;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;

/** A member's shops (extra:member_id), or a no-data notice. */
public class RongPersonWorkActivity extends BaseActivity {
    boolean dataLoaded;
    ListView shopList;
    ShopAdapter adapter;

    @Override
    protected void initContentView(Bundle savedInstanceState, String action) {
        setContentView(R.layout.rong_person_work_activity);
    }

    @Override
    protected void initViews() {
        new TitleBarBuilder(this).setTitle(R.string.person_work);
        shopList = (ListView) findViewById(R.id.shop_lv);
        adapter = new ShopAdapter(this);
        shopList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The member id goes straight from the intent into the request and is kept nowhere else.
        new MyShopsBiz(new ShopsLoadCallback(this)).request(getIntent().getStringExtra("extra:member_id"));
    }

    static class ShopAdapter extends TextRowAdapter<MyShopsBean> {

        ShopAdapter(RongPersonWorkActivity activity) {
            super(activity);
        }

        /**
         * Hands the list to the base adapter's data source; the callback is the only way rows get
         * filled.
         */
        void setData(List<MyShopsBean> shops) {
            setDataSource(shops);
        }

        @Override
        String text(MyShopsBean shop) {
            // Each row shows only the shop's name.
            return shop.name;
        }
    }
}
