package city.village.admin.cityvillage.utils;

/**
 * Removes emoji from user text before it is sent to the server.
 */
public class emoji_utils {

    /**
     * The text without emoji: characters outside the Basic Multilingual Plane, the miscellaneous
     * symbols and dingbats blocks, and variation selectors. Null stays null.
     */
    public static String filterEmoji(String source) {
        if (source == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(source.length());
        int i = 0;
        while (i < source.length()) {
            int codePoint = source.codePointAt(i);
            if (!isEmoji(codePoint)) {
                builder.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return builder.toString();
    }

    private static boolean isEmoji(int codePoint) {
        return codePoint > 0xFFFF
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || codePoint == 0x200D;
    }
}
