/*
 * Base class for response parsers. parse only delegates to the subclass's parseResponse.
 * Subclasses call checkResult to validate the top-level resultCode of the JSON envelope, and as a
 * side effect it stores that code in the resultCode field.
 */
package com.videogo.openapi.base;

import com.videogo.error.ErrorCodes;
import com.videogo.error.ErrorInfo;
import com.videogo.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseResponseParser {
    protected static final int STATUS_OK = 200;


    /**
     * Starts at 200 and is overwritten by each checkResult call, so it holds the code of the last
     * response this parser instance checked.
     */
    protected int resultCode = STATUS_OK;

    public BaseResponseParser() {
    }

    public abstract Object parseResponse(String response) throws ApiException, JSONException;

    public Object parse(String response) throws ApiException, JSONException {
        return parseResponse(response);
    }

    // Checks the result.code envelope, as OpenApiManager.checkResponse does.
    public boolean isSuccess(String response) throws ApiException, JSONException {
        return com.videogo.openapi.OpenApiManager.checkResponse(response);
    }

    // Returns true on success; otherwise throws with the error info mapped from resultCode.
    public boolean checkResult(String response) throws ApiException, JSONException {
        // When resultCode is missing or not numeric, optInt falls back to 400030, which sends the
        // failure to the SDK error table below.
        resultCode = (new JSONObject(response)).optInt("resultCode", 400030);
        String resultDesc = (new JSONObject(response)).optString("resultDesc", "Resp Error:" + resultCode);

        if (resultCode == STATUS_OK) {
            return true;
        } else {
            if (resultCode == 400030) {
                ErrorInfo info = ErrorCodes.getErrorInfo(ErrorCodes.SDK, 400030);
                throw new ApiException("IO Error", info.errorCode, info);
            }
            ErrorInfo info = ErrorCodes.getErrorInfo(ErrorCodes.SERVER, resultCode);
            // An empty server description is replaced by resultDesc, or by "Resp Error:" plus the
            // code when resultDesc is absent; for example, code 500 without resultDesc gives "Resp
            // Error:500".
            if (info.description.length() == 0) {
                info.description = resultDesc;
            }
            throw new ApiException(resultDesc, info.errorCode, info);
        }
    }
}
