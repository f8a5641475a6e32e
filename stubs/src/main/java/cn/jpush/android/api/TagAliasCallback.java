// Stand-in for the JPush client, which Maven Central does not serve: result of setting alias/tags.
package cn.jpush.android.api;

import java.util.Set;

/**
 * Called on the main thread with code 0 on success, or an error code.
 */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
