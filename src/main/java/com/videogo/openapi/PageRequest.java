package com.videogo.openapi;

import com.videogo.openapi.annotation.FormField;

/**
 * pageSize and pageStart are sent as form fields. The unannotated final copies mirror them and are
 * not sent.
 */
class PageRequest extends com.videogo.openapi.bean.ApiParams {

	final OpenApiManager owner;

	final int pageSize;
	final int pageStart;

	@FormField(name = "pageSize")
	private int pageSizeParam;

	@FormField(name = "pageStart")
	private int pageStartParam;

	PageRequest(OpenApiManager openApiClient, int pagesize, int pagestart) {
		this.owner = openApiClient;
		this.pageSize = pagesize;
		this.pageStart = pagestart;
		this.pageSizeParam = pagesize;
		this.pageStartParam = pagestart;
	}
}
