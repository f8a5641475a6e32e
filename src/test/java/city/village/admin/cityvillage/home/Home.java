package city.village.admin.cityvillage.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import city.village.admin.cityvillage.mainactivity.MainActivity;
import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.ui_me.LoginActivity;
import city.village.admin.cityvillage.utils.SPUtils;

/** The way into the home area's screens: log in, the main screen's home tab, a tap on one of its entries. */
final class Home {
    private Home() {
    }

    /** Logs in with a seeded account (password 123456) and opens the main screen the login starts. */
    static MainActivity open(String phone) throws Exception {
        SPUtils.putString(RuntimeEnvironment.getApplication(), "SION_ID", "");
        LoginActivity login;
        try {
            login = Screens.logIn(phone, "123456");
        } catch (AssertionError e) {
            throw new AssertionError("login of " + phone + " did not finish; last message: "
                    + Screens.lastMessage(), e);
        }
        Intent toMain = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
    }

    /** Taps the view and returns the screen it starts, checking its class. */
    static Intent tap(Activity from, int viewId, Class<?> expected) {
        Screens.click(from, viewId);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** Builds the started screen from the intent its caller made. */
    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts a view shows. */
    static String texts(android.view.View v) {
        return Screens.texts(v);
    }

    /** A freshly bound holder of the list's item i (its views carry the item's listeners). */
    @SuppressWarnings("unchecked")
    static androidx.recyclerview.widget.RecyclerView.ViewHolder holder(androidx.recyclerview.widget.RecyclerView list, int i) {
        androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> a =
                (androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>) list.getAdapter();
        androidx.recyclerview.widget.RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h;
    }

    /** The list's row i as the screen shows it (scrolled to), once laid out. */
    static android.view.View row(final android.widget.AdapterView<?> list, final int i) throws Exception {
        list.setSelection(i);
        Screens.waitFor(() -> {
            android.view.View v = list.getChildAt(i - list.getFirstVisiblePosition());
            return v != null && v.getHeight() > 0;
        });
        return list.getChildAt(i - list.getFirstVisiblePosition());
    }

    /** Taps the list's row i, scrolled to as a user would. */
    static void tapRow(android.widget.AdapterView<?> list, int i) throws Exception {
        row(list, i);
        Screens.clickRow(list, i);
    }

    /** The list's item i as the screen shows it (scrolled to), once laid out. */
    static android.view.View item(final androidx.recyclerview.widget.RecyclerView list, final int i) throws Exception {
        list.scrollToPosition(i);
        Screens.waitFor(() -> {
            androidx.recyclerview.widget.RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            return h != null && h.itemView.getHeight() > 0;
        });
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The texts of all the list's items. */
    static String itemTexts(androidx.recyclerview.widget.RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            sb.append(deepTexts(holder(list, i).itemView));
        }
        return sb.toString();
    }

    /** Taps the list's shown item that shows the text, once it is laid out. */
    static void tapItem(final androidx.recyclerview.widget.RecyclerView list, final String text) throws Exception {
        final android.view.View[] item = new android.view.View[1];
        Screens.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Screens.texts(list.getChildAt(i)).contains(text)) {
                    item[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        Screens.click(item[0]);
    }

    /** The texts a view shows, with the rows of the lists inside it. */
    static String deepTexts(android.view.View v) {
        StringBuilder sb = new StringBuilder(Screens.texts(v));
        if (v instanceof android.widget.AdapterView && ((android.widget.AdapterView<?>) v).getAdapter() != null) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                sb.append(Screens.texts(list.getAdapter().getView(i, null, list)));
            }
        } else if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (g.getChildAt(i) instanceof android.view.ViewGroup) {
                    sb.append(deepTexts(g.getChildAt(i)));
                }
            }
        }
        return sb.toString();
    }

    /** The screen's visible texts. */
    static String shown(Activity a) {
        return Screens.texts(a.getWindow().getDecorView());
    }
}
