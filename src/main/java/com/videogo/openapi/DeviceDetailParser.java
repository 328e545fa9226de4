/*
 * Parses a device detail response into a DeviceDetailInfo by copying the result.data object onto
 * its JsonField-annotated fields with JsonFieldMapper, and returns null when isSuccess rejects the
 * response or data is absent.
 */
package com.videogo.openapi;

import org.json.JSONException;
import org.json.JSONObject;

import com.videogo.exception.ApiException;
import com.videogo.openapi.base.BaseResponseParser;
import com.videogo.openapi.bean.resp.DeviceDetailInfo;

class DeviceDetailParser extends BaseResponseParser {

	final OpenApiManager client;

	DeviceDetailParser(OpenApiManager openApiClient) {
		this.client = openApiClient;
	}

	@Override
	public Object parseResponse(String result) throws ApiException,
			JSONException {
		DeviceDetailInfo deviceDetailInfo;
		if (isSuccess(result)) {
			JSONObject jsonObject = new JSONObject(result);
			// getJSONObject throws JSONException if result is missing, while a missing or
			// non-object data only yields null.
			JSONObject jsonData = jsonObject.getJSONObject("result")
					.optJSONObject("data");
			if (jsonData == null) {
				deviceDetailInfo = null;
			} else {
				deviceDetailInfo = new DeviceDetailInfo();
				JsonFieldMapper.fromJson(jsonData, deviceDetailInfo);
			}
		} else {
			deviceDetailInfo = null;
		}
		return deviceDetailInfo;
	}
}
