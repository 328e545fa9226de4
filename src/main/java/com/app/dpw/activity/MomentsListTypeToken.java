/*
 * Gson type token that keeps the generic type List<Moments> available at runtime for deserializing
 * a moments list.
 */
package com.app.dpw.activity;

import com.app.dpw.bean.Moments;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MomentsListTypeToken extends TypeToken<List<Moments>>
{
    final CommunicationMomentsActivity activity;

    MomentsListTypeToken(CommunicationMomentsActivity activity)
    {
        this.activity = activity;
    }
}
