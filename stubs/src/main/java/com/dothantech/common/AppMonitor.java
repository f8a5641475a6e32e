// Stand-in for the Dothantech SDK runtime (not served by Maven Central): whether the app is on screen.
package com.dothantech.common;

/** The app's on-screen state. */
public final class AppMonitor {
    public enum Visibility {
        Visible, Invisible
    }

    private AppMonitor() {}

    public static Visibility getVisibility() {
        return AppUtils.getVisibility() == AppUtils.Visibility.Visible ? Visibility.Visible : Visibility.Invisible;
    }
}
