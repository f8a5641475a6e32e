// Stand-in for the Hyphenate (Easemob) chat SDK. Maven Central serves it, but its classes fail the
// JVM's bytecode verifier (no stack map frames) and its engine is an Android native library, so it
// can't run under Robolectric; chat is a host service that is not rebuilt here.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

/**
 * Chat client (singleton). Without a chat server, login and logout succeed at once and the
 * signed-in user is only remembered; there are no conversations or groups.
 */
public class EMClient {
    private static EMClient instance;

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private String currentUser;
    private boolean debugMode;

    private EMClient() {
    }

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    public void login(String userName, String password, EMCallBack callback) {
        currentUser = userName;
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        callback.onSuccess();
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
