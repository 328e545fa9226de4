/*
 * Opens the details of a task tapped in the task list, passing its id under extra:id, and then
 * hides the keyboard.
 */
package com.app.dpw.oa.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.app.dpw.oa.bean.OATaskListBean;

class TaskListItemClickListener implements AdapterView.OnItemClickListener {

    final OATaskListActivity activity;

    TaskListItemClickListener(OATaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped task opens its details with request code 256.
        Bundle extras = new Bundle();
        // The item is cast to OATaskListBean, so the list's adapter must hold these beans.
        extras.putString("extra:id", ((OATaskListBean) parent.getItemAtPosition(position)).id);
        activity.startForResult(OATaskDetailsActivity.class, extras, 256);
        activity.keyboardHelper.hide();
    }
}
