/*
 * Runs the app from a plain main method. A local backend server is started, and the app's API
 * client is pointed at it through a system property. The Launcher class is then run through JUnit,
 * so Robolectric builds the launch activity and prints its screen text. The process exits with the
 * outcome of that run.
 */
package city.village.admin.cityvillage;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.mainactivity.AgreenActivity;
import city.village.admin.cityvillage.testing.Screens;
import stubs.server.BackendServer;

/**
 * The start command (README): starts the backend stand-in, points the app's base URL at it, launches
 * the launcher under Robolectric and prints what the screen shows.
 */
public final class Start {

    private Start() {
    }

    public static void main(String[] args) throws Exception {
        // The optional first argument is the port, and 0 is passed without one; a non-numeric
        // argument throws NumberFormatException before anything starts.
        BackendServer server = BackendServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        // Set before JUnitCore runs the launcher, so the property already holds the server's URL
        // when the app starts.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        System.out.println("backend stand-in: " + server.baseUrl());
        Result result = JUnitCore.runClasses(Launcher.class);
        // The server is stopped whatever the result, before System.exit ends the JVM.
        server.stop();
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exit status is 0 only when the launcher test passed and 1 otherwise, so a calling script
        // can check the run.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Runs the launcher inside Robolectric's sandbox. */
    @RunWith(RobolectricTestRunner.class)
    public static class Launcher {
        @Test
        public void show() {
            // setup() takes the activity through create, start and resume, and idling the main
            // looper then runs the work posted during startup before the screen text is printed.
            AgreenActivity activity = Robolectric.buildActivity(AgreenActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("---- the screen shows ----");
            System.out.print(Screens.shown(activity));
        }
    }
}
