/*
 * Searches the group members as the user types. Only onTextChanged acts; the other two callbacks
 * are empty.
 */
package com.app.dpw.activity;

import android.text.Editable;
import android.text.TextWatcher;

class MemberSearchWatcher implements TextWatcher {
    final CommunicationMyGroupAllPeopleAcitvity activity;

    MemberSearchWatcher(CommunicationMyGroupAllPeopleAcitvity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any text runs the adapter's search filter over user names and nicknames. An empty box
        // rebinds the full members list directly, without going through the filter.
        if (s.length() > 0) {
            this.activity.adapter.getSearchFilter().filter(s);
        } else {
            this.activity.adapter.setDataSource(this.activity.members);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
