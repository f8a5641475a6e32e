package city.village.admin.cityvillage.market;

import static city.village.admin.cityvillage.market.Market.locate;
import static city.village.admin.cityvillage.market.Market.row;
import static city.village.admin.cityvillage.market.Market.rows;
import static city.village.admin.cityvillage.market.Market.started;
import static city.village.admin.cityvillage.market.Market.toast;
import static city.village.admin.cityvillage.testing.Screens.click;
import static city.village.admin.cityvillage.testing.Screens.texts;
import static city.village.admin.cityvillage.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.TradeApi;
import city.village.admin.cityvillage.mainactivity.ProductSelectActivity;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.ui_market_tools.FarmerInventoryManagerActivity;
import city.village.admin.cityvillage.ui_market_tools.FragmetInventorySellingFragment;
import city.village.admin.cityvillage.ui_market_tools.FragmetInventorySoldOutFragment;
import city.village.admin.cityvillage.ui_market_tools.ModifyAddInventoryActivity;
import city.village.admin.cityvillage.ui_market_tools.ProxyBusinessResultsActivity;
import city.village.admin.cityvillage.ui_market_tools.ProxyInventory;

import java.util.HashMap;
import java.util.Map;

/**
 * A farmer's stock and a broker's views of it. The seed holds one stock
 * record of 赵经纪 (13800000002): 苹果 红富士, 3000 斤, on sale, at 东河县河口镇.
 */
