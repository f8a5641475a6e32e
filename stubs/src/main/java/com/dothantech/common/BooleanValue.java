// Stand-in for the Dothantech SDK runtime (not served by Maven Central): parses a boolean from a setting value.
package com.dothantech.common;

/** A parsed boolean. */
public final class BooleanValue {
    public final boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }

    /** Boolean, number (non-zero is true) or text ("true"/"false"/"yes"/"no"/"1"/"0"); anything else gives null. */
    public static BooleanValue parse(Object o) {
        if (o instanceof Boolean) {
            return new BooleanValue((Boolean) o);
        }
        if (o instanceof Number) {
            return new BooleanValue(((Number) o).intValue() != 0);
        }
        if (o instanceof String) {
            String s = ((String) o).trim();
            if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("yes") || s.equals("1")) {
                return new BooleanValue(true);
            }
            if (s.equalsIgnoreCase("false") || s.equalsIgnoreCase("no") || s.equals("0")) {
                return new BooleanValue(false);
            }
        }
        return null;
    }
}
