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
        // The activity itself is passed to the map, so it must implement this listener type or the
        // cast fails.
        parent.activity.map.setOnCameraChangeListener((com.amap.api.maps2d.AMap.OnCameraChangeListener) parent.activity);
    }
}
