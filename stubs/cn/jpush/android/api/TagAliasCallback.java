/*
 * Stand-in for JPush's TagAliasCallback (cn.jpush.android.api, a push service; its Android client
 * is not served by any registry): told the outcome of setting the push alias and tags.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
