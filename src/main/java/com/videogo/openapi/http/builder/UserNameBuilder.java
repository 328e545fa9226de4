package com.videogo.openapi.http.builder;

import com.videogo.openapi.bean.ApiParams;

/**
 * The call takes only the common fields, so the params go out as given.
 */
public class UserNameBuilder {
    public ApiParams build(ApiParams params) {
        return params;
    }
}
