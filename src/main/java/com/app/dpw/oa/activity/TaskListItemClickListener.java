package com.app.dpw.oa.activity;

import android.view.View;
import android.widget.AdapterView;

class TaskListItemClickListener implements AdapterView.OnItemClickListener {

    final OATaskListActivity activity;

    TaskListItemClickListener(OATaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped task opens its details with request code 256.
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString("extra:id", ((com.app.dpw.oa.bean.OATaskListBean) parent.getItemAtPosition(position)).id);
        activity.startForResult(OATaskDetailsActivity.class, extras, 256);
        activity.keyboardHelper.hide();
    }
}
