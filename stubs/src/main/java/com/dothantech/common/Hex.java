// Stand-in for the Dothantech SDK runtime (not served by Maven Central): the hex prefix choice its callers pass.
package com.dothantech.common;

/** Hex formatting options. */
public final class Hex {
    private Hex() {}

    /** Whether hex text starts with "0x". */
    public enum Prefix {
        None, WithOx
    }
}
