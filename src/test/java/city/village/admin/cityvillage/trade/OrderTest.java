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

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RatingBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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
import city.village.admin.cityvillage.ui_market_tools.OrderDetailActivity;
import city.village.admin.cityvillage.ui_market_tools.ProductEvaluateActivity;
import city.village.admin.cityvillage.ui_purchase_supply.AddAddressActivity;
import city.village.admin.cityvillage.ui_purchase_supply.GoodsDetailActivity;
import city.village.admin.cityvillage.ui_purchase_supply.ManagerAddressActivity;
import city.village.admin.cityvillage.ui_purchase_supply.PurchaseOrderActivity;
import city.village.admin.cityvillage.ui_purchase_supply.SubmitPurchaseActivity;
import city.village.admin.cityvillage.ui_purchase_supply.SupplyOrderActivity;

/**
 * Orders: place one, delivery addresses, buyer and seller lists, the detail
 * with confirm and cancel, rating and reading the ratings.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private static <T extends Activity> T launch(Class<T> type, Intent i) {
        return Robolectric.buildActivity(type, i).setup().get();
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** A kiwi listing of 13800000002 (12 yuan per kg). */
    private String kiwiSupply() throws Exception {
        return data(as(backend, "13800000002", "a/supply/agriSupply/saveBatch", "product.id", "203",
                "variety.id", "2031", "unit.id", "2", "price", "12", "weight", "60", "description", "徐香猕猴桃",
                "area3.id", "370281"));
    }

    private String address(String phone, String linkman) throws Exception {
        return data(as(backend, phone, "a/purchase/agriAddress/phoneSave", "area3.id", "370203",
                "linkman", linkman, "phone", phone, "address", "辽宁路88号"));
    }

    /** An order of 13800000003 for 5 kg of the kiwi listing, pending. */
    private String order() throws Exception {
        String supply = kiwiSupply();
        String addr = address("13800000003", "陈先生");
        return data(as(backend, "13800000003", "a/purchase/agriPurchaseOrder/phoneSave", "agriSupply.id", supply,
                "address.id", addr, "price", "12", "weight", "5", "message", "请尽快发货"));
    }

    private static String state(BackendRule backend, String order) throws Exception {
        return as(backend, "13800000003", "a/purchase/agriPurchaseOrder/phoneForm", "id", order)
                .getAsJsonObject("data").get("state").getAsString();
    }

    /** Add an address (the form checks the name), make the second one default, delete one. */
    @Test
    public void manageDeliveryAddresses() throws Exception {
        address("13800000003", "陈先生");
        Trade.logIn("13800000003");
        final ManagerAddressActivity manager = launch(ManagerAddressActivity.class, intent(ManagerAddressActivity.class));
        awaitText(manager, "陈先生");
        click(manager, R.id.manadd_newadd);
        AddAddressActivity add = open(manager, AddAddressActivity.class);
        click(add, R.id.addnewadd_save);
        assertEquals("姓名不能为空", Screens.lastMessage());
        type(add, R.id.addnewadd_name_edit, "王女士");
        type(add, R.id.addnewadd_phone_edit, "13912345678");
        type(add, R.id.addnewadd_detailadd_edit, "香港中路1号");
        Trade.focus(add, R.id.addnewadd_name_edit);
        click(add, R.id.addnewadd_choseadd);
        tapRow((ListView) field(add, "lv_town"), 0);
        click(add, R.id.addnewadd_save);
        waitFor(() -> "保存成功".equals(Screens.lastMessage()));

        ManagerAddressActivity again = launch(ManagerAddressActivity.class, intent(ManagerAddressActivity.class));
        final ListView rows = again.findViewById(R.id.manadd_listview);
        awaitRows(rows, 2);
        awaitText(again, "王女士");
        click(Trade.inRow(rows, 1, R.id.items_manadd_shouhuodizhi));
        waitFor(() -> "设置成功".equals(Screens.lastMessage()));
        JsonArray list = as(backend, "13800000003", "a/purchase/agriAddress/findphoneList").getAsJsonArray("data");
        assertEquals("王女士", list.get(0).getAsJsonObject().get("linkman").getAsString());
        assertEquals("1", list.get(0).getAsJsonObject().get("defaultFlag").getAsString());
        assertTrue(list.get(0).getAsJsonObject().get("area").getAsString().startsWith("山东省青岛市"));

        click(Trade.inRow(rows, 0, R.id.items_manadd_del));
        waitFor(() -> "删除成功".equals(Screens.lastMessage()));
        assertEquals(1, as(backend, "13800000003", "a/purchase/agriAddress/findphoneList").getAsJsonArray("data").size());
    }

    /** Buy from a listing's detail (the form checks the quantity); my purchase orders show it. */
    @Test
    public void placeOrderFromGoodsDetail() throws Exception {
        String supply = kiwiSupply();
        address("13800000003", "陈先生");
        Trade.logIn("13800000003");
        GoodsDetailActivity detail = launch(GoodsDetailActivity.class, intent(GoodsDetailActivity.class).putExtra("list.id", supply));
        awaitText(detail, "赵经纪");
        assertFalse(shown(detail).contains("直接交谈"));
        click(detail, R.id.gd_buy_now);
        final SubmitPurchaseActivity form = open(detail, SubmitPurchaseActivity.class);
        awaitText(form, "陈先生");
        click(form, R.id.purchase_tijiao);
        assertEquals("请填写采购数量", Screens.lastMessage());
        type(form, R.id.pulbic_pur_weight, "5");
        type(form, R.id.pulbic_pur_price, "11.5");
        type(form, R.id.public_pur_leavemessage, "请尽快发货");
        click(form, R.id.purchase_tijiao);
        final PurchaseOrderActivity orders = awaitOpen(form, PurchaseOrderActivity.class);
        assertEquals("下单成功", Screens.lastMessage());
        awaitText(orders, "猕猴桃");
        assertTrue(shown(orders), shown(orders).contains("57.5"));
    }

    /** The seller's orders list the new order; its detail confirms it, and it moves to finished. */
    @Test
    public void sellerConfirmsOrderFromSalesList() throws Exception {
        String id = order();
        Trade.logIn("13800000002");
        Intent i = intent(SupplyOrderActivity.class).putExtra(SupplyOrderActivity.WHERE_INTO, SupplyOrderActivity.FARM);
        SupplyOrderActivity sales = launch(SupplyOrderActivity.class, i);
        ListView rows = sales.findViewById(R.id.so_list);
        awaitRows(rows, 1);
        awaitText(sales, "共60元");
        tapRow(rows, 0);
        OrderDetailActivity detail = open(sales, OrderDetailActivity.class);
        awaitText(detail, "待审核");
        String s = shown(detail);
        assertTrue(s, s.contains("陈先生 13800000003") && s.contains("请尽快发货") && s.contains("5公斤")
                && !s.contains("聊一聊"));
        click(detail, R.id.so_detial_sureso);
        waitFor(detail::isFinishing);
        assertEquals("1000", state(backend, id));
        JsonObject done = as(backend, "13800000002", "a/purchase/agriPurchaseOrder/findphoneSellList", "state", "1000")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(id, done.get("id").getAsString());
    }

    /** The buyer cancels a pending order from its detail (after the confirm dialog). */
    @Test
    public void buyerCancelsPendingOrder() throws Exception {
        String id = order();
        Trade.logIn("13800000003");
        OrderDetailActivity detail = launch(OrderDetailActivity.class, intent(OrderDetailActivity.class)
                .putExtra("ids", id).putExtra("where", 0));
        awaitText(detail, "取消订单");
        click(detail, R.id.so_detial_quxiaodindan);
        Trade.tapDialogButton("去意已决");
        waitFor(detail::isFinishing);
        assertEquals("500", state(backend, id));
    }

    /** The buyer rates a finished order (stars are required, once only); the evaluations show it. */
    @Test
    public void rateFinishedOrderThenReadEvaluation() throws Exception {
        String id = order();
        as(backend, "13800000002", "a/purchase/agriPurchaseOrder/phoneAudit", "id", id);
        Trade.logIn("13800000003");
        OrderDetailActivity detail = launch(OrderDetailActivity.class, intent(OrderDetailActivity.class)
                .putExtra("ids", id).putExtra("where", 0));
        awaitText(detail, "去评价");
        click(detail, R.id.so_detial_sureso);
        EvaluateAcitvity rate = open(detail, EvaluateAcitvity.class);
        click(rate, R.id.to_evaluate);
        assertEquals("请先给对方打分哦", Screens.lastMessage());
        ((RatingBar) rate.findViewById(R.id.apps_ratingbar)).setRating(4);
        type(rate, R.id.evaluate_edit, "果子新鲜,发货快");
        click(rate, R.id.to_evaluate);
        waitFor(() -> "评价成功".equals(Screens.lastMessage()));

        EvaluateAcitvity twice = launch(EvaluateAcitvity.class, rate.getIntent());
        ((RatingBar) twice.findViewById(R.id.apps_ratingbar)).setRating(5);
        click(twice, R.id.to_evaluate);
        waitFor(() -> "您已评价过该订单".equals(Screens.lastMessage()));

        OrderDetailActivity after = launch(OrderDetailActivity.class, detail.getIntent());
        awaitText(after, "查看评价");
        click(after, R.id.so_detial_sureso);
        ProductEvaluateActivity read = open(after, ProductEvaluateActivity.class);
        awaitText(read, "果子新鲜,发货快");
        assertTrue(shown(read).contains("陈专家"));
        assertEquals(4f, ((RatingBar) read.findViewById(R.id.pro_event_ratingbar1)).getRating(), 0.01);
    }
}
