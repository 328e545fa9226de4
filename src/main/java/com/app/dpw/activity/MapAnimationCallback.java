package com.app.dpw.activity;

class MapAnimationCallback implements com.amap.api.maps2d.AMap.CancelableCallback {
    final MapZoomRunnable parent;

    MapAnimationCallback(MapZoomRunnable mapZoomRunnable) {
        parent = mapZoomRunnable;
    }

    @Override
    public void onCancel()
    {
    }

    @Override
    public void onFinish()
    {
        // Once the zoom ends, the activity itself listens to the map's camera changes.
        parent.activity.map.setOnCameraChangeListener(parent.activity);
    }
}
