package com.app.dpw.activity;

/**
 * 描 述：附近搜索地图回调
 */
class PoiAroundMapLoadedListener implements com.amap.api.maps2d.AMap.CancelableCallback {

    final PoiAroundSearchActivity activity;

    PoiAroundMapLoadedListener(PoiAroundSearchActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFinish() {
        activity.map.setOnCameraChangeListener((com.amap.api.maps2d.AMap.OnCameraChangeListener) activity);
    }

    @Override
    public void onCancel() {
    }

}
