// Stand-in for the Dothantech SDK runtime (not served by Maven Central): the application context, device
// features and whether the app is on screen, as the printer packages ask for them.
package com.dothantech.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Application-wide helpers. */
public final class AppUtils {
    /** Whether an activity of the app is started. */
    public enum Visibility {
        Visible, Invisible
    }

    /** Handlers told (with an empty message) when the app comes on or leaves the screen. */
    public static final List<Handler> visibilityHandlers = new CopyOnWriteArrayList<>();

    private static Application monitored;
    private static int startedActivities;

    private AppUtils() {}

    /** The running application, or null; the first call for an application starts watching its activities. */
    public static synchronized Context getContext() {
        Application app;
        try {
            Object current = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            app = current instanceof Application ? (Application) current : null;
        } catch (Throwable e) {
            return null;
        }
        if (app != null && app != monitored) {
            monitored = app;
            startedActivities = 0;
            app.registerActivityLifecycleCallbacks(new Monitor(app));
        }
        return app;
    }

    public static boolean isBleSupported() {
        Context ctx = getContext();
        return ctx != null && ctx.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public static boolean isUsbHostSupported() {
        Context ctx = getContext();
        return ctx != null && ctx.getPackageManager().hasSystemFeature(PackageManager.FEATURE_USB_HOST);
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Visible while an activity of the app is started. */
    public static synchronized Visibility getVisibility() {
        getContext();
        return startedActivities > 0 ? Visibility.Visible : Visibility.Invisible;
    }

    public static void addVisibilityHandler(Handler handler) {
        getContext();
        if (handler != null && !visibilityHandlers.contains(handler)) {
            visibilityHandlers.add(handler);
        }
    }

    /** Makes sure the context and the visibility monitor are set up. */
    public static void checkState() {
        getContext();
    }

    private static void onVisibilityChanged() {
        for (Handler handler : visibilityHandlers) {
            handler.sendEmptyMessage(0);
        }
    }

    private static final class Monitor implements Application.ActivityLifecycleCallbacks {
        private final Application app;

        Monitor(Application app) {
            this.app = app;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            boolean changed;
            synchronized (AppUtils.class) {
                changed = app == monitored && startedActivities++ == 0;
            }
            if (changed) {
                onVisibilityChanged();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            boolean changed;
            synchronized (AppUtils.class) {
                changed = app == monitored && startedActivities > 0 && --startedActivities == 0;
            }
            if (changed) {
                onVisibilityChanged();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

        @Override
        public void onActivityResumed(Activity activity) {}

        @Override
        public void onActivityPaused(Activity activity) {}

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

        @Override
        public void onActivityDestroyed(Activity activity) {}
    }
}
