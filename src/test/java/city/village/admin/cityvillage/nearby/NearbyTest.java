package city.village.admin.cityvillage.nearby;

import static city.village.admin.cityvillage.testing.Screens.click;
import static city.village.admin.cityvillage.pay.PayFlow.shownText;
import static city.village.admin.cityvillage.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.mainactivity.GDMapActivity;
import city.village.admin.cityvillage.pay.PayFlow;
import city.village.admin.cityvillage.testing.BackendRule;

/** The nearby map jobs. */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** The device stands in 青山县城关镇. */
    @Before
    public void placeDevice() {
        System.setProperty("cityvillage.location", "34.261,108.946");
    }

    @After
    public void clearPlace() {
        System.clearProperty("cityvillage.location");
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Located in 青山县, the map finds the goods and then the brokers of that district. */
    @Test
    public void nearbyMapFindsGoodsThenBrokersOfMyDistrict() throws Exception {
        NearbyHomeActivity map = Robolectric.buildActivity(NearbyHomeActivity.class).setup().get();
        waitFor(() -> "青山县".equals(text(map, R.id.tv_area)) && "1".equals(text(map, R.id.tv_nearby_info)));
        click(map, R.id.tv_find_persons);
        waitFor(() -> "请先选择角色".equals(Screens.lastMessage()));
        click(map, R.id.tv_find_economic_man);
        waitFor(() -> "1".equals(text(map, R.id.tv_nearby_info)) && "条相关的人".equals(text(map, R.id.tv_result_tag)));
    }

    /** The result list of goods in the district, nearest first, with distance and amount. */
    @Test
    public void nearbyResultsAsList() throws Exception {
        NearResultListActivity list = Robolectric.buildActivity(NearResultListActivity.class, new Intent()
                .putExtra("isFindGoods", true).putExtra("lat", 34.261).putExtra("lng", 108.946)
                .putExtra("area", "示例市").putExtra("tag", "").putExtra("areaId", "11").putExtra("id", "")).setup().get();
        waitFor(() -> "3".equals(((TextView) list.findViewById(R.id.tv_nearby_info)).getText().toString()));
        androidx.recyclerview.widget.RecyclerView goods = list.findViewById(R.id.rv_result);
        goods.measure(0, 0);
        goods.layout(0, 0, 1000, 3000);
        String first = shownText(list);
        assertTrue(first, first.contains("苹果") && first.contains("5000斤"));
    }

    /** Hot words come from the goods on sale; typing offers matching products. */
    @Test
    public void searchOffersHotWordsAndMatches() throws Exception {
        NearSearchActivity search = Robolectric.buildActivity(NearSearchActivity.class,
                new Intent().putExtra("isGoods", 1)).setup().get();
        waitFor(() -> shownText(search).contains("苹果") && shownText(search).contains("玉米"));
    }

    /** The address picker locates me, suggests places for a keyword and hands back the pick. */
    @Test
    public void addressPickerLocatesAndSuggests() throws Exception {
        // the app opens its location history once the user agreed to the privacy terms at start
        ((city.village.admin.cityvillage.application.CXYXApplication) org.robolectric.RuntimeEnvironment.getApplication()).initSdk();
        GDMapActivity picker = Robolectric.buildActivity(GDMapActivity.class,
                new Intent().putExtra(GDMapActivity.SOURCE, "PersonageMessageActivity")).setup().get();
        waitFor(() -> ((TextView) picker.findViewById(R.id.mEtAddress)).getText().toString().contains("青山县"));
        click(picker, R.id.mEtAddress);
        picker.findViewById(R.id.mEtAddress).requestFocus();
        ((TextView) picker.findViewById(R.id.mEtAddress)).setText("河口");
        ListView tips = picker.findViewById(R.id.mLvAddress);
        waitFor(() -> tips.getAdapter() != null && tips.getAdapter().getCount() > 0 && shownText(picker).contains("河口镇"));
        Screens.clickRow(tips, 0);
        click(picker, R.id.mImgSelectOk);
        waitFor(() -> shadowOf(picker).getResultIntent() != null);
        JsonObject picked = new Gson().fromJson(shadowOf(picker).getResultIntent().getStringExtra("Location"), JsonObject.class);
        assertEquals("34.302", picked.get("latitude").getAsString());
    }

    /**
     * The home tab's map entry opens the map of demo sites around me; its other tab
     * shows the innovation bases.
     */
    @Test
    public void demoSiteMapFromHomeShowsSitesThenBases() throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        city.village.admin.cityvillage.mainactivity.MainActivity main = Screens.logInToMain("13800000001");
        Screens.tab(main, 0);
        click(main, R.id.iv_map);
        NearbyNongjiActivity sites = Screens.open(main, NearbyNongjiActivity.class);
        waitFor(() -> "青山县".equals(text(sites, R.id.tv_area)) && "2".equals(text(sites, R.id.tv_nearby_info)));
        click(sites, R.id.tv_find_persons);
        waitFor(() -> "1".equals(text(sites, R.id.tv_nearby_info)) && "处创新集成基地".equals(text(sites, R.id.tv_result_tag)));
    }

    /**
     * The alternate map, opened at my position, shows every broker (it asks for brokers
     * whatever the role); on the goods tab a search for 苹果 finds the apples of my district only.
     */
    @Test
    public void alternateMapFindsBrokersThenSearchedGoodsOfMyDistrict() throws Exception {
        NearbyPpActivity map = Robolectric.buildActivity(NearbyPpActivity.class, new Intent()
                .putExtra("lat", 34.261).putExtra("lng", 108.946)).setup().get();
        waitFor(() -> "青山县".equals(text(map, R.id.tv_area)) && "2".equals(text(map, R.id.tv_nearby_info))
                && "条相关的人".equals(text(map, R.id.tv_result_tag)));
        // let the replies to the map's start-up reloads land before switching tabs
        long settle = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > settle);
        click(map, R.id.tv_find_goods);
        click(map, R.id.ll_search);
        Intent toSearch = shadowOf(map).getNextStartedActivity();
        NearSearchActivity search = Robolectric.buildActivity(NearSearchActivity.class, toSearch).setup().get();
        ((TextView) search.findViewById(R.id.et_search_name)).setText("苹果");
        click(search, R.id.tv_search);
        shadowOf(map).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        waitFor(() -> "1".equals(text(map, R.id.tv_nearby_info)) && "条相关货源".equals(text(map, R.id.tv_result_tag)));
    }
}
