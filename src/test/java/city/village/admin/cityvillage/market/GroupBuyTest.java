package city.village.admin.cityvillage.market;

import static city.village.admin.cityvillage.market.Market.count;
import static city.village.admin.cityvillage.market.Market.locate;
import static city.village.admin.cityvillage.market.Market.row;
import static city.village.admin.cityvillage.market.Market.rows;
import static city.village.admin.cityvillage.market.Market.started;
import static city.village.admin.cityvillage.market.Market.toast;
import static city.village.admin.cityvillage.testing.Screens.shown;
import static city.village.admin.cityvillage.testing.Screens.click;
import static city.village.admin.cityvillage.testing.Screens.texts;
import static city.village.admin.cityvillage.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.CircleApi;
import city.village.admin.cityvillage.api.TradeApi;
import city.village.admin.cityvillage.bean.CircleListEntity;
import city.village.admin.cityvillage.bean.PullCircleFriendEntity;
import city.village.admin.cityvillage.dialog.PurchaseTypeDialog;
import city.village.admin.cityvillage.mainactivity.ProductSelectActivity;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.ui_circle.CreateCircleNameCoverActivity;
import city.village.admin.cityvillage.ui_market_tools.FightBillDetailActivity;
import city.village.admin.cityvillage.ui_market_tools.IssueCircleOrderFriendActivity;
import city.village.admin.cityvillage.ui_market_tools.IssueRushOrderOverActivity;
import city.village.admin.cityvillage.ui_market_tools.OrganizationFightBillActivity;
import city.village.admin.cityvillage.ui_purchase_supply.DirectPurchaseActivity;
import city.village.admin.cityvillage.ui_purchase_supply.MyRushOrderActity;
import city.village.admin.cityvillage.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Group buying ("抢单") as farmers and brokers meet it: the direct-purchase centre, choosing the
 * kind of group buy, organising one, the push radar, my rush orders and grabbing a share. The seed
 * holds one open group buy of 赵经纪 (13800000002): apples
 * 红富士, 1000 斤 at 3.5, ten shares, at most 200 斤 a person.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void freshBus() throws Exception {
        Market.freshEventBus();
    }

    /** Home's "地头直采" tile opens the centre with a plain intent; it lists what is near. */
    private DirectPurchaseActivity openCentre() throws Exception {
        final DirectPurchaseActivity centre = Robolectric.buildActivity(DirectPurchaseActivity.class,
                new Intent()).setup().get();
        final ListView list = centre.findViewById(R.id.mLvPurchase);
        waitFor(() -> rows(list).contains("苹果 红富士"));
        return centre;
    }

    /** Opens the seeded group buy from the centre the way a tap on its row does. */
    private FightBillDetailActivity openSeededBill(DirectPurchaseActivity centre) throws Exception {
        ListView list = centre.findViewById(R.id.mLvPurchase);
        Market.tapRow(list, 0);
        Intent toDetail = started(centre);
        assertEquals(FightBillDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals(DirectPurchaseActivity.FARMER_ID, toDetail.getIntExtra("statee", -1));
        final FightBillDetailActivity detail = Robolectric.buildActivity(FightBillDetailActivity.class, toDetail)
                .setup().get();
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("赵经纪"));
        return detail;
    }


    private void grab(FightBillDetailActivity detail, String quantity) {
        ((EditText) detail.findViewById(R.id.grab_num_edit)).setText(quantity);
        click(detail.findViewById(R.id.grab_buy_now));
    }

    /** The centre lists the nearby group buy; its publisher stops it from the row. */
    @Test
    public void centreListsNearbyGroupBuyAndPublisherStopsIt() throws Exception {
        Market.logIn("13800000002");
        locate("34.29", "109.00", "东河县河口镇");
        DirectPurchaseActivity centre = openCentre();
        final ListView list = centre.findViewById(R.id.mLvPurchase);
        View mine = row(list, 0);
        String shownRow = texts(mine);
        assertTrue(shownRow, shownRow.contains("3.5") && shownRow.contains("元/斤") && shownRow.contains("70mm以上"));
        assertTrue(shownRow, shownRow.contains("截止抢单"));

        click(Market.inRow(list, 0, R.id.mRelaRushOrStopOrder));
        toast("已截止抢单");
        waitFor(() -> count(list) == 0);
    }

    /**
     * Error path: the list needs a location or a circle; far away (more than 10 km)
     * the seeded group buy is not among the nearby ones.
     */
    @Test
    public void farAwayTheNearbyListIsEmpty() throws Exception {
        Market.logIn("13800000001");
        locate("36.07", "120.38", "市南区");
        final DirectPurchaseActivity centre = Robolectric.buildActivity(DirectPurchaseActivity.class,
                new Intent()).setup().get();
        waitFor(() -> centre.findViewById(R.id.mRelaNullData).getVisibility() == View.VISIBLE);
        assertEquals(0, count((ListView) centre.findViewById(R.id.mLvPurchase)));
    }

    /**
     * The "+" of the centre offers the two kinds of group buy. Nearby goes on to pick the
     * product (add_where 10001); for a circle-directed one a user without a trade circle is asked to
     * create one of the trade circle type.
     */
    @Test
    public void purchaseTypeDialogLeadsToProductOrToCreatingATradeCircle() throws Exception {
        Market.logIn("13800000001");
        locate("34.26", "108.94", "青山县城关镇");
        final DirectPurchaseActivity centre = openCentre();
        waitFor(() -> !TextUtils.isEmpty(SPUtils.getString(centre, "Markey Circle Type Key")));
        String tradeType = SPUtils.getString(centre, "Markey Circle Type Key").split(",")[0];

        click(centre.findViewById(R.id.mImgIssuePurchase));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PurchaseTypeDialog && dialog.isShowing());
        click(dialog.findViewById(R.id.mImgNearbyPurchase));
        Intent toProduct = started(centre);
        assertEquals(ProductSelectActivity.class.getName(), toProduct.getComponent().getClassName());
        assertEquals(PurchaseTypeDialog.NEARBY_INTO, toProduct.getIntExtra("add_where", 0));
        assertFalse(dialog.isShowing());

        click(centre.findViewById(R.id.mImgIssuePurchase));
        Dialog again = ShadowDialog.getLatestDialog();
        click(again.findViewById(R.id.mImgCirclePurchase));
        assertEquals(View.VISIBLE, again.findViewById(R.id.mRelaCreateCircleDialog).getVisibility());
        click(again.findViewById(R.id.mTvAffirm));
        Intent toCreate = started(centre);
        assertEquals(CreateCircleNameCoverActivity.class.getName(), toCreate.getComponent().getClassName());
        assertEquals(tradeType, toCreate.getStringExtra(CreateCircleNameCoverActivity.CIRCLE_TYPE_ID));
    }

    /**
     * Circle branch: the circle-directed screen, opened as the dialog opens it, shows the
     * circle's members the group buy goes to and goes on to the product with the circle (add_where 11).
     */
    @Test
    public void circleDirectedGroupBuyShowsTheCircleAndGoesOnToTheProduct() throws Exception {
        Market.logIn("13800000001");
        CircleListEntity mine = ApiClient.getInstance().createService(CircleApi.class)
                .requestCircleListData(1).toBlocking().first();
        CircleListEntity.DataBean circle = mine.getData().get(0);
        Intent intent = new Intent().putExtra(PurchaseTypeDialog.TO_CIRCLE_FRIDEN_DATA_KEY,
                new PullCircleFriendEntity(PurchaseTypeDialog.ID, circle.getId(), circle.getName()));
        final IssueCircleOrderFriendActivity screen = Robolectric.buildActivity(IssueCircleOrderFriendActivity.class,
                intent).setup().get();
        waitFor(() -> texts(screen.getWindow().getDecorView()).contains("位好友"));
        assertTrue(texts(screen.getWindow().getDecorView()).contains(circle.getName()));

        click(screen.findViewById(R.id.mTvNext));
        Intent toProduct = started(screen);
        assertEquals(ProductSelectActivity.class.getName(), toProduct.getComponent().getClassName());
        assertEquals(PurchaseTypeDialog.ID, toProduct.getIntExtra("add_where", 0));
        assertEquals(circle.getId(), toProduct.getStringExtra("circleid"));
        assertEquals(circle.getName(), toProduct.getStringExtra("circleName"));
    }

    /**
     * Organising a nearby group buy after picking 苹果 嘎啦 (as the product picker opens
     * the screen): without an end time the code's own message; with one, it is published and the
     * radar follows; the centre then lists it as the organiser's own.
     */
    @Test
    public void organiseGroupBuyPublishesIt() throws Exception {
        Market.agreeOnLauncher();
        Market.logIn("13800000001");
        locate("34.26", "108.94", "青山县城关镇");
        Intent fromPicker = new Intent().putExtra("class_id", "2012").putExtra("class_name", "嘎啦")
                .putExtra("chose_ids", "201").putExtra("chose_name", "苹果");
        final OrganizationFightBillActivity form = Robolectric.buildActivity(OrganizationFightBillActivity.class,
                fromPicker).setup().get();
        ((EditText) form.findViewById(R.id.mEtRushNum)).setText("500");
        ((EditText) form.findViewById(R.id.mEtRushPrice)).setText("2.8");
        ((EditText) form.findViewById(R.id.et_quantity_limit)).setText("5");
        ((EditText) form.findViewById(R.id.mEtRushLimit)).setText("100");
        click(form.findViewById(R.id.mRelaIssueOrder));
        toast("请选择交易时间");

        click(form.findViewById(R.id.mRelaEndTime));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2031, 5, 20);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(17, 30);
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        waitFor(() -> !"".equals(((EditText) form.findViewById(R.id.mEtEndTime)).getText().toString()));

        click(form.findViewById(R.id.mRelaIssueOrder));
        Intent toRadar = started(form);
        assertEquals(IssueRushOrderOverActivity.class.getName(), toRadar.getComponent().getClassName());
        assertEquals(OrganizationFightBillActivity.NEARBY_INTO, toRadar.getStringExtra(IssueRushOrderOverActivity.INTO_KEY));

        DirectPurchaseActivity centre = Robolectric.buildActivity(DirectPurchaseActivity.class, new Intent()).setup().get();
        final ListView list = centre.findViewById(R.id.mLvPurchase);
        waitFor(() -> rows(list).contains("苹果 嘎啦"));
        String published = texts(row(list, 0));
        assertTrue(published, published.contains("2.8") && published.contains("截止抢单"));
    }

    /**
     * After publishing, the radar screen leads to "my published rush orders" (IntoID 0) or
     * to another nearby group buy (the product picker with add_where 10001).
     */
    @Test
    public void radarLeadsToMyPublishedOrdersOrANewGroupBuy() throws Exception {
        Market.logIn("13800000002");
        Intent published = new Intent().putExtra(IssueRushOrderOverActivity.INTO_KEY, OrganizationFightBillActivity.NEARBY_INTO)
                .putExtra(IssueRushOrderOverActivity.CIRCLE_ID, "").putExtra(IssueRushOrderOverActivity.CIRCLE_NAME, (String) null);
        IssueRushOrderOverActivity radar = Robolectric.buildActivity(IssueRushOrderOverActivity.class, published).setup().get();
        click(radar.findViewById(R.id.mTvIssueNewRushOrder));
        Intent again = started(radar);
        assertEquals(ProductSelectActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(10001, again.getIntExtra("add_where", 0));

        IssueRushOrderOverActivity radar2 = Robolectric.buildActivity(IssueRushOrderOverActivity.class, published).setup().get();
        click(radar2.findViewById(R.id.mTvRushOrderDetail));
        Intent toMine = started(radar2);
        assertEquals(MyRushOrderActity.class.getName(), toMine.getComponent().getClassName());
        final MyRushOrderActity mine = Robolectric.buildActivity(MyRushOrderActity.class, toMine).setup().get();
        assertTrue(texts(mine.getWindow().getDecorView()).contains("我发布的地头直采"));
        final ListView list = mine.findViewById(R.id.mLvRushOrder);
        waitFor(() -> rows(list).contains("苹果 红富士"));
    }

    /**
     * Grabbing a share of the seeded group buy: an empty quantity, one above the
     * per-person limit and one with a keypad sign ("5#") get the code's own messages; 150 斤 is
     * grabbed and the detail then counts it.
     */
    @Test
    public void grabAShareOfAGroupBuy() throws Exception {
        Market.logIn("13800000001");
        locate("34.26", "108.94", "青山县城关镇");
        DirectPurchaseActivity centre = openCentre();
        FightBillDetailActivity detail = openSeededBill(centre);
        String shownDetail = texts(detail.getWindow().getDecorView());
        assertTrue(shownDetail, shownDetail.contains("13800000002") && shownDetail.contains("东河县河口镇")
                && shownDetail.contains("0个抢单 | 剩余10单") && shownDetail.contains("200 斤"));
        // chat is off: its entry and its word are hidden, the call stays
        assertFalse(detail.findViewById(R.id.grab_totalk).isShown());
        assertFalse(shownDetail.contains("聊一聊"));
        assertTrue(detail.findViewById(R.id.grab_tocall).isShown());

        grab(detail, "");
        toast("请填写数量");
        grab(detail, "250");
        toast("每人最高限抢200.0斤");
        // the phone keypad of the field also offers "#"; such a quantity is refused, not parsed
        grab(detail, "5#");
        toast("请输入正确的数量");
        grab(detail, "150");
        toast("抢单成功");
        assertTrue(detail.isFinishing());

        FightBillDetailActivity reopened = openSeededBill(openCentre());
        String after = texts(reopened.getWindow().getDecorView());
        assertTrue(after, after.contains("1个抢单 | 剩余9单") && after.contains("修改数量") && after.contains("150.0"));
    }

    /**
     * The Me tab's "my rush orders" (no extra: what I grabbed) lists the grabbed group
     * buy under "正在抢单" and opens it for changing the share; the publisher closes it early from
     * the detail (statee 17) and it moves to "抢单完成".
     */
    @Test
    public void myRushOrdersListGrabbedAndPublishedOnes() throws Exception {
        Market.logIn("13800000001");
        locate("34.26", "108.94", "青山县城关镇");
        FightBillDetailActivity detail = openSeededBill(openCentre());
        grab(detail, "100");
        toast("抢单成功");

        final MyRushOrderActity grabbed = Robolectric.buildActivity(MyRushOrderActity.class, new Intent()).setup().get();
        assertTrue(texts(grabbed.getWindow().getDecorView()).contains("我抢到的地头直采"));
        final ListView list = grabbed.findViewById(R.id.mLvRushOrder);
        waitFor(() -> rows(list).contains("苹果 红富士"));
        assertTrue(rows(list).contains("修改抢单"));
        Market.tapRow(list, 0);
        Intent toDetail = started(grabbed);
        assertEquals(18, toDetail.getIntExtra("statee", -1));

        // the publisher closes it early from his own list (detail opened with statee 17)
        Market.logIn("13800000002");
        final MyRushOrderActity published = Robolectric.buildActivity(MyRushOrderActity.class,
                new Intent().putExtra(MyRushOrderActity.INTO_ID, MyRushOrderActity.PROXY_IDENTITY_INTO)).setup().get();
        final ListView pubList = published.findViewById(R.id.mLvRushOrder);
        waitFor(() -> rows(pubList).contains("苹果 红富士"));
        Market.tapRow(pubList, 0);
        Intent toStop = started(published);
        assertEquals(17, toStop.getIntExtra("statee", -1));
        final FightBillDetailActivity stop = Robolectric.buildActivity(FightBillDetailActivity.class, toStop).setup().get();
        waitFor(() -> shown(stop).contains("提前截止")
                && rows((ListView) stop.findViewById(R.id.grab_detl_list)).contains("李经纪"));
        click(stop.findViewById(R.id.grab_buy_now));
        waitFor(stop::isFinishing);

        final MyRushOrderActity done = Robolectric.buildActivity(MyRushOrderActity.class,
                new Intent().putExtra(MyRushOrderActity.INTO_ID, MyRushOrderActity.PROXY_IDENTITY_INTO)).setup().get();
        final ListView open = done.findViewById(R.id.mLvRushOrder);
        waitFor(() -> done.findViewById(R.id.mRelaNullData).getVisibility() == View.VISIBLE || count(open) == 0);
        assertFalse(rows(open).contains("苹果 红富士"));
    }

    /**
     * Rules of grabbing kept by the server: nobody grabs his own group buy, a second grab replaces
     * the first share, only the publisher closes a group buy, and a closed one takes no grabs.
     */
    @Test
    public void serverKeepsTheRulesOfGrabbing() throws Exception {
        Market.logIn("13800000001");
        locate("34.26", "108.94", "青山县城关镇");
        DirectPurchaseActivity centre = openCentre();
        ListView list = centre.findViewById(R.id.mLvPurchase);
        Market.tapRow(list, 0);
        String id = started(centre).getStringExtra("ids");
        TradeApi trade = ApiClient.getInstance().createService(TradeApi.class);
        Map<String, String> share = new HashMap<>();
        share.put("agriCirclePancibuying.id", id);
        share.put("weight", "180");
        assertEquals("抢单成功", trade.goFightBill(share).toBlocking().first().getMessage());
        share.put("weight", "200");
        assertEquals("修改成功", trade.goFightBill(share).toBlocking().first().getMessage());
        assertEquals("每人最高限抢200斤", trade.goFightBill(withWeight(share, "201")).toBlocking().first().getMessage());
        assertEquals("只能截止自己发布的抢购单", trade.stopFightBill(id).toBlocking().first().getMessage());

        Market.logIn("13800000002");
        assertEquals("不能抢自己发布的抢购单", trade.goFightBill(withWeight(share, "50")).toBlocking().first().getMessage());
        assertEquals("已截止抢单", trade.stopFightBill(id).toBlocking().first().getMessage());
        Market.logIn("13800000003");
        assertEquals("该抢购单已截止", trade.goFightBill(withWeight(share, "10")).toBlocking().first().getMessage());
    }

    private static Map<String, String> withWeight(Map<String, String> share, String weight) {
        Map<String, String> m = new HashMap<>(share);
        m.put("weight", weight);
        return m;
    }
}
