// Stand-in for the Dothantech SDK runtime (not served by Maven Central): lets a thread wait for a signal.
package com.dothantech.common;

/** Wait/signal. */
public final class StateNotifier {
    private boolean signalled;

    /** Waits up to millis for a signal; true if one came. */
    public synchronized boolean await(long millis) {
        if (!signalled) {
            try {
                wait(Math.max(1L, millis));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        boolean result = signalled;
        signalled = false;
        return result;
    }

    public synchronized void signal() {
        signalled = true;
        notifyAll();
    }
}
