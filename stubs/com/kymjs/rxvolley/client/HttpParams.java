package com.kymjs.rxvolley.client;

/** Stand-in for RxVolley's request parameters: the JSON body of a post. */
public class HttpParams {
    private String jsonParams = "";

    public void putJsonParams(String json) {
        jsonParams = json;
    }

    public String getJsonParams() {
        return jsonParams;
    }
}
