package com.videogo.openapi.http.builder;

import com.videogo.openapi.bean.ApiParams;
import com.videogo.openapi.bean.req.TokenRequest;

/**
 * The token request carries its count as a form field beside the common ones.
 */
public class TokenBuilder {
    public ApiParams build(TokenRequest request) {
        return request;
    }
}
