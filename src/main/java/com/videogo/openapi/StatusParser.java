/*
 * Checks that a response's top-level status equals STATUS_OK and returns that status as an
 * Integer. Any other status and any malformed JSON both become the same SDK ApiException, so a
 * caller cannot tell them apart.
 */
package com.videogo.openapi;

import org.json.JSONException;
import org.json.JSONObject;

import com.videogo.error.ErrorCodes;
import com.videogo.error.ErrorInfo;
import com.videogo.exception.ApiException;
import com.videogo.openapi.base.BaseResponseParser;

class StatusParser extends BaseResponseParser {

	final OpenApiManager client;

	StatusParser(OpenApiManager openApiClient) {
		this.client = openApiClient;
	}

	@Override
	public Object parseResponse(String result) throws ApiException {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(result);
			// optInt yields 0 when status is missing or not numeric, which then fails the check
			// unless STATUS_OK is 0.
			int status = jsonObject.optInt("status");
			if (status != STATUS_OK) {
				ErrorInfo error = ErrorCodes.getErrorInfo(ErrorCodes.SDK, 400030);
				throw new ApiException("JSON解析错误", error);
			}
			return status;
		} catch (JSONException e) {
			ErrorInfo error = ErrorCodes.getErrorInfo(ErrorCodes.SDK, 400030);
			throw new ApiException("JSON解析错误", error);
		}
	}
}
