// Stand-in for the Hyphenate (Easemob) chat SDK. Maven Central serves it, but its classes fail the
// JVM's bytecode verifier (no stack map frames) and its engine is an Android native library, so it
// can't run under Robolectric; chat is a host service that is not rebuilt here.
package com.hyphenate.chat;

/**
 * Content of a text message.
 */
public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
