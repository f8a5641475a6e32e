/*
 * A Runnable that delivers one string payload to the page by loading a javascript: URL. The URL
 * calls the bridge's callback name with the payload as a single-quoted literal. escapeJsString
 * rewrites characters that would end that literal or split the statement, so the payload arrives
 * as one string argument.
 */
package app.location;

class JsCallbackRunner implements Runnable {

    final WebBridge bridge;

    final String payload;

    @Override
    public void run() {
        // String.valueOf turns a null payload into the text "null", so the escape loop never
        // receives null.
        this.bridge.webView.loadUrl("javascript:" + this.bridge.callbackName + "('" + escapeJsString(String.valueOf(this.payload)) + "')");
    }

    private static String escapeJsString(String value) {
        // The extra 16 characters leave room for a few escapes before the builder has to grow.
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                default:
                    if (c < 0x20 || c == '<' || c == '>' || c == '%' || c == '\u2028' || c == '\u2029') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                    break;
            }
        }
        return sb.toString();
    }

    JsCallbackRunner(WebBridge bridge, String payload) {
        this.bridge = bridge;
        this.payload = payload;
    }
}
