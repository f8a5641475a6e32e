/*
 * Stand-in for the device camera and its QR decoder, which are hardware and cannot be had here: it
 * holds the code that is in front of the lens, and a scan reads that code.
 */
package host.camera;

/** The code in front of the camera; null when nothing readable is in view. */
public final class ScanCamera {
    private static volatile String inView;

    private ScanCamera() {
    }

    /** Puts a code in front of the lens (null takes it away). */
    public static void show(String code) {
        inView = code;
    }

    /** Decodes what is in view: the code, or null when there is none. */
    public static String scan() {
        return inView;
    }
}
