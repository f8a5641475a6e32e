package city.village.admin.cityvillage.home;

import static city.village.admin.cityvillage.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import java.time.Duration;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import city.village.admin.cityvillage.H5Activity;
import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.mainactivity.MainActivity;
import city.village.admin.cityvillage.mainactivity.ProductSelectActivity;
import city.village.admin.cityvillage.mainfragment.JavaBridge;
import city.village.admin.cityvillage.mainfragment.WebActivity;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.ui_home.GoldBrokerActivity;
import city.village.admin.cityvillage.ui_home.TechnologyConsultActivity;
import city.village.admin.cityvillage.ui_me.SearchClassifySelectActivity;
import city.village.admin.cityvillage.ui_purchase_supply.SearchHotActivity;
import city.village.admin.cityvillage.ui_purchase_supply.SupplyActivity;
import city.village.admin.cityvillage.utils.SPUtils;

/**
 * The home tab and its entries: custom crops, search, the
 * quick-action menu, gold brokers, the planting page, the mini
 * program and the assistant page.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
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

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Home shows the headline, the user's chosen crops and the two leading gold brokers. */
    @Test
    public void homeShowsNewsCropsAndBrokers() throws Exception {
        final MainActivity main = Home.open("13800000001");
        final RecyclerView tiles = main.findViewById(R.id.mRecyCustomProduct);
        waitFor(() -> tiles.getAdapter().getItemCount() == 2);
        String crops = Home.itemTexts(tiles);
        assertTrue(crops, crops.contains("苹果") && crops.contains("猕猴桃") && !crops.contains("玉米"));
        waitFor(() -> text(main, R.id.tv_news).contains("猕猴桃冷链运输试点启动"));
        waitFor(() -> !text(main, R.id.tv_p1).isEmpty() && !text(main, R.id.tv_p2).isEmpty());
        assertTrue(text(main, R.id.tv_p1) + text(main, R.id.tv_p2), (text(main, R.id.tv_p1) + text(main, R.id.tv_p2)).contains("李经纪"));
    }

    /** A logged-in start locates the phone, stores lat, lng and address, and uploads them. */
    @Test
    public void startStoresAndUploadsThePosition() throws Exception {
        final MainActivity main = Home.open("13800000001");
        waitFor(() -> !SPUtils.getString(main, "address").isEmpty());
        assertEquals("34.26", SPUtils.getString(main, "lat"));
        assertEquals("108.94", SPUtils.getString(main, "lng"));
        Screens.waitForRequests();
        String user = backend.as("13800000001", "a/sys/user/infoData", "id", SPUtils.getString(main, "USER_ID"));
        assertTrue(user, user.contains("\"location\":\"" + SPUtils.getString(main, "address") + "\""));
    }

    /** The shown "got it" button of the first-use guide, if any. */
    private static ImageView guideButton(android.view.View view) {
        if (view instanceof ImageView && view.isShown() && ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == R.drawable.guide_inown) {
            return (ImageView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            ImageView found = guideButton(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** On first use home shows its guide, two steps; the last one's button stores that it was seen. */
    @Test
    public void firstUseGuideShowsUntilItsLastStep() throws Exception {
        final MainActivity main = Home.open("13800000001");
        final android.view.View decor = main.getWindow().getDecorView();
        waitFor(() -> guideButton(decor) != null);
        Screens.click(guideButton(decor));
        assertEquals("", SPUtils.getString(main, "ShowGuideTagKey"));
        Screens.click(guideButton(decor));
        assertEquals("ShowGuideOver", SPUtils.getString(main, "ShowGuideTagKey"));
        assertNull(guideButton(decor));
    }

    /**
     * The custom-crop entry opens the crop picker on the user's crops; adding one from a category
     * and removing one are kept: home then shows the new set.
     */
    @Test
    public void customCropsAreAddedAndRemoved() throws Exception {
        MainActivity main = Home.open("13800000001");
        Intent toPicker = Home.tap(main, R.id.mRelaCustomProduct, ProductSelectActivity.class);
        ProductSelectActivity picker = Home.launch(ProductSelectActivity.class, toPicker);
        final ListView categories = picker.findViewById(R.id.list_left);
        final ListView crops = picker.findViewById(R.id.list_right);
        int apple = Consults.row(crops, "苹果");
        assertEquals(2, crops.getAdapter().getCount());
        Screens.click(Home.row(crops, apple));
        waitFor(() -> "删除成功".equals(Screens.lastMessage()));

        int grain = Consults.row(categories, "粮食");
        Home.tapRow(categories, grain);
        int corn = Consults.row(crops, "玉米");
        Screens.click(Home.row(crops, corn).findViewById(R.id.checkbox1));
        waitFor(() -> "定制成功".equals(Screens.lastMessage()));

        MainActivity again = Home.open("13800000001");
        final RecyclerView tiles = again.findViewById(R.id.mRecyCustomProduct);
        waitFor(() -> Home.itemTexts(tiles).contains("玉米"));
        assertFalse(Home.itemTexts(tiles).contains("苹果"));
    }

    /**
     * Search: pick supply, the hot words come from what is offered most; an empty search is refused
     * with the screen's message; a keyword opens the supply list with it.
     */
    @Test
    public void searchOffersHotWordsAndSearchesSupply() throws Exception {
        MainActivity main = Home.open("13800000002");
        Intent toKind = Home.tap(main, R.id.mRelaSearchLayout, SearchClassifySelectActivity.class);
        SearchClassifySelectActivity kind = Home.launch(SearchClassifySelectActivity.class, toKind);
        Screens.click(kind, R.id.searchmain_supply);
        Intent toSearch = shadowOf(kind).getNextStartedActivity();
        assertEquals(SearchHotActivity.class.getName(), toSearch.getComponent().getClassName());
        final SearchHotActivity search = Home.launch(SearchHotActivity.class, toSearch);
        waitFor(() -> Home.shown(search).contains("玉米"));
        String shown = Home.shown(search);
        assertTrue(shown, shown.indexOf("苹果") >= 0 && shown.indexOf("苹果") < shown.indexOf("玉米"));

        Screens.click(search, R.id.search_dosearch);
        assertEquals("请输入搜索内容", Screens.lastMessage());
        idle();
        ((EditText) search.findViewById(R.id.search_edit)).setText("苹果");
        Screens.click(search, R.id.search_dosearch);
        Intent toSupply = shadowOf(search).getNextStartedActivity();
        assertEquals(SupplyActivity.class.getName(), toSupply.getComponent().getClassName());
        assertEquals("苹果", toSupply.getStringExtra(SearchHotActivity.KEY_WORLD));
    }

    /** The quick-action menu shows the user's own QR code ("P-" + id) and opens its entries. */
    @Test
    public void quickActionMenuShowsQrCodeAndOpensEntries() throws Exception {
        MainActivity main = Home.open("13800000001");
        Screens.click(main, R.id.mImgFloatButton);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        Bitmap qr = ((BitmapDrawable) ((ImageView) menu.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("P-" + SPUtils.getString(main, "USER_ID"), content);

        Screens.click(menu.findViewById(R.id.mRelaTechnologyonsult));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TechnologyConsultActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * A broker name on home opens the gold brokers of that broker's area; the area picker lists
     * another area's brokers.
     */
    @Test
    public void goldBrokersOfAnAreaAreListed() throws Exception {
        final MainActivity main = Home.open("13800000001");
        waitFor(() -> "李经纪".equals(text(main, R.id.tv_p1)) || "李经纪".equals(text(main, R.id.tv_p2)));
        int which = "李经纪".equals(text(main, R.id.tv_p1)) ? R.id.tv_p1 : R.id.tv_p2;
        Intent toBrokers = Home.tap(main, which, GoldBrokerActivity.class);
        assertEquals("青山县", toBrokers.getStringExtra("areaName"));
        GoldBrokerActivity brokers = Home.launch(GoldBrokerActivity.class, toBrokers);
        ListView rows = brokers.findViewById(R.id.news_listview);
        Consults.row(rows, "李经纪");
        assertFalse(Home.deepTexts(rows).contains("赵经纪"));

        backend.as(null, "a/sys/user/register", "phone", "13800000009", "password", "123456", "mobileLogin", "true");
        backend.as("13800000009", "a/sys/user/editMySelf", "name", "孙经纪", "office.id", "100002", "area3.id", "370202");
        Screens.click(brokers, R.id.tv_area);
        for (String area : new String[] {"山东省", "青岛市", "市南区"}) {
            Screens.click(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), area));
        }
        assertEquals("市南区", text(brokers, R.id.tv_area));
        Consults.row(rows, "孙经纪");
        assertFalse(Home.deepTexts(rows).contains("李经纪"));
    }

    /**
     * The planting page: its bridge hands the page the user's id and phone, and a one-click
     * publish from the page reaches the server (its answer is shown); a publish the page could not
     * read is refused with the screen's message, and one the network drops is said. Links to other
     * sites leave the page. A location the page runs ends when the screen is left.
     */
    @Test
    public void plantingPageBridgeGivesTokenAndPublishes() throws Exception {
        MainActivity main = Home.open("13800000001");
        Intent toWeb = Home.tap(main, R.id.iv_zhongzhi, WebActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<WebActivity> screen = Robolectric.buildActivity(WebActivity.class, toWeb).setup();
        WebActivity web = screen.get();
        WebView page = web.findViewById(R.id.web_view);
        JavaBridge bridge = (JavaBridge) shadowOf(page).getJavascriptInterface("$Android");
        assertNotNull(bridge);
        // plain-http parts of a secure page stay blocked; another site's link opens outside the
        // page that holds the bridge
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());
        WebViewClient client = shadowOf(page).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(page, ApiClient.getBaseUrl() + "main-grain-h5-test/plot"));
        assertTrue(client.shouldOverrideUrlLoading(page, "http://other.example/"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(web).getNextStartedActivity().getAction());

        idle();
        bridge.getToken();
        // the first call the bridge queues hands over the user; the next one a random token, so the
        // main looper runs one task at a time until the first call is evaluated (30 s limit)
        String js = null;
        for (long end = System.currentTimeMillis() + 30000; js == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            js = shadowOf(page).getLastEvaluatedJavascript();
            if (js == null) {
                Thread.sleep(10);
            }
        }
        assertTrue(js, js.startsWith("javascript:setToken(") && js.contains(SPUtils.getString(web, "USER_ID"))
                && js.contains("13800000001"));
        idle();
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().matches("javascript:setToken\\(\\d{15}\\)"));

        bridge.productionPublish("");
        idle();
        assertEquals("获取发布失败", Screens.lastMessage());

        bridge.productionPublish("{\"CropsType\":\"玉米\",\"Area\":3.5,\"lat\":34.26,\"lon\":108.94}");
        waitFor(() -> "地块信息不完整".equals(Screens.lastMessage()));
        bridge.productionPublish("{\"MassifName\":\"东坡地\",\"CropsType\":\"玉米\",\"Area\":3.5,"
                + "\"lat\":34.26,\"lon\":108.94,\"MassifID\":7}");
        waitFor(() -> "发布成功".equals(Screens.lastMessage()));
        // a publish that the network drops after the place was found is said
        bridge.productionPublish("{\"MassifName\":\"东坡地\",\"CropsType\":\"玉米\",\"Area\":3.5,"
                + "\"lat\":34.26,\"lon\":108.94,\"MassifID\":7}");
        // the place's answer waits on the main thread; the network goes before it is run
        for (long end = System.currentTimeMillis() + 30000;
                shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        backend.cutOff();
        waitFor(() -> "网络错误，请稍后重试".equals(Screens.lastMessage()));
        // a place that can't be looked up is said, not a crash
        backend.server().stop();
        bridge.productionPublish("{\"MassifName\":\"东坡地\",\"CropsType\":\"玉米\",\"Area\":3.5,"
                + "\"lat\":34.26,\"lon\":108.94,\"MassifID\":7}");
        waitFor(() -> "获取地理位置失败".equals(Screens.lastMessage()));
        // the page's running location ends with the screen: no fix comes once it is gone
        bridge.setPositionListenStatus(true);
        waitFor(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).startsWith("javascript:setPosition("));
        screen.pause().stop().destroy();
        long fixes = ShadowLog.getLogsForTag("WebLog").stream().filter(l -> l.msg.startsWith("onLocationChanged")).count();
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        assertEquals(fixes, ShadowLog.getLogsForTag("WebLog").stream().filter(l -> l.msg.startsWith("onLocationChanged")).count());
    }

    /** The mini-program entry hands a weixin: link to WeChat. */
    @Test
    public void miniProgramLinkGoesToWeChat() throws Exception {
        MainActivity main = Home.open("13800000001");
        Screens.click(main, R.id.ll_np);
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(link.getDataString(), link.getDataString().startsWith("weixin://dl/business/?appid="));
        assertTrue(link.getDataString().contains("path=pages/main/home/home"));
    }

    /** The assistant entry opens the web page screen on the assistant's address. */
    @Test
    public void assistantPageOpens() throws Exception {
        MainActivity main = Home.open("13800000001");
        Intent toPage = Home.tap(main, R.id.tv_ai, H5Activity.class);
        H5Activity page = Home.launch(H5Activity.class, toPage);
        WebView view = page.findViewById(R.id.web_view);
        assertEquals(city.village.admin.cityvillage.api.ApiClient.getBaseUrl(), shadowOf(view).getLastLoadedUrl());
    }
}
