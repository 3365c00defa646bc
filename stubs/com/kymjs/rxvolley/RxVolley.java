/*
 * Stand-in for RxVolley's post: a real HTTP POST of the JSON body on a worker thread, delivered
 * on the main looper. HTTP 200 gives onSuccess(body); another status or an IOException onFailure.
 */
package com.kymjs.rxvolley;

import android.os.Handler;
import android.os.Looper;

import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class RxVolley {
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void post(final String url, final HttpParams params, final HttpCallback callback) {
        // Each post starts its own thread and opens its own connection, unlike RxVolley, which
        // hands requests to its shared request queue.
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(params.getJsonParams().getBytes(StandardCharsets.UTF_8));
                }
                final int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    final String message = connection.getResponseMessage();
                    main.post(() -> callback.onFailure(String.valueOf(code), message));
                    return;
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        body.write(buffer, 0, n);
                    }
                }
                final String text = new String(body.toByteArray(), StandardCharsets.UTF_8);
                main.post(() -> callback.onSuccess(text));
            } catch (final IOException e) {
                main.post(() -> callback.onFailure("-1", String.valueOf(e.getMessage())));
            }
        }).start();
    }
}
