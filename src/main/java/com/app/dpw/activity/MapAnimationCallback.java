package com.app.dpw.activity;

class MapAnimationCallback implements com.amap.api.maps2d.a_2.a_3 {
    final MapZoomRunnable parent;

    MapAnimationCallback(MapZoomRunnable mapZoomRunnable) {
        parent = mapZoomRunnable;
    }

    @Override
    public void b()
    {
    }

    @Override
    public void a()
    {
        // The activity itself is passed to the map, so it must implement this listener type or the
        // cast fails.
        parent.activity.map.a((com.amap.api.maps2d.a_2.c_2) parent.activity);
    }
}
