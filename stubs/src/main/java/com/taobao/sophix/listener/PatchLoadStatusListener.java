// Stand-in for the Sophix hot-patch SDK, which Maven Central does not serve: patch status callback.
package com.taobao.sophix.listener;

/**
 * Reports the outcome of a patch query or load.
 */
public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
