/*
 * Moves the goods list to the section of a tapped class and marks only that class as checked.
 */
package com.app.dpw.city.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.app.dpw.city.adapter.CompanyGoodsAdapter;
import com.app.dpw.city.bean.GoodsClass;

import java.util.List;

/**
 * Class: ShopServerClassClickListener
 * Description: 门店服务  种类点击: 滚动至相应位置
 */
class ShopServerClassClickListener implements AdapterView.OnItemClickListener {
    final CityShopServerFragment fragment;
    final List<GoodsClass> classList;
    final CompanyGoodsAdapter adapter;
    ShopServerClassClickListener(CityShopServerFragment fragment,List<GoodsClass> classList,CompanyGoodsAdapter adapter){
        this.fragment = fragment;
        this.classList = classList;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clearing scrollListening makes ShopServerScrollListener skip its next onScroll call and
        // then turn listening back on. This stops the jump made below from recomputing the checked
        // class.
        fragment.scrollListening = false;
        // Only the class at position stays checked, and the class adapter is refreshed afterwards.
        for (int i = 0; i < classList.size(); i++) {
            if (i == position) {
                classList.get(i).checked = true;
            } else {
                classList.get(i).checked = false;
            }
        }
        fragment.classAdapter.notifyDataSetChanged();
        int target=0;
        for (int i = 0; i < position; i++) {
            // Each earlier section adds its item count plus one row. Example: sections of 4 and 1
            // items with position 2 give (4+1)+(1+1) = 7.
            target = target+adapter.getCountForSection(i)+1;
        }
        fragment.goodsListView.setSelection(target);

    }
}
