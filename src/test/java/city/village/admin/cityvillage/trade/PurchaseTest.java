package city.village.admin.cityvillage.trade;

import static city.village.admin.cityvillage.testing.Screens.waitFor;
import static city.village.admin.cityvillage.trade.Trade.as;
import static city.village.admin.cityvillage.testing.Screens.awaitOpen;
import static city.village.admin.cityvillage.trade.Trade.awaitRows;
import static city.village.admin.cityvillage.testing.Screens.awaitText;
import static city.village.admin.cityvillage.testing.Screens.click;
import static city.village.admin.cityvillage.trade.Trade.data;
import static city.village.admin.cityvillage.trade.Trade.field;
import static city.village.admin.cityvillage.testing.Screens.open;
import static city.village.admin.cityvillage.trade.Trade.shown;
import static city.village.admin.cityvillage.trade.Trade.tapRow;
import static city.village.admin.cityvillage.trade.Trade.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.SkuEntity;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.ui_market_tools.ProductOfferActivity;
import city.village.admin.cityvillage.ui_purchase_supply.IssuePurchaseActivity;
import city.village.admin.cityvillage.ui_purchase_supply.IssueSuccessActivity;
import city.village.admin.cityvillage.ui_purchase_supply.MyPurchaseActivity;
import city.village.admin.cityvillage.ui_purchase_supply.OfferActivity;
import city.village.admin.cityvillage.ui_purchase_supply.ProductOfferDetailActivity;
import city.village.admin.cityvillage.ui_purchase_supply.PurchaseDetailsActivity;
import city.village.admin.cityvillage.ui_purchase_supply.Purchase_Quote_Activity;

