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
    private final String authkey;
    private boolean showTs = true;
    private boolean loadingCancel = true;
    private boolean showLoading = true;

    public HttpCallbackDecode(Context context, String authkey) {
        this.context = context;
        this.authkey = authkey;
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

    public void setLoadingCancel(boolean loadingCancel) {
        this.loadingCancel = loadingCancel;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }
}
