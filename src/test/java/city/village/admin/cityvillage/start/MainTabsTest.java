package city.village.admin.cityvillage.start;

import static city.village.admin.cityvillage.testing.Screens.texts;
import static city.village.admin.cityvillage.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.application.CXYXApplication;
import city.village.admin.cityvillage.mainactivity.GuideLoginRegisterActivity;
import city.village.admin.cityvillage.mainactivity.MainActivity;
import city.village.admin.cityvillage.mainfragment.FindRecommendFragment;
import city.village.admin.cityvillage.mainfragment.HomeFragment;
import city.village.admin.cityvillage.mainfragment.MeFragment;
import city.village.admin.cityvillage.mainfragment.MessageFragment;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.ui_me.LoginActivity;
import city.village.admin.cityvillage.ui_me.RegistBaseMessageActivity;
import city.village.admin.cityvillage.utils.SPUtils;

import okhttp3.FormBody;
import okhttp3.Request;

/** The main screen's tabs, the first-run guide and session expiry. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private static Fragment shownFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    private static void tab(MainActivity main, int id) {
        Screens.click(main, id);
    }

    /** Each tab shows its fragment with what the stand-in holds; the contacts badge counts a request. */
    @Test
    public void tabsShowTheirFragmentsAndBadges() throws Exception {
        city.village.admin.cityvillage.me.FlowAccess.as(backend, "13800000002",
                "a/relation/agriUserRelation/addFriend", "relationUser.id",
                city.village.admin.cityvillage.me.FlowAccess.idOf(backend, "13800000001"));
        LoginActivity login = Screens.logIn("13800000001", "123456");
        Intent toMain = shadowOf(login).getNextStartedActivity();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        assertTrue(shownFragment(main) instanceof HomeFragment);
        final TextView badge = main.findViewById(R.id.mTvLinkmanUnReadNum);
        waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));

        tab(main, R.id.home_link);
        assertTrue(shownFragment(main) instanceof MessageFragment);
        waitFor(() -> texts(shownFragment(main).getView()).contains("请求添加你为好友"));

        tab(main, R.id.home_circle);
        assertTrue(shownFragment(main) instanceof FindRecommendFragment);
        // the circle feed lists the saved posts (its rows belong to the circle area)
        final androidx.recyclerview.widget.RecyclerView feed = shownFragment(main).getView().findViewById(R.id.mRecyclerRecommend);
        waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0);

        tab(main, R.id.home_me);
        assertTrue(shownFragment(main) instanceof MeFragment);
        waitFor(() -> texts(shownFragment(main).getView()).contains("李经纪"));

        tab(main, R.id.home_home);
        assertTrue(shownFragment(main) instanceof HomeFragment);
    }

    /** After a rotation on the Me tab the tabs are not added again: one home, one tab shown. */
    @Test
    public void rotationKeepsOneFragmentPerTab() throws Exception {
        LoginActivity login = Screens.logIn("13800000001", "123456");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();
        tab(controller.get(), R.id.home_me);
        MainActivity rotated = controller.recreate().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        int homes = 0;
        int shown = 0;
        for (Fragment f : rotated.getSupportFragmentManager().getFragments()) {
            homes += f instanceof HomeFragment ? 1 : 0;
            shown += f.isVisible() ? 1 : 0;
        }
        assertEquals("home fragments", 1, homes);
        assertEquals("tab fragments shown", 1, shown);
    }

    /** Logged out, the tabs other than home send the user to the login screen. */
    @Test
    public void loggedOutTabAsksForLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, R.id.home_me);
        assertEquals("您还没有登录,请先登录", Screens.lastMessage());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shownFragment(main) instanceof HomeFragment);
    }

    /** The guide's register button opens the main screen and, over it, the registration screen. */
    @Test
    public void guideOpensRegistration() {
        GuideLoginRegisterActivity guide = Robolectric.buildActivity(GuideLoginRegisterActivity.class).setup().get();
        Screens.click(guide, R.id.mRelaGuideRegister);
        // the last started screen comes first
        assertEquals(RegistBaseMessageActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    /** When the server no longer knows the session, the next call sends the user back to login. */
    @Test
    public void expiredSessionReturnsToLogin() throws Exception {
        LoginActivity login = Screens.logIn("13800000001", "123456");
        final Intent toMain = shadowOf(login).getNextStartedActivity();
        // the server ends the session (as a logout from elsewhere would); the app still holds it
        CXYXApplication.getOkHttpClient().newCall(new Request.Builder()
                .url(backend.server().baseUrl() + "a/logout").post(new FormBody.Builder().build()).build())
                .execute().close();
        assertTrue(!"".equals(SPUtils.getString(login, "SION_ID")));
        Robolectric.buildActivity(MainActivity.class, toMain).setup();
        final AtomicReference<Intent> next = new AtomicReference<>();
        waitFor(() -> {
            next.set(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            return next.get() != null && LoginActivity.class.getName().equals(next.get().getComponent().getClassName());
        });
        assertEquals("", SPUtils.getString(login, "SION_ID"));
    }
}
