package city.village.admin.cityvillage.trade;

import static city.village.admin.cityvillage.testing.Screens.texts;
import static city.village.admin.cityvillage.testing.Screens.waitFor;
import static city.village.admin.cityvillage.trade.Trade.as;
import static city.village.admin.cityvillage.trade.Trade.awaitRows;
import static city.village.admin.cityvillage.testing.Screens.awaitText;
import static city.village.admin.cityvillage.testing.Screens.click;
import static city.village.admin.cityvillage.trade.Trade.data;
import static city.village.admin.cityvillage.testing.Screens.open;
import static city.village.admin.cityvillage.trade.Trade.shown;
import static city.village.admin.cityvillage.trade.Trade.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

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
import city.village.admin.cityvillage.ui_purchase_supply.IssueProductAdapterIntoActivity;
import city.village.admin.cityvillage.ui_purchase_supply.MySupplyActivity;
import city.village.admin.cityvillage.ui_purchase_supply.ShopingActivity;
import city.village.admin.cityvillage.utils.SPUtils;

/** My supplies, editing one and a seller's shop. */
@RunWith(RobolectricTestRunner.class)
public class MySupplyTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private String supply(String phone, String product, String price) throws Exception {
        return data(as(backend, phone, "a/supply/agriSupply/saveBatch", "product.id", product, "unit.id", "1",
                "price", price, "weight", "300", "phone", phone, "description", "自家种的", "area3.id", "370214"));
    }

    /** My supplies as the me tab's farm entry opens them. */
    private MySupplyActivity mySupplies() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MySupplyActivity.class).putExtra("wtfwhere", "farm");
        return Robolectric.buildActivity(MySupplyActivity.class, i).setup().get();
    }

    private static JsonObject detail(BackendRule backend, String id) throws Exception {
        return as(backend, "13800000001", "a/supply/agriSupply/phoneForm", "id", id).getAsJsonObject("data");
    }

    /** On sale are only mine; taking one off moves it to the removed tab, where it can be deleted. */
    @Test
    public void mySuppliesTakeOffAndDelete() throws Exception {
        String mine = supply("13800000003", "203", "8");
        supply("13800000002", "202", "1.3");
        Trade.logIn("13800000003");
        MySupplyActivity screen = mySupplies();
        final ListView rows = screen.findViewById(R.id.farm_mypublic_framelayout);
        awaitRows(rows, 1);
        assertEquals(1, rows.getAdapter().getCount());
        String row = texts(rows.getAdapter().getView(0, null, rows));
        assertTrue(row, row.contains("猕猴桃") && row.contains("8") && row.contains("元/斤"));

        click(Trade.inRow(rows, 0, R.id.mTvDeleteInProduct));
        waitFor(() -> rows.getAdapter().getCount() == 0);
        assertEquals("0", as(backend, "13800000003", "a/supply/agriSupply/findphoneMyList", "useFlag", "0", "pageNo", "1")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("useFlag").getAsString());
        click(screen, R.id.farm_mypublic_xiajiaing);
        awaitRows(rows, 1);
        click(Trade.inRow(rows, 0, R.id.mTvDeleteInProduct));
        waitFor(() -> "删除成功".equals(Screens.lastMessage()));
        assertEquals(0, as(backend, "13800000003", "a/supply/agriSupply/findphoneMyList", "useFlag", "0", "pageNo", "1")
                .getAsJsonArray("data").size());
        assertEquals(false, as(backend, "13800000001", "a/supply/agriSupply/phoneForm", "id", mine).get("result").getAsBoolean());
    }

    /** Editing a listing shows what was saved, checks the price, and saves the change. */
    @Test
    public void editMySupply() throws Exception {
        String id = supply("13800000003", "201", "4.5");
        Trade.logIn("13800000003");
        MySupplyActivity screen = mySupplies();
        final ListView rows = screen.findViewById(R.id.farm_mypublic_framelayout);
        awaitRows(rows, 1);
        click(Trade.inRow(rows, 0, R.id.mTvSoldOut));
        final IssueProductAdapterIntoActivity edit = open(screen, IssueProductAdapterIntoActivity.class);
        waitFor(() -> "4.5".equals(((EditText) edit.findViewById(R.id.pubchange_productlpriceedit)).getText().toString()));
        assertTrue(shown(edit).contains("山东省青岛市城阳区"));
        type(edit, R.id.pubchange_productlpriceedit, "");
        click(edit, R.id.pubchange_upp);
        assertEquals("请填写单价", Screens.lastMessage());
        type(edit, R.id.pubchange_productlpriceedit, "5.2");
        type(edit, R.id.pubchange_productlnum_edit, "250");
        click(edit, R.id.pubchange_upp);
        waitFor(() -> "修改成功".equals(Screens.lastMessage()));
        JsonObject d = detail(backend, id);
        assertEquals("5.2", d.get("price").getAsString());
        assertEquals("250", d.get("weight").getAsString());
    }

    /** A seller's shop shows the seller and the seller's listings only. */
    @Test
    public void sellerShopListsTheSellersSupplies() throws Exception {
        String id = supply("13800000002", "203", "9.9");
        supply("13800000003", "202", "1.3");
        String seller = detail(backend, id).get("userId").getAsString();
        Trade.logIn("13800000001");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShopingActivity.class).putExtra("ids", seller);
        ShopingActivity shop = Robolectric.buildActivity(ShopingActivity.class, i).setup().get();
        awaitText(shop, "赵经纪");
        final ListView rows = shop.findViewById(R.id.shop_listview);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        String all = "";
        for (int n = 0; n < rows.getAdapter().getCount(); n++) {
            all += texts(rows.getAdapter().getView(n, null, rows));
        }
        assertTrue(all, all.contains("9.9") && all.contains("玉米") && !all.contains("1.3"));
    }

    /** The seller's own shop shows the website paid through and, tapped, its payments and whole-yuan turnover. */
    @Test
    public void ownShopShowsTurnoverByWebsite() throws Exception {
        Trade.logIn("13800000002");
        String me = SPUtils.getString(RuntimeEnvironment.getApplication(), "USER_ID");
        backend.as("13800000002", "a/pay/userInMoney/registerFsb", "name", "赵经纪", "bankCard", "6217000011112222444");
        backend.as(null, "pay/provider/pay", "channel", "fsb", "userId", me, "money", "66.5", "payUserName", "张三",
                "websiteName", "河口收购点");
        backend.as(null, "pay/provider/pay", "channel", "fsb", "userId", me, "money", "20", "payUserName", "李四",
                "websiteName", "河口收购点");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShopingActivity.class).putExtra("ids", me);
        ShopingActivity shop = Robolectric.buildActivity(ShopingActivity.class, i).setup().get();
        final RecyclerView sites = shop.findViewById(R.id.rv_list);
        waitFor(() -> sites.getChildCount() == 1 && texts(sites).contains("河口收购点"));
        Screens.click(sites.getChildAt(0).findViewById(R.id.rl_root));
        awaitText(shop, "交易额：86元");
        String paid = texts(shop.findViewById(R.id.lv_money));
        assertTrue(paid, paid.contains("经纪人：张三") && paid.contains("66.5元") && paid.contains("经纪人：李四"));
    }
}
