// Stand-in for the Hyphenate (Easemob) chat SDK. Maven Central serves it, but its classes fail the
// JVM's bytecode verifier (no stack map frames) and its engine is an Android native library, so it
// can't run under Robolectric; chat is a host service that is not rebuilt here.
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Conversations of the signed-in user; none, since there is no chat server.
 */
public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();

    EMChatManager() {
    }

    public void loadAllConversations() {
    }

    /**
     * The loaded conversations by conversation id.
     */
    public Map<String, EMConversation> getAllConversations() {
        return conversations;
    }
}
