package city.village.admin.cityvillage.home;

import static city.village.admin.cityvillage.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import city.village.admin.cityvillage.H5Activity;
import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.JPushMessageEntity;
import city.village.admin.cityvillage.bean.NetStateEntity;
import city.village.admin.cityvillage.bean.SendSuccessEntity;
import city.village.admin.cityvillage.mainactivity.AgreenActivity;
import city.village.admin.cityvillage.mainactivity.MainActivity;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.ui_circle.ContentDetailActivity;
import city.village.admin.cityvillage.ui_home.PolicyPublishActivity;
import city.village.admin.cityvillage.ui_home.VillageMarketActivity;
import city.village.admin.cityvillage.ui_purchase_supply.PicturePreView;

import cn.jpush.android.api.JPushInterface;

/** Push messages, network state, web pages and the picture viewer. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Lets ButterKnife re-enable clicks (it does so on the main looper after each click); a test
     * that ended before that would leave every later test's clicks ignored.
     */
    @org.junit.After
    public void settleClicks() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** What the app posted on its event bus while the test listened. */
    public static class Heard {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void push(JPushMessageEntity e) {
            events.add(e);
        }

        @Subscribe
        public void rushOrder(SendSuccessEntity e) {
            events.add(e);
        }

        @Subscribe
        public void net(NetStateEntity e) {
            events.add(e);
        }
    }

    private final Heard heard = new Heard();

    @After
    public void stopListening() {
        if (EventBus.getDefault().isRegistered(heard)) {
            EventBus.getDefault().unregister(heard);
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A custom push "210" (rush order succeeded) is handed on as a rush-order event with its total;
     * tapping a pushed notification opens the main screen with the push's extras.
     */
    @Test
    public void pushMessagesAreHandedOnAndOpenTheApp() throws Exception {
        EventBus.getDefault().register(heard);
        app().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .addCategory("city.village.admin.cityvillage")
                .putExtra(JPushInterface.EXTRA_MESSAGE, "210")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"210\",\"total\":3}"));
        idle();
        SendSuccessEntity rush = null;
        boolean pushed = false;
        for (Object e : heard.events) {
            if (e instanceof SendSuccessEntity) {
                rush = (SendSuccessEntity) e;
            }
            pushed |= e instanceof JPushMessageEntity && "210".equals(((JPushMessageEntity) e).getType());
        }
        assertTrue(pushed);
        assertEquals(3, rush.getTotal());

        app().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory("city.village.admin.cityvillage")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"6\"}"));
        idle();
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("{\"type\":\"6\"}", opened.getStringExtra(JPushInterface.EXTRA_EXTRA));
    }

    /** A lost connection is reported to the user; a regained Wi-Fi connection is announced to the screens. */
    @Test
    public void networkLossAndReturnAreReported() throws Exception {
        EventBus.getDefault().register(heard);
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals("当前没有网络连接，请确保你已经打开网络", Screens.lastMessage());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        NetStateEntity last = null;
        for (Object e : heard.events) {
            if (e instanceof NetStateEntity) {
                last = (NetStateEntity) e;
            }
        }
        assertTrue(last != null && last.isConnent());
        assertEquals("Wifi", last.getNetSource());
    }

    /** The agreement's user-agreement link opens the web page screen on that page; its back arrow closes it. */
    @Test
    public void agreementPageOpensInTheWebScreen() throws Exception {
        AgreenActivity agreen = Robolectric.buildActivity(AgreenActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        Screens.click(agreement.findViewById(R.id.tv_yonghu));
        Intent toPage = shadowOf(agreen).getNextStartedActivity();
        if (toPage == null) {
            toPage = shadowOf(app()).getNextStartedActivity();
        }
        assertEquals(H5Activity.class.getName(), toPage.getComponent().getClassName());
        H5Activity page = Home.launch(H5Activity.class, toPage);
        WebView view = page.findViewById(R.id.web_view);
        assertTrue(shadowOf(view).getLastLoadedUrl().endsWith("/xieyi/yhxy.html"));
        Screens.click(page, R.id.mImgBack);
        assertTrue(page.isFinishing());
    }

    /**
     * A post's pictures open full-screen at the tapped one, with a counter that follows the pages.
     */
    @Test
    public void picturesArePreviewedWithACounter() throws Exception {
        MainActivity main = Home.open("13800000003");
        Intent toMarket = Home.tap(main, R.id.iv_daji, VillageMarketActivity.class);
        VillageMarketActivity market = Home.launch(VillageMarketActivity.class, toMarket);
        Screens.click(market, R.id.mRelaIssue);
        PolicyPublishActivity publish = Home.launch(PolicyPublishActivity.class, shadowOf(market).getNextStartedActivity());
        Consults.publishWithPictures(publish, "两张图的帖子");
        waitFor(publish::isFinishing);

        VillageMarketActivity again = Home.launch(VillageMarketActivity.class, toMarket);
        ListView feed = again.findViewById(R.id.mLvMarke);
        int row = Consults.row(feed, "两张图的帖子");
        Home.tapRow(feed, row);
        final ContentDetailActivity detail = Home.launch(ContentDetailActivity.class, shadowOf(again).getNextStartedActivity());
        final GridView pictures = detail.findViewById(R.id.mGvImage);
        waitFor(() -> pictures.getAdapter() != null && pictures.getAdapter().getCount() == 2);
        Home.tapRow(pictures, 1);
        Intent toViewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(PicturePreView.class.getName(), toViewer.getComponent().getClassName());

        final PicturePreView viewer = Home.launch(PicturePreView.class, toViewer);
        final TextView counter = viewer.findViewById(R.id.viewimage_num);
        ViewPager pager = viewer.findViewById(R.id.viewimage_viewpager);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0, false);
        idle();
        waitFor(() -> "1/2".equals(counter.getText().toString()));
    }
}
