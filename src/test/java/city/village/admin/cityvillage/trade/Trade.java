package city.village.admin.cityvillage.trade;

import static city.village.admin.cityvillage.testing.Screens.click;
import static city.village.admin.cityvillage.testing.Screens.texts;
import static city.village.admin.cityvillage.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;

import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.ui_me.LoginActivity;

/** Steps shared by the trade tests: log in, tabs, started screens, lists in popups, other users' actions. */
final class Trade {
    private Trade() {
    }

    /** Logs in through the login screen (seed password) without opening the main screen. */
    static LoginActivity logIn(String phone) throws Exception {
        LoginActivity login = Screens.logIn(phone, "123456");
        // the main screen the login starts is not opened here (the started-screen list is shared)
        shadowOf(login).getNextStartedActivity();
        return login;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts the input focus on the view, as a tap into a field does (popups anchor on it). */
    static void focus(Activity screen, int id) {
        android.view.View v = screen.findViewById(id);
        v.requestFocus();
        shadowOf(screen).setCurrentFocus(v);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String shown(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    /** A private field of a screen (lists that live in popups have no other handle). */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        Class<?> c = owner.getClass();
        while (c != null) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Taps row {@code position} of a list or grid, scrolling it into view first as a swipe does. */
    static void tapRow(final AdapterView<?> list, final int position) throws Exception {
        Screens.clickRow(list, shownRow(list, position));
    }

    /** The view with the id in the row that the list shows at the position (scrolled into view). */
    static android.view.View inRow(AdapterView<?> list, int position, int id) throws Exception {
        int at = shownRow(list, position);
        return list.getChildAt(at - list.getFirstVisiblePosition()).findViewById(id);
    }

    private static int shownRow(final AdapterView<?> list, final int position) throws Exception {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > position && list.getChildCount() > 0);
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            list.setSelection(position);
        }
        waitFor(() -> list.getChildAt(position - list.getFirstVisiblePosition()) != null);
        return position;
    }

    /** Taps the button of the latest dialog that shows the text. */
    static void tapDialogButton(String text) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        android.view.View b = Screens.find(d.getWindow().getDecorView(), text);
        assertNotNull("no button " + text, b);
        click(b);
    }

    /** Waits until the list's adapter holds at least n rows. */
    static void awaitRows(final AdapterView<?> list, final int n) throws Exception {
        try {
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= n);
        } catch (AssertionError e) {
            throw new AssertionError("rows " + (list.getAdapter() == null ? "none" : list.getAdapter().getCount())
                    + ", last toast " + Screens.lastMessage());
        }
    }

    /**
     * Another user's action, sent straight to the stand-in as the app would send it: logs in as
     * phone, posts the form, returns the reply as JSON.
     */
    static JsonObject as(BackendRule backend, String phone, String path, String... keyValues) throws Exception {
        return JsonParser.parseString(backend.as(phone, path, keyValues)).getAsJsonObject();
    }

    /** The reply's data as text (the new record's id for saves). */
    static String data(JsonObject reply) {
        assertEquals(reply.toString(), true, reply.get("result").getAsBoolean());
        return reply.get("data").isJsonObject() ? reply.getAsJsonObject("data").get("id").getAsString()
                : reply.get("data").getAsString();
    }
}
