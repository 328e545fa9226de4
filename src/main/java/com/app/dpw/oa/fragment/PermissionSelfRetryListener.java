/*
 * Retries the permission fetch when the empty view's button is clicked, by calling the fragment's
 * loadPermissions again.
 */
package com.app.dpw.oa.fragment;

import android.view.View;

class PermissionSelfRetryListener implements View.OnClickListener {
    final PermissionSelfFragment fragment;

    PermissionSelfRetryListener(PermissionSelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadPermissions();
    }

}
