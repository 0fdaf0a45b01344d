/*
 * Gives the update library its network layer on OkHttp. asyncGet and asyncPost build a request and
 * hand it to enqueue, which sends it on the one shared client and reports through the library's
 * callback. download streams a file to disk and reports progress as it goes. OkHttp runs these
 * callbacks on its own worker thread, not the main thread, so a listener that touches views must
 * switch threads itself.
 */
package com.torroro.http;

import com.vector.update_app.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * update-app's HttpManager over OkHttp. Every request goes to the app's server (RxRetrofitApp's
 * base URL setting), whatever host its URL names; its path and query stay.
 */
public class OkGoUpdateHttpUtil implements HttpManager {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(chain -> {
                // Reads the base URL on each request, so a new base URL takes effect without
                // rebuilding the client. Example: with a base of scheme https, host b and port
                // 8443, a request naming host a on port 80 keeps its path and query but is sent
                // over https to b on 8443.
                HttpUrl server = HttpUrl.get(RxRetrofitApp.getBaseUrl());
                HttpUrl url = chain.request().url().newBuilder()
                        .scheme(server.scheme()).host(server.host()).port(server.port()).build();
                return chain.proceed(chain.request().newBuilder().url(url).build());
            })
            .build();

    @Override
    public void asyncGet(String url, Map<String, String> params, final Callback callBack) {
        // Params become query parameters encoded by the builder; a value "a b" under key q is sent
        // as q=a%20b.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        enqueue(new Request.Builder().url(builder.build()).build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, final Callback callBack) {
        // Params go form-encoded in the request body rather than the query.
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        enqueue(new Request.Builder().url(url).post(body.build()).build(), callBack);
    }

    private void enqueue(Request request, final Callback callBack) {
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The message may be null; String.valueOf turns it into the text "null", so
                // onError always receives a string.
                callBack.onError(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the body on every path, which releases the connection
                // for reuse.
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful()) {
                        callBack.onResponse(body.string());
                    } else {
                        // A non-2xx reply reports only its status, such as "HTTP 404"; the body is
                        // discarded.
                        callBack.onError("HTTP " + response.code());
                    }
                }
            }
        });
    }

    @Override
    public void download(String url, final String path, final String fileName, final FileCallback callback) {
        // Called on the caller's thread before the request is queued, ahead of any progress or
        // result.
        callback.onBefore();
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        callback.onError("HTTP " + response.code());
                        return;
                    }
                    File file = new File(path, fileName);
                    // -1 when the server sends no length.
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Reports the fraction done: after 4096 of 8192 bytes it passes 0.5.
                            // With an unknown length (total -1) it passes 0 every time.
                            callback.onProgress(total > 0 ? (float) done / total : 0, total);
                        }
                    }
                    // Reached only after both streams have closed, so the file is complete on disk
                    // when it is handed over.
                    callback.onResponse(file);
                }
            }
        });
    }
}
