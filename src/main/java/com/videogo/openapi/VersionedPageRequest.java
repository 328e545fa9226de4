package com.videogo.openapi;

import com.videogo.openapi.annotation.FormField;

class VersionedPageRequest extends com.videogo.openapi.bean.ApiParams {

    final OpenApiManager owner;

    final int pageSize;
    final int pageStart;

    @FormField(name = "pageSize")
    private int pageSizeParam;

    @FormField(name = "pageStart")
    private int pageStartParam;

    /**
     * Every request carries version 2.0 as a form field. The constructor never changes it.
     */
    @FormField(name = "version")
    private String version = "2.0";

    VersionedPageRequest(OpenApiManager openApiClient, int pagesize,
                         int pagestart) {
        this.owner = openApiClient;
        this.pageSize = pagesize;
        this.pageStart = pagestart;
        this.pageSizeParam = pagesize;
        this.pageStartParam = pagestart;
    }
}
