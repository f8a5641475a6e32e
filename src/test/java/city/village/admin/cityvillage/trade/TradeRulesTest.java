package city.village.admin.cityvillage.trade;

import static city.village.admin.cityvillage.testing.Screens.waitFor;
import static city.village.admin.cityvillage.trade.Trade.as;
import static city.village.admin.cityvillage.testing.Screens.awaitText;
import static city.village.admin.cityvillage.testing.Screens.click;
import static city.village.admin.cityvillage.trade.Trade.data;
import static city.village.admin.cityvillage.testing.Screens.open;
import static city.village.admin.cityvillage.trade.Trade.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.RatingBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.ui_market_tools.EvaluateAcitvity;
import city.village.admin.cityvillage.ui_purchase_supply.OfferActivity;
import city.village.admin.cityvillage.ui_purchase_supply.PurchaseDetailsActivity;
import city.village.admin.cityvillage.ui_purchase_supply.Purchase_Quote_Activity;
import city.village.admin.cityvillage.ui_purchase_supply.SubmitPurchaseActivity;

/** The rules the trade jobs rest on: who may quote, when quotes and ratings are taken, what an order needs. */
@RunWith(RobolectricTestRunner.class)
public class TradeRulesTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    private String purchase() throws Exception {
        return data(as(backend, "13800000001", "a/purchase/agriPurchase/saveBatch", "product.id", "202",
                "unit.id", "3", "weight", "10", "priceMax", "2400", "day", "7", "area3.id", "370283"));
    }

    /** An ended request shows as ended, and a quote sent from a screen opened before the end is refused. */
    @Test
    public void endedRequestRefusesQuotes() throws Exception {
        String id = purchase();
        Trade.logIn("13800000003");
        OfferActivity offer = Robolectric.buildActivity(OfferActivity.class,
                intent(OfferActivity.class).putExtra("purclistid", id).putExtra("unit", "吨")).setup().get();
        as(backend, "13800000001", "a/purchase/agriPurchase/stopPurchase", "id", id);
        type(offer, R.id.isprice_ed_price, "2300");
        type(offer, R.id.isprice_ed_wight, "10");
        click(offer, R.id.isprice_nowgreb);
        waitFor(() -> "该采购已结束".equals(Screens.lastMessage()));
        PurchaseDetailsActivity detail = Robolectric.buildActivity(PurchaseDetailsActivity.class,
                intent(PurchaseDetailsActivity.class).putExtra("pur_details_id", id)).setup().get();
        awaitText(detail, "已结束");
    }

    /** The owner of a request is led to the quotes received, not to quoting. */
    @Test
    public void ownerOfRequestSeesQuotesInsteadOfQuoting() throws Exception {
        String id = purchase();
        Trade.logIn("13800000001");
        PurchaseDetailsActivity detail = Robolectric.buildActivity(PurchaseDetailsActivity.class,
                intent(PurchaseDetailsActivity.class).putExtra("pur_details_id", id)).setup().get();
        awaitText(detail, "查看报价");
        click(detail, R.id.now_grab);
        Purchase_Quote_Activity quotes = open(detail, Purchase_Quote_Activity.class);
        assertEquals(id, quotes.getIntent().getStringExtra("ids"));
    }

    /** Without a delivery address the order form refuses to submit; a keypad "," in the weight is refused, not a crash. */
    @Test
    public void orderNeedsADeliveryAddress() throws Exception {
        String supply = data(as(backend, "13800000002", "a/supply/agriSupply/saveBatch", "product.id", "201",
                "unit.id", "1", "price", "3", "weight", "100", "area3.id", "370202"));
        Trade.logIn("13800000003");
        SubmitPurchaseActivity form = Robolectric.buildActivity(SubmitPurchaseActivity.class,
                intent(SubmitPurchaseActivity.class).putExtra("proname", "苹果").putExtra("address", "")
                        .putExtra("unit", "").putExtra("jiage", "斤").putExtra("price", "3").putExtra("ids", supply))
                .setup().get();
        Trade.idle();
        type(form, R.id.pulbic_pur_weight, "1,5");
        type(form, R.id.pulbic_pur_price, "3");
        click(form, R.id.purchase_tijiao);
        assertEquals("请正确填写 数量/价格", Screens.lastMessage());
        type(form, R.id.pulbic_pur_weight, "10");
        click(form, R.id.purchase_tijiao);
        assertEquals("请选择收货地址", Screens.lastMessage());
        assertNull(org.robolectric.Shadows.shadowOf(form).getNextStartedActivity());
    }

    /** A pending (unconfirmed) order cannot be rated yet: the server's reason is shown. */
    @Test
    public void pendingOrderCannotBeRated() throws Exception {
        String supply = data(as(backend, "13800000002", "a/supply/agriSupply/saveBatch", "product.id", "201",
                "unit.id", "1", "price", "3", "weight", "100"));
        String addr = data(as(backend, "13800000003", "a/purchase/agriAddress/phoneSave", "area3.id", "370203",
                "linkman", "陈先生", "phone", "13800000003", "address", "辽宁路88号"));
        String order = data(as(backend, "13800000003", "a/purchase/agriPurchaseOrder/phoneSave", "agriSupply.id", supply,
                "address.id", addr, "price", "3", "weight", "10", "message", ""));
        Trade.logIn("13800000003");
        EvaluateAcitvity rate = Robolectric.buildActivity(EvaluateAcitvity.class, intent(EvaluateAcitvity.class)
                .putExtra("ids", order).putExtra("names", "赵经纪").putExtra("heads", "").putExtra("tyeps", 0)).setup().get();
        ((RatingBar) rate.findViewById(R.id.apps_ratingbar)).setRating(3);
        click(rate, R.id.to_evaluate);
        waitFor(() -> "订单完成后才能评价".equals(Screens.lastMessage()));
    }
}
