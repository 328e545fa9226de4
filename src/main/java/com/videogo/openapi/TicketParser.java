/*
 * Extracts the ticket string from a response whose top-level status equals STATUS_OK, and turns
 * both a wrong status and malformed JSON into the same SDK ApiException.
 */
package com.videogo.openapi;

import org.json.JSONException;
import org.json.JSONObject;

import com.videogo.error.ErrorCodes;
import com.videogo.error.ErrorInfo;
import com.videogo.exception.ApiException;
import com.videogo.openapi.base.BaseResponseParser;

class TicketParser extends BaseResponseParser {

	final OpenApiManager client;

	TicketParser(OpenApiManager openApiClient) {
		this.client = openApiClient;
	}

	@Override
	public Object parseResponse(String result) throws ApiException {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(result);
			if (jsonObject.optInt("status") != STATUS_OK) {
				ErrorInfo error = ErrorCodes.getErrorInfo(ErrorCodes.SDK, 400030);
				throw new ApiException("JSON解析错误", error);
			}
			// A success response without a ticket key still returns normally rather than throwing.
			return jsonObject.optString("ticket");
		} catch (JSONException e) {
			ErrorInfo error = ErrorCodes.getErrorInfo(ErrorCodes.SDK, 400030);
			throw new ApiException("JSON解析错误", error);
		}
	}
}
