// Stand-in for the Sophix hot-patch SDK, which Maven Central does not serve: hot patching is a host
// service, so a patch query always reports that there is no new patch.
package com.taobao.sophix;

import android.app.Application;

import com.taobao.sophix.listener.PatchLoadStatusListener;

/**
 * Hot-patch manager (singleton); the setters return the manager for chaining.
 */
public class SophixManager {

    /** Mode reported for a query answered by this stand-in. */
    public static final int MODE_QUERY = 0;
    /** Code reported when there is no new patch to load. */
    public static final int CODE_NO_NEW_PATCH = 6;

    private static final SophixManager INSTANCE = new SophixManager();

    private String appVersion;
    private PatchLoadStatusListener listener;

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application application) {
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public SophixManager setAesKey(String aesKey) {
        return this;
    }

    public SophixManager setSecretMetaData(String appId, String appSecret, String rsaSecret) {
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.listener = listener;
        return this;
    }

    public void initialize() {
    }

    /** Reports "no new patch" for the current app version to the status listener. */
    public void queryAndLoadNewPatch() {
        if (listener != null) {
            listener.onLoad(MODE_QUERY, CODE_NO_NEW_PATCH, "no new patch for version " + appVersion, 0);
        }
    }
}
