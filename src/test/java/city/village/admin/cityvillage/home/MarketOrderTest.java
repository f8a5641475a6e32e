package city.village.admin.cityvillage.home;

import static city.village.admin.cityvillage.testing.Screens.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.amap.api.location.AMapLocationClient;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.mainactivity.MainActivity;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.ui_circle.ContentDetailActivity;
import city.village.admin.cityvillage.ui_home.PolicyPublishActivity;
import city.village.admin.cityvillage.ui_home.VillageMarketActivity;
import city.village.admin.cityvillage.utils.SPUtils;

/**
 * The village market's three orders: newest first, most read/liked/commented first, and
 * nearest to the user's stored position first.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketOrderTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @After
    public void settleClicks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the main screen logged in at the position, which it locates and stores. */
    private static MainActivity startAt(String phone, double lat, double lng) throws Exception {
        System.setProperty(AMapLocationClient.POSITION_PROPERTY, lat + "," + lng);
        final MainActivity main = Home.open(phone);
        waitFor(() -> String.valueOf(lat).equals(SPUtils.getString(main, "lat"))
                && String.valueOf(lng).equals(SPUtils.getString(main, "lng")));
        System.clearProperty(AMapLocationClient.POSITION_PROPERTY);
        return main;
    }

    /** Which of the two posts the feed shows first, once both are listed. */
    private static boolean firstIs(ListView feed, String first, String second) throws Exception {
        int a = Consults.row(feed, first);
        int b = Consults.row(feed, second);
        return a < b;
    }

    @Test
    public void feedIsOrderedByNewestHottestAndNearest() throws Exception {
        // a new post from 青山县 (the seeded one is from 东河县, farther east)
        MainActivity main = startAt("13800000003", 34.26, 108.94);
        Intent toMarket = Home.tap(main, R.id.iv_daji, VillageMarketActivity.class);
        VillageMarketActivity market = Home.launch(VillageMarketActivity.class, toMarket);
        Screens.click(market, R.id.mRelaIssue);
        PolicyPublishActivity publish = Home.launch(PolicyPublishActivity.class, shadowOf(market).getNextStartedActivity());
        ((EditText) publish.findViewById(R.id.public_content_edittext)).setText("青山县出租旋耕机");
        Screens.click(publish, R.id.pub_content_sure);
        waitFor(publish::isFinishing);

        // someone reads the older post, which makes it the hotter one
        VillageMarketActivity reader = Home.launch(VillageMarketActivity.class, toMarket);
        ListView readerFeed = reader.findViewById(R.id.mLvMarke);
        int old = Consults.row(readerFeed, "出售自家红薯,两元一斤");
        Home.tapRow(readerFeed, old);
        final ContentDetailActivity detail = Home.launch(ContentDetailActivity.class, shadowOf(reader).getNextStartedActivity());
        waitFor(() -> Home.shown(detail).contains("浏览1次"));

        final VillageMarketActivity sorted = Home.launch(VillageMarketActivity.class, toMarket);
        final ListView feed = sorted.findViewById(R.id.mLvMarke);
        assertTrue("newest first", firstIs(feed, "青山县出租旋耕机", "出售自家红薯,两元一斤"));

        idle();
        Screens.click(Home.row(feed, 0).findViewById(R.id.mImgMostHot));
        waitFor(() -> firstIs(feed, "出售自家红薯,两元一斤", "青山县出租旋耕机"));

        idle();
        Screens.click(Home.row(feed, 0).findViewById(R.id.mImgNearby));
        waitFor(() -> firstIs(feed, "青山县出租旋耕机", "出售自家红薯,两元一斤"));

        // seen from 东河县 the older post is the nearer one
        startAt("13800000003", 34.30, 109.01);
        idle();
        Screens.click(Home.row(feed, 0).findViewById(R.id.mImgNearby));
        waitFor(() -> firstIs(feed, "出售自家红薯,两元一斤", "青山县出租旋耕机"));
    }
}
