/*
 * Switches the contact list between filtered and full views as the search text changes. Non-empty
 * text disables the sticky title and runs the adapter's filter on it. Empty text re-enables the
 * sticky title and gives the adapter the full list, sorted by pinyinComparator. The floating title
 * is hidden on every change.
 */
package com.app.dpw.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.Collections;

/**
 * 描 述：手机联系人搜索框输入监听
 */
class PhoneContactSearchWatcher implements TextWatcher {

    final PhoneContactActivity activity;

    PhoneContactSearchWatcher(PhoneContactActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        activity.titleLayout.setVisibility(View.GONE);
        if (s.length() > 0) {
            activity.stickyTitleEnabled = false;
            activity.contactAdapter.getFilter().filter(s);
        } else {
            activity.stickyTitleEnabled = true;
            activity.contactAdapter.notifyDataSetChanged();
            // Sorts contactList in place before it is handed back to the adapter.
            Collections.sort(activity.contactList, activity.pinyinComparator);
            activity.contactAdapter.updateList(activity.contactList, true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
