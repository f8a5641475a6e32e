// Stand-in for the Dothantech SDK runtime (not served by Maven Central): whether the app is on screen.
package com.dothantech.common;

/** The app's on-screen state. */
public final class AppLifecycle {
    public enum State {
        Visible, Invisible
    }

    private AppLifecycle() {}

    public static State getState() {
        return AppUtils.getVisibility() == AppUtils.Visibility.Visible ? State.Visible : State.Invisible;
    }
}
