/*
 * Runnable wrapper that calls the activity's refreshLocation each time it runs.
 */
package com.app.dpw.activity;

/**
 * 描 述：刷新定位任务
 */
class PoiAroundRefreshRunnable implements Runnable {

    final PoiAroundSearchActivity activity;

    PoiAroundRefreshRunnable(PoiAroundSearchActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        activity.refreshLocation();
    }

}
