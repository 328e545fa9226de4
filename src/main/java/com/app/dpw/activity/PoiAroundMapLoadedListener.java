package com.app.dpw.activity;

/**
 * 描 述：附近搜索地图回调
 */
class PoiAroundMapLoadedListener implements com.amap.api.maps2d.a_2.a_3 {

    final PoiAroundSearchActivity activity;

    PoiAroundMapLoadedListener(PoiAroundSearchActivity activity) {
        this.activity = activity;
    }


    @Override
    public void a() {
        activity.map.a((com.amap.api.maps2d.a_2.c_2) activity);
    }

    @Override
    public void b() {
    }

}
