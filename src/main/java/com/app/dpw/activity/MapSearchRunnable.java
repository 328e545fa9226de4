/*
 * Runnable that calls the activity's location search, so the search can be posted to a handler or
 * delayed.
 */
package com.app.dpw.activity;

class MapSearchRunnable implements Runnable {
    final MapLocationSearchActivity activity;

    MapSearchRunnable(MapLocationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.searchLocation();
    }
}
