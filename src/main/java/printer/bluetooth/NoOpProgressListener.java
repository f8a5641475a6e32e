/*
 * ProgressCallback whose onProgress does nothing with any state or argument it receives.
 */
package printer.bluetooth;

final class NoOpProgressListener implements Printer.ProgressCallback {

    @Override
    public final void onProgress(Printer.ProgressState state, Object arg1) {
    }
}
