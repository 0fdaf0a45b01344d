/*
 * Stand-in for update-app's HttpManager (com.vector.update_app, not served by any registry): the
 * HTTP client that UpdateAppManager sends the version check and the download through. The app
 * supplies the implementation. Callbacks may come on any thread; UpdateAppManager moves them onto
 * the main thread.
 */
package com.vector.update_app;

import java.io.File;
import java.util.Map;

public interface HttpManager {

    void asyncGet(String url, Map<String, String> params, Callback callBack);

    void asyncPost(String url, Map<String, String> params, Callback callBack);

    /** Saves url's body as path/fileName, reporting progress (0..1) and the total length. */
    void download(String url, String path, String fileName, FileCallback callback);

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    interface FileCallback {
        void onProgress(float progress, long total);

        void onBefore();

        void onResponse(File file);

        void onError(String error);
    }
}
