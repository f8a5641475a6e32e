/*
 * Keeps one process-wide instance, made on the first getInstance call, that copies given text to
 * the clipboard as a plain-text clip labelled "text".
 */
package city.village.admin.cityvillage.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts text on the system clipboard.
 */
public class CopyLinkTextHelper {
    private static CopyLinkTextHelper instance;
    private final Context context;

    private CopyLinkTextHelper(Context context) {
        // Holding the application context keeps the shared instance from pinning the caller's
        // activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized CopyLinkTextHelper getInstance(Context context) {
        // Later calls ignore their context and get the first instance back.
        if (instance == null) {
            instance = new CopyLinkTextHelper(context);
        }
        return instance;
    }

    /**
     * Copies the text to the clipboard as plain text.
     */
    public void CopyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
