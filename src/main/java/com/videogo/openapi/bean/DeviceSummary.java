/*
 * One area-list entry: an area id and name, each filled from its JSON key and read through
 * getters.
 */
package com.videogo.openapi.bean;

import com.videogo.openapi.annotation.JsonField;

/**
 * 区域列表的一项
 */
public class DeviceSummary {
    @JsonField(name = "areaId")
    private int areaId;
    @JsonField(name = "areaName")
    private String areaName;

    public int getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }
}
