/*
 * Stand-in for the game SDK's response callback: the body is parsed with Gson into T, the type
 * argument of the anonymous subclass ("null" gives null); a body that does not parse is a failure.
 */
package com.game.sdk.http;

import android.content.Context;

import com.game.sdk.util.d;
import com.google.gson.JsonParseException;
import com.kymjs.rxvolley.client.HttpCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class HttpCallbackDecode<T> extends HttpCallback {
    private final Context context;
    private boolean showTs = true;

    /** The auth key decodes nothing here: the stand-in's server speaks plain JSON. */
    public HttpCallbackDecode(Context context, String authkey) {
        this.context = context;
    }

    public abstract void onDataSuccess(T data);

    @Override
    public void onSuccess(String body) {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T data;
        try {
            data = d.a().fromJson(body, type);
        } catch (JsonParseException e) {
            onFailure("-1", "bad response: " + e.getMessage());
            return;
        }
        onDataSuccess(data);
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        if (showTs) {
            com.game.sdk.log.T.s(context, strMsg);
        }
    }

    public void setShowTs(boolean showTs) {
        this.showTs = showTs;
    }

    /** The stand-in shows no loading dialog, so there is nothing to cancel or show. */
    public void setLoadingCancel(boolean loadingCancel) {
    }

    public void setShowLoading(boolean showLoading) {
    }
}
