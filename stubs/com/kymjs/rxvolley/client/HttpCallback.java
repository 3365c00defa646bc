package com.kymjs.rxvolley.client;

/** Stand-in for RxVolley's callback, called on the main looper. */
public abstract class HttpCallback {
    public void onSuccess(String t) {
    }

    public void onFailure(String errorNo, String strMsg) {
    }
}
