/*
 * Turns a raw response string into a Boolean, which is true only when OpenApiManager.checkResponse
 * accepts it.
 */
package com.videogo.openapi;

import org.json.JSONException;

import com.videogo.exception.ApiException;
import com.videogo.openapi.base.BaseResponseParser;

class BooleanResultParser extends BaseResponseParser {

	final OpenApiManager client;

	BooleanResultParser(OpenApiManager openApiClient) {
		this.client = openApiClient;
	}

	@Override
	public Object parseResponse(String result) throws ApiException,
			JSONException {
		// The primitive result is autoboxed to Boolean because parseResponse returns Object.
		if (OpenApiManager.checkResponse(result))
			return true;
		else
			return false;
	}
}
