/*
 * Adds the requested token count, as the form field count, to the common ApiParams fields; count
 * is 0 until setCount.
 */
package com.videogo.openapi.bean.req;

import com.videogo.openapi.annotation.FormField;
import com.videogo.openapi.bean.ApiParams;

/**
 * 申请取流令牌: 个数
 */
public class TokenRequest extends ApiParams {
    @FormField(name = "count")
    private int count;

    public void setCount(int count) {
        this.count = count;
    }
}
