package com.app.dpw.activity;

import android.widget.Filter;

import com.app.dpw.bean.CommunicationUser;

import java.util.ArrayList;

class GroupMemberFilter extends Filter {
    final CommunicationMyGroupAllPeopleAcitvity.GroupMemberAdapter adapter;

    GroupMemberFilter(CommunicationMyGroupAllPeopleAcitvity.GroupMemberAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected Filter.FilterResults performFiltering(CharSequence charSequence) {
        String queryText = charSequence.toString();
        FilterResults results = new FilterResults();
        ArrayList<CommunicationUser> filterList = new ArrayList<>();
        // Each query filters the group's full member list.
        for (CommunicationUser member : this.adapter.activity.members) {
            // A match is a case-sensitive substring of the user name or nickname. A null field
            // never matches.
            if ((member.getUserName() != null && member.getUserName().contains(queryText)) || (member.getNickname() != null && member.getNickname().contains(queryText))) {
                filterList.add(member);
            }
        }
        results.count = filterList.size();
        results.values = filterList;
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
        ArrayList<CommunicationUser> filterResultMembers = (ArrayList) results.values;
        // No match, or no result at all, empties the adapter and invalidates it so the list shows
        // nothing; the next query filters the full list again.
        if (filterResultMembers == null || filterResultMembers.size() <= 0) {
            this.adapter.setDataSource(new ArrayList<CommunicationUser>());
            this.adapter.notifyDataSetInvalidated();
            return;
        }
        this.adapter.setDataSource(filterResultMembers);
    }
}
