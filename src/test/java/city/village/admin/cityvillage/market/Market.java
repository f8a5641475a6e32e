package city.village.admin.cityvillage.market;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.robolectric.RuntimeEnvironment;

import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.utils.SPUtils;

/** Small helpers shared by the group-buying, inventory and store tests. */
final class Market {

    private Market() {
    }

    /**
     * Puts the phone at a position: the logged-in start locates it and stores "lat" and "lng";
     * the map screen's choice (coordinates and address) is left in "gd_location".
     */
    static void locate(String lat, String lng, String address) throws Exception {
        final Context c = RuntimeEnvironment.getApplication();
        System.setProperty(com.amap.api.location.AMapLocationClient.POSITION_PROPERTY, lat + "," + lng);
        org.robolectric.Robolectric.buildActivity(city.village.admin.cityvillage.mainactivity.MainActivity.class).setup();
        Screens.waitFor(() -> Double.parseDouble(lat) == Double.parseDouble(SPUtils.getString(c, "lat"))
                && Double.parseDouble(lng) == Double.parseDouble(SPUtils.getString(c, "lng")));
        System.clearProperty(com.amap.api.location.AMapLocationClient.POSITION_PROPERTY);
        c.getSharedPreferences("gd_location", Context.MODE_PRIVATE).edit()
                .putString("latitude", lat).putString("longitude", lng).putString("location", address).commit();
    }

    /**
     * Logs in with the seeded password through the login screen; the stored session is dropped
     * first, as logging out does, so that switching users waits for the new session.
     */
    static void logIn(String phone) throws Exception {
        SPUtils.putString(RuntimeEnvironment.getApplication(), "SION_ID", "");
        try {
            Screens.logIn(phone, "123456");
        } catch (AssertionError e) {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            throw new AssertionError("login of " + phone + " failed; toast: " + Screens.lastMessage()
                    + "; dialog: " + (d == null ? null : Screens.texts(d.getWindow().getDecorView())), e);
        }
        forgetStartedScreens();
    }

    /** Drops the screens started so far (e.g. the home the login goes to) from the record. */
    static void forgetStartedScreens() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drained
        }
    }

    /**
     * Gives the test an empty event bus: the screens of earlier tests (whose backend is gone) stay
     * registered on the default bus otherwise, and answer this test's events with failed requests.
     */
    static void freshEventBus() throws Exception {
        java.lang.reflect.Field f = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Accepts the privacy policy on the launcher, which sets up the SDKs and the local database. */
    static void agreeOnLauncher() {
        org.robolectric.Robolectric.buildActivity(city.village.admin.cityvillage.mainactivity.AgreenActivity.class).setup();
        Screens.click(org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(city.village.admin.cityvillage.R.id.positive));
        forgetStartedScreens();
    }

    /** The row view the list shows for a position (built by the list's own adapter). */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps the row that the list shows at the position, scrolling it into view first as a swipe does. */
    static void tapRow(ListView list, int position) throws Exception {
        Screens.clickRow(list, shownRow(list, position));
    }

    /** The view with the id in the row that the list shows at the position (scrolled into view). */
    static View inRow(ListView list, int position, int id) throws Exception {
        shownRow(list, position);
        return list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(id);
    }

    private static int shownRow(final ListView list, final int position) throws Exception {
        Screens.waitFor(() -> count(list) > position && list.getChildCount() > 0);
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            list.setSelection(position);
        }
        Screens.waitFor(() -> list.getChildAt(position - list.getFirstVisiblePosition()) != null);
        return position;
    }

    /** The texts of every row the list's adapter holds, one per line. */
    static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        Adapter a = list.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            sb.append(Screens.texts(a.getView(i, null, list))).append("----\n");
        }
        return sb.toString();
    }

    static int count(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** Waits until the latest toast reads the text. */
    static void toast(final String text) throws Exception {
        try {
            Screens.waitFor(() -> text.equals(Screens.lastMessage()));
        } catch (AssertionError e) {
            throw new AssertionError("expected toast " + text + " but the latest is " + Screens.lastMessage(), e);
        }
    }

    /** Waits for the next screen the activity starts and returns its intent. */
    static Intent started(final Activity activity) throws Exception {
        Screens.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
