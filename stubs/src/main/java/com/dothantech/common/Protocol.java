// Stand-in for the Dothantech SDK runtime (not served by Maven Central): the packet type channels send.
package com.dothantech.common;

/** Protocol types. */
public final class Protocol {
    private Protocol() {}

    /** A framed packet ready to write. */
    public interface Packet {
        byte[] getBytes();
    }
}
