// Stand-in for the Hyphenate (Easemob) chat SDK. Maven Central serves it, but its classes fail the
// JVM's bytecode verifier (no stack map frames) and its engine is an Android native library, so it
// can't run under Robolectric; chat is a host service that is not rebuilt here.
package com.hyphenate.chat;

/**
 * A chat message: its kind, body, sender and time.
 */
public class EMMessage {

    /** Kind of message. */
    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD, CUSTOM
    }

    private Type type = Type.TXT;
    private EMMessageBody body;
    private String userName;
    private long msgTime;

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    /** User name of the other party. */
    public String getUserName() {
        return userName;
    }

    /** Time of the message in milliseconds. */
    public long getMsgTime() {
        return msgTime;
    }
}
