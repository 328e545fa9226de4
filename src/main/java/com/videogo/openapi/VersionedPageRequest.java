/*
 * Holds paging parameters like PageRequest plus a fixed version field of 2.0;
 * JsonFieldMapper.toFormParams sends the three annotated private fields as pageSize, pageStart and
 * version.
 */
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
     * The field is initialized at its declaration, so every instance sends the same value whatever
     * the constructor arguments.
     */
    @FormField(name = "version")
    private String version = "2.0";

    VersionedPageRequest(OpenApiManager openApiClient, int pageSize,
                         int pageStart) {
        this.owner = openApiClient;
        this.pageSize = pageSize;
        this.pageStart = pageStart;
        this.pageSizeParam = pageSize;
        this.pageStartParam = pageStart;
    }
}
