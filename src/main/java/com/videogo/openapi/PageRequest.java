/*
 * Holds paging parameters for a list call; JsonFieldMapper.toFormParams sends the annotated
 * private copies as pageSize and pageStart, while the final fields stay readable within the
 * package.
 */
package com.videogo.openapi;

import com.videogo.openapi.annotation.FormField;

class PageRequest extends com.videogo.openapi.bean.ApiParams {

	final OpenApiManager owner;

	final int pageSize;
	final int pageStart;

	@FormField(name = "pageSize")
	private int pageSizeParam;

	@FormField(name = "pageStart")
	private int pageStartParam;

	PageRequest(OpenApiManager openApiClient, int pageSize, int pageStart) {
		this.owner = openApiClient;
		this.pageSize = pageSize;
		this.pageStart = pageStart;
		this.pageSizeParam = pageSize;
		this.pageStartParam = pageStart;
	}
}
