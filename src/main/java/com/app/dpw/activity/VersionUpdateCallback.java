/*
 * Shows the update dialog for a loaded version on the main activity. Version errors are ignored,
 * so no dialog or message appears.
 */
package com.app.dpw.activity;

import com.app.dpw.api.VersionApi;
import com.app.dpw.bean.Version;
import com.app.dpw.common.VersionUpdater;

class VersionUpdateCallback implements VersionApi.VersionCallback {

    final MainActivity activity;

    VersionUpdateCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onVersionError(String msg) {
    }

    @Override
    public void onVersionLoaded(Version version) {
        VersionUpdater.showUpdateDialog(activity, version);
    }
}
