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
 * Class: CompanyServerClassClickListener
 * Description: 门店服务  种类点击: 滚动至相应位置
 */
class CompanyServerClassClickListener implements AdapterView.OnItemClickListener {
    final CityCompanyServerFragment fragment;
    final List<GoodsClass> classList;
    final CompanyGoodsAdapter adapter;
    CompanyServerClassClickListener(CityCompanyServerFragment fragment,List<GoodsClass> classList,CompanyGoodsAdapter adapter){
        this.fragment = fragment;
        this.classList = classList;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.scrollEnabled = false;
        // Exactly one class ends up checked, the one at position. The category adapter is then
        // refreshed so the highlight is redrawn.
        for (int i = 0; i < classList.size(); i++) {
            if (i == position) {
                classList.get(i).checked = true;
            } else {
                classList.get(i).checked = false;
            }
        }
        fragment.categoryAdapter.notifyDataSetChanged();
        int target=0;
        for (int i = 0; i < position; i++) {
            // Each earlier section adds its item count plus one row. Example: with sections of 3
            // and 2 items, position 2 gives (3+1)+(2+1) = 7, the row where the third section
            // starts.
            target = target+ adapter.getCountForSection(i)+1;
        }
        fragment.goodsListView.setSelection(target);

    }
}
