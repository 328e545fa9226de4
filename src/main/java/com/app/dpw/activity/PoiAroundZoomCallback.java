/*
 * Registers the activity as the map's camera listener once the first zoom animation completes, so
 * camera events reach it only after that; a cancelled zoom leaves no listener.
 */
package com.app.dpw.activity;

/**
 * 描 述：附近搜索地图回调
 */
class PoiAroundZoomCallback implements com.amap.api.maps2d.AMap.CancelableCallback {

    final PoiAroundSearchActivity activity;

    PoiAroundZoomCallback(PoiAroundSearchActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFinish() {
        activity.map.setOnCameraChangeListener(activity);
    }

    @Override
    public void onCancel() {
    }

}