@RunWith(RobolectricTestRunner.class)
public class InventoryTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void freshBus() throws Exception {
        Market.freshEventBus();
    }


    private static ListView listOf(FarmerInventoryManagerActivity screen, Class<? extends Fragment> page) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.mLvInventory);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    private static FarmerInventoryManagerActivity openInventory() {
        return Robolectric.buildActivity(FarmerInventoryManagerActivity.class, new Intent()).setup().get();
    }

    /** Clicks the button with this text in the latest dialog. */
    private static void confirm(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button b = find(dialog.getWindow().getDecorView(), text);
        click(b);
    }

    private static Button find(View v, String text) {
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) {
            return (Button) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = find(((ViewGroup) v).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** On sale, taken down (moves to the other tab), then deleted after confirming. */
    @Test
    public void farmerTakesStockDownAndDeletesIt() throws Exception {
        Market.logIn("13800000002");
        FarmerInventoryManagerActivity screen = openInventory();
        final ListView selling = listOf(screen, FragmetInventorySellingFragment.class);
        final ListView soldOut = listOf(screen, FragmetInventorySoldOutFragment.class);
        waitFor(() -> rows(selling).contains("苹果"));
        String shown = rows(selling);
        assertTrue(shown, shown.contains("3000") && shown.contains("斤") && shown.contains("70mm以上") && shown.contains("下架货品"));

        click(Market.inRow(selling, 0, R.id.mTvSoldOut));
        toast("下架成功");
        waitFor(() -> !rows(selling).contains("苹果") && rows(soldOut).contains("上架货品"));

        click(Market.inRow(soldOut, 0, R.id.mTvDeleteInProduct));
        confirm("确认");
        toast("删除成功");
        waitFor(() -> !rows(soldOut).contains("苹果"));
    }

    /**
     * A farmer without stock is offered to add goods; the add form checks
     * the quantity, takes the product from the picker and the unit from the product's units, and
     * the new record is then on sale.
     */
    @Test
    public void newFarmerAddsAStockRecord() throws Exception {
        Market.logIn("13800000001");
        // a screen left before its first pages come says nothing afterwards
        try (city.village.admin.cityvillage.testing.HeldAnswers answers = new city.village.admin.cityvillage.testing.HeldAnswers()) {
            org.robolectric.android.controller.ActivityController<FarmerInventoryManagerActivity> left =
                    Robolectric.buildActivity(FarmerInventoryManagerActivity.class, new Intent()).setup();
            answers.await(2);
            left.pause().stop().destroy();
            answers.release();
        }
        city.village.admin.cityvillage.testing.Screens.waitForRequests();
        org.junit.Assert.assertNotEquals("加载失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        locate("34.26", "108.94", "青山县城关镇");
        final FarmerInventoryManagerActivity screen = openInventory();
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains("添加货品");
        });
        click(ShadowDialog.getLatestDialog().findViewById(R.id.mTvAffirm));
        ShadowActivity.IntentForResult toForm = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ModifyAddInventoryActivity.class.getName(), toForm.intent.getComponent().getClassName());
        assertEquals("public", toForm.intent.getStringExtra("where"));

        final ModifyAddInventoryActivity form = Robolectric.buildActivity(ModifyAddInventoryActivity.class,
                toForm.intent).setup().get();
        click(form.findViewById(R.id.change_tosave));
        toast("请选择产品");

        click(form.findViewById(R.id.change_inv_product));
        ShadowActivity.IntentForResult toPicker = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(ProductSelectActivity.class.getName(), toPicker.intent.getComponent().getClassName());
        assertEquals(ModifyAddInventoryActivity.MODIFY_INVENTORY_ID, toPicker.intent.getIntExtra("add_where", 0));
        Intent picked = new Intent().putExtra("chose_ids", "201").putExtra("chose_name", "苹果")
                .putExtra("class_id", "2012").putExtra("class_name", "嘎啦");
        shadowOf(form).receiveResult(toPicker.intent, 0x291, picked);
        // ButterKnife takes the next click only once the main looper has run
        shadowOf(android.os.Looper.getMainLooper()).idle();

        click(form.findViewById(R.id.change_tosave));
        toast("请填写库存数量");

        click(form.findViewById(R.id.change_inv_unit));
        final ListView units = Market.popup().getContentView().findViewById(R.id.item_price_unit_listview);
        waitFor(() -> rows(units).contains("公斤"));
        int kg = indexOf(units, "公斤");
        Market.tapRow(units, kg);
        assertEquals("公斤", ((TextView) form.findViewById(R.id.change_inv_unit)).getText().toString());
        ((EditText) form.findViewById(R.id.change_inv_weight)).setText("800");
        click(form.findViewById(R.id.change_tosave));
        toast("添加成功");
        assertTrue(form.isFinishing());

        FarmerInventoryManagerActivity again = openInventory();
        final ListView selling = listOf(again, FragmetInventorySellingFragment.class);
        waitFor(() -> rows(selling).contains("800"));
        assertTrue(rows(selling), rows(selling).contains("苹果") && rows(selling).contains("公斤"));
    }

    private static int indexOf(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(row(list, i)).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Edit: the row's "modify" opens the form filled from the record; the new quantity
     * is saved. Another user may not edit the record (server rule).
     */
    @Test
    public void farmerEditsTheQuantityOfAStockRecord() throws Exception {
        Market.logIn("13800000002");
        locate("34.29", "109.00", "东河县河口镇");
        FarmerInventoryManagerActivity screen = openInventory();
        final ListView selling = listOf(screen, FragmetInventorySellingFragment.class);
        waitFor(() -> rows(selling).contains("3000"));
        click(Market.inRow(selling, 0, R.id.mTvModifyNum));
        Intent toForm = started(screen);
        assertEquals("adapter", toForm.getStringExtra("where"));
        String stockId = toForm.getStringExtra("ids");

        ModifyAddInventoryActivity form = Robolectric.buildActivity(ModifyAddInventoryActivity.class, toForm).setup().get();
        assertEquals("3000", ((EditText) form.findViewById(R.id.change_inv_weight)).getText().toString());
        assertEquals("苹果 红富士", ((TextView) form.findViewById(R.id.change_inv_name)).getText().toString());
        ((EditText) form.findViewById(R.id.change_inv_weight)).setText("2500");
        click(form.findViewById(R.id.change_tosave));
        toast("修改成功");
        waitFor(() -> rows(selling).contains("2500"));

        Market.logIn("13800000001");
        Map<String, String> edit = new HashMap<>();
        edit.put("id", stockId);
        edit.put("product.id", "201");
        edit.put("weight", "1");
        TradeApi trade = ApiClient.getInstance().createService(TradeApi.class);
        assertEquals("只能修改自己的库存", trade.modifySaveInventory(edit).toBlocking().first().getMessage());
        assertFalse(trade.deleteinventory(stockId).toBlocking().first().isResult());
    }

    /**
     * The visual inventory; without a sales circle the circle tab says so, the nearby tab
     * groups the stock within 10 km by product.
     */
    @Test
    public void visualInventoryShowsNearbyStockByProduct() throws Exception {
        Market.logIn("13800000001");
        locate("34.26", "108.94", "青山县城关镇");
        ProxyInventory screen = Robolectric.buildActivity(ProxyInventory.class, new Intent()).setup().get();
        toast("您暂时没有销售圈，请创建销售圈");

        click(screen.findViewById(R.id.mRelNearbyStock));
        final ExpandableListView list = screen.findViewById(R.id.check_i_exlist);
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
        ExpandableListAdapter a = list.getExpandableListAdapter();
        assertTrue(texts(a.getGroupView(0, true, null, list)).contains("苹果"));
        String child = texts(a.getChildView(0, 0, true, null, list));
        assertTrue(child, child.contains("赵经纪") && child.contains("3000"));
    }

    /** The broker's business counts are computed from his group buys and supplies. */
    @Test
    public void businessResultsCountWhatTheBrokerDid() throws Exception {
        Market.logIn("13800000001");
        locate("34.26", "108.94", "青山县城关镇");
        TradeApi trade = ApiClient.getInstance().createService(TradeApi.class);
        String billId = trade.requestFarmerFightBill("", 10, "108.94", "34.26", "0", 1, "")
                .toBlocking().first().getData().get(0).getId();
        Map<String, String> share = new HashMap<>();
        share.put("agriCirclePancibuying.id", billId);
        share.put("weight", "100");
        assertTrue(trade.goFightBill(share).toBlocking().first().isResult());

        Market.logIn("13800000002");
        final Activity screen = Robolectric.buildActivity(ProxyBusinessResultsActivity.class, new Intent()).setup().get();
        waitFor(() -> texts(screen.getWindow().getDecorView()).contains("发起抢购"));
        String shown = texts(screen.getWindow().getDecorView());
        assertTrue(shown, shown.contains("抢单人次") && shown.contains("发布供应"));
        assertEquals("1", ((TextView) screen.findViewById(R.id.benise_text_1)).getText().toString());
        assertEquals("1", ((TextView) screen.findViewById(R.id.benise_text_2)).getText().toString());
        assertEquals("2", ((TextView) screen.findViewById(R.id.benise_text_6)).getText().toString());
    }
}