/**
 * Purchase requests and quotes: publish, my purchases, a request's detail, quoting, quotes
 * received, a quote, my quotations.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** A purchase request of 13800000001: 500 kg of Fuji apples in Laoshan. */
    private String applePurchase() throws Exception {
        return data(as(backend, "13800000001", "a/purchase/agriPurchase/saveBatch", "product.id", "201",
                "variety.id", "2011", "unit.id", "2", "productSpecIds", "5012", "weight", "500", "priceMin", "2",
                "priceMax", "3", "day", "3", "area3.id", "370212", "description", "要求无磕碰"));
    }

    private String quote(String phone, String purchaseId, String price, String supplies) throws Exception {
        as(backend, phone, "a/purchase/agriPurchaseOffer/saveBatch", "agriPurchase.id", purchaseId,
                "price", price, "priceType", "1", "supplies", supplies, "content", "当天可发货", "location", "青岛市城阳区");
        JsonArray offers = as(backend, "13800000001", "a/purchase/agriPurchaseOffer/findphoneList",
                "agriPurchase.id", purchaseId).getAsJsonArray("data");
        return offers.get(0).getAsJsonObject().get("id").getAsString();
    }

    /** The purchase form checks the quantity, then publishes; my purchases list it. */
    @Test
    public void publishPurchaseRequest() throws Exception {
        Trade.logIn("13800000003");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), IssuePurchaseActivity.class)
                .putExtra("IntoIdentity", MyPurchaseActivity.ID).putExtra("chose_ids", "202")
                .putExtra("chose_name", "玉米").putExtra("class_id", "2021").putExtra("class_name", "郑单958");
        IssuePurchaseActivity form = Robolectric.buildActivity(IssuePurchaseActivity.class, i).setup().get();
        shadowOf(form).getNextStartedActivity();
        EventBus.getDefault().post(new SkuEntity("14%以下", "5031"));
        Trade.idle();
        click(form, R.id.fabu_purch_nowgreb);
        assertEquals("请填写数量", Screens.lastMessage());

        type(form, R.id.fabu_purch_wight, "20");
        type(form, R.id.fabu_purch_edit_price_1, "1.0");
        type(form, R.id.fabu_purch_edit_price_2, "1.2");
        type(form, R.id.fabu_purch_ed_qita, "水分14%以下");
        Trade.focus(form, R.id.fabu_purch_wight);
        click(form, R.id.fabu_purch_choseadd);
        tapRow((ListView) field(form, "lv_town"), 6);
        click(form, R.id.fabu_purch_times);
        tapRow((ListView) field(form, "lv_rank"), 2);
        assertTrue(shown(form).contains("即墨区"));
        click(form, R.id.fabu_purch_nowgreb);
        awaitOpen(form, IssueSuccessActivity.class);

        JsonObject mine = as(backend, "13800000003", "a/purchase/agriPurchase/findphoneMyList", "state", "500", "pageNo", "1")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("玉米", mine.get("productName").getAsString());
        assertEquals("14%以下", mine.get("spec").getAsString());
        JsonObject detail = as(backend, "13800000003", "a/purchase/agriPurchase/phoneForm", "id", mine.get("id").getAsString())
                .getAsJsonObject("data");
        assertEquals("20", detail.get("weight").getAsString());
        assertEquals("1.2", detail.get("priceMax").getAsString());
        assertEquals("山东省青岛市即墨区", detail.get("address").getAsString());
    }

    /** Editing my request resubmits its attribute (as ";5012"), which it keeps. */
    @Test
    public void editedPurchaseKeepsItsAttribute() throws Exception {
        final String id = applePurchase();
        Trade.logIn("13800000001");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), IssuePurchaseActivity.class)
                .putExtra("where", 12).putExtra("xiugai_ids", id);
        IssuePurchaseActivity form = Robolectric.buildActivity(IssuePurchaseActivity.class, i).setup().get();
        awaitText(form, "80mm以上");
        type(form, R.id.fabu_purch_wight, "600");
        Trade.focus(form, R.id.fabu_purch_wight);
        click(form, R.id.fabu_purch_times);
        tapRow((ListView) field(form, "lv_rank"), 2);
        click(form, R.id.fabu_purch_nowgreb);
        awaitOpen(form, IssueSuccessActivity.class);
        JsonObject mine = as(backend, "13800000001", "a/purchase/agriPurchase/findphoneMyList", "state", "500", "pageNo", "1")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("80mm以上", mine.get("spec").getAsString());
        assertEquals("600", as(backend, "13800000001", "a/purchase/agriPurchase/phoneForm", "id", id)
                .getAsJsonObject("data").get("weight").getAsString());
    }

    /** My ongoing purchases with their quote counts; stopping one moves it to the ended tab. */
    @Test
    public void myPurchasesShowQuotesAndStop() throws Exception {
        String id = applePurchase();
        quote("13800000002", id, "2.8", "300");
        Trade.logIn("13800000001");
        final MyPurchaseActivity mine = Robolectric.buildActivity(MyPurchaseActivity.class).setup().get();
        awaitText(mine, "1人报价");
        assertTrue(shown(mine).contains("苹果"));
        ListView rows = mine.findViewById(R.id.mypur_list);
        click(Trade.inRow(rows, 0, R.id.stop_mypur));
        waitFor(() -> "已停止采购".equals(Screens.lastMessage()));
        assertFalse(shown(mine).contains("1人报价"));
        click(mine, R.id.yijieshu_click);
        awaitText(mine, "1人报价");
        assertEquals("1000", as(backend, "13800000001", "a/purchase/agriPurchase/phoneForm", "id", id)
                .getAsJsonObject("data").get("state").getAsString());
    }

    /** Another user's request offers a quote; quoting checks the price and saves; then it can be changed. */
    @Test
    public void quoteOnARequestThenChangeIt() throws Exception {
        String id = applePurchase();
        Trade.logIn("13800000003");
        Intent d = new Intent(RuntimeEnvironment.getApplication(), PurchaseDetailsActivity.class).putExtra("pur_details_id", id);
        PurchaseDetailsActivity detail = Robolectric.buildActivity(PurchaseDetailsActivity.class, d).setup().get();
        awaitText(detail, "立即报价");
        String s = shown(detail);
        assertTrue(s, s.contains("李经纪") && s.contains("500公斤") && s.contains("要求无磕碰"));
        click(detail, R.id.now_grab);
        OfferActivity offer = open(detail, OfferActivity.class);
        click(offer, R.id.isprice_nowgreb);
        assertEquals("价格不能为空", Screens.lastMessage());
        type(offer, R.id.isprice_ed_price, "2.6");
        type(offer, R.id.isprice_ed_wight, "400");
        type(offer, R.id.isprice_ed_discribe, "果径80以上");
        click(offer, R.id.isprice_nowgreb);
        waitFor(() -> "报价成功".equals(Screens.lastMessage()));

        PurchaseDetailsActivity again = Robolectric.buildActivity(PurchaseDetailsActivity.class, d).setup().get();
        awaitText(again, "修改报价");
        JsonObject q = as(backend, "13800000001", "a/purchase/agriPurchaseOffer/findphoneList", "agriPurchase.id", id)
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("2.6", q.get("price").getAsString());
        assertEquals("400", q.get("supplies").getAsString());
    }

    /** The owner sees every quote on the request; a quote opens with its quoter, price and note. */
    @Test
    public void ownerSeesQuotesAndAQuoteDetail() throws Exception {
        String id = applePurchase();
        quote("13800000002", id, "2.8", "300");
        quote("13800000003", id, "2.5", "120");
        Trade.logIn("13800000001");
        Intent q = new Intent(RuntimeEnvironment.getApplication(), Purchase_Quote_Activity.class).putExtra("ids", id)
                .putExtra("img", "").putExtra("title", "苹果").putExtra("space", "80mm以上")
                .putExtra("push", "0人已推送").putExtra("peoplenums", "2人报价");
        Purchase_Quote_Activity quotes = Robolectric.buildActivity(Purchase_Quote_Activity.class, q).setup().get();
        ListView rows = quotes.findViewById(R.id.purch_quote_list);
        awaitRows(rows, 2);
        awaitText(quotes, "陈专家");
        String s = shown(quotes);
        assertTrue(s, s.contains("赵经纪") && s.contains("￥2.5 元/公斤") && s.contains("共300公斤"));
        tapRow(rows, 1);
        ProductOfferDetailActivity one = open(quotes, ProductOfferDetailActivity.class);
        awaitText(one, "赵经纪");
        s = shown(one);
        assertTrue(s, s.contains("2.8元/公斤") && s.contains("300公斤") && s.contains("当天可发货")
                && !s.contains("聊一聊"));
    }

    /** My quotations list the open requests of others, with how many quoted. */
    @Test
    public void myQuotationsListOpenRequestsOfOthers() throws Exception {
        String id = applePurchase();
        quote("13800000002", id, "2.8", "300");
        data(as(backend, "13800000003", "a/purchase/agriPurchase/saveBatch", "product.id", "203", "unit.id", "1",
                "weight", "50", "priceMax", "6", "day", "1", "area3.id", "370202"));
        Trade.logIn("13800000003");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ProductOfferActivity.class).putExtra("circles", "");
        ProductOfferActivity list = Robolectric.buildActivity(ProductOfferActivity.class, i).setup().get();
        awaitText(list, "1人已报价");
        String s = shown(list);
        assertTrue(s, s.contains("苹果") && s.contains("500公斤"));
        assertFalse(s, s.contains("猕猴桃"));
    }
}
