/*
 * Stand-in for JPush's JPushInterface (cn.jpush.android.api, a push service; its Android client is
 * not served by any registry): with no push service to register with, setting the alias and tags
 * succeeds at once: the callback gets code 0 with the same alias and tags on the main thread.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, tags);
            }
        });
    }
}
