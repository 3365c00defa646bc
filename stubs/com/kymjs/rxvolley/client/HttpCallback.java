/* Stand-in for RxVolley's callback, called on the main looper. */
package com.kymjs.rxvolley.client;

public abstract class HttpCallback {
    public void onSuccess(String t) {
    }

    public void onFailure(String errorNo, String strMsg) {
    }
}
