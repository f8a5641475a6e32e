package city.village.admin.cityvillage.utils;

import android.view.KeyEvent;

/**
 * Reads the key events that a scan gun types into the screen: the characters of a code followed by
 * Enter. When Enter arrives, the collected code goes to the listener and collection starts anew.
 */
public class ScanGunKeyEventHelper {
    private final OnScanSuccessListener onScanSuccessListener;
    private final StringBuilder buffer = new StringBuilder();

    public ScanGunKeyEventHelper(OnScanSuccessListener onScanSuccessListener) {
        this.onScanSuccessListener = onScanSuccessListener;
    }

    /**
     * Takes one key event; only key-down events count.
     */
    public void analysisKeyEvent(KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            String code = buffer.toString();
            buffer.setLength(0);
            if (onScanSuccessListener != null) {
                onScanSuccessListener.onScanSuccess(code);
            }
            return;
        }
        int c = event.getUnicodeChar(event.getMetaState());
        if (c != 0) {
            buffer.append((char) c);
        }
    }

    /**
     * Receives each code read.
     */
    public interface OnScanSuccessListener {
        void onScanSuccess(String barcode);
    }
}
