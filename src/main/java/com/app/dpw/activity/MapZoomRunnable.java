/*
 * Animates the map camera to zoom level 17 over 1000 ms. After the zoom, its callback makes the
 * activity listen for camera changes.
 */
package com.app.dpw.activity;

class MapZoomRunnable implements Runnable {
    final MapLocationSearchActivity activity;

    MapZoomRunnable(MapLocationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.map.animateCamera(com.amap.api.maps2d.CameraUpdateFactory.zoomTo(17F), 1000L, new MapAnimationCallback(this));
    }
}
