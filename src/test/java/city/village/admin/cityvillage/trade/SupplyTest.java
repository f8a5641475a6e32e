package city.village.admin.cityvillage.trade;

import static city.village.admin.cityvillage.testing.Screens.texts;
import static city.village.admin.cityvillage.testing.Screens.waitFor;
import static city.village.admin.cityvillage.trade.Trade.as;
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
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.SelectPropretyEntity;
import city.village.admin.cityvillage.bean.SkuEntity;
import city.village.admin.cityvillage.bean.SupplyEntity;
import city.village.admin.cityvillage.mainactivity.MainActivity;
import city.village.admin.cityvillage.mainactivity.ProductSelectActivity;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.ui_market_tools.SpecificationSkuActivity;
import city.village.admin.cityvillage.ui_me.LoginActivity;
import city.village.admin.cityvillage.ui_purchase_supply.GoodsDetailActivity;
import city.village.admin.cityvillage.ui_purchase_supply.IssueProductActivity;
import city.village.admin.cityvillage.ui_purchase_supply.IssueSuccessActivity;
import city.village.admin.cityvillage.ui_purchase_supply.SupplyActivity;

/** Supplies: browse, pick a product, publish, attributes, detail. */
@RunWith(RobolectricTestRunner.class)
public class SupplyTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private static List<String> prices(SupplyActivity supply) throws Exception {
        List<SupplyEntity.DataBean> rows = field(supply, "list_list");
        List<String> out = new ArrayList<>();
        for (SupplyEntity.DataBean r : rows) {
            out.add(r.getProductName() + " " + r.getPrice());
        }
        return out;
    }

    /** The supply centre lists every listing; the product filter and the price order narrow and sort it. */
    @Test
    public void supplyListFiltersByProductAndSortsByPrice() throws Exception {
        MainActivity main = Screens.logInToMain("13800000003");
        click(main, R.id.mImgSupplyCentre);
        final SupplyActivity supply = open(main, SupplyActivity.class);
        waitFor(() -> prices(supply).size() == 3);
        assertEquals("[苹果 3.0, 玉米 1.1, 苹果 3.2]", prices(supply).toString());
        ListView list = supply.findViewById(R.id.supply_lv);
        String row = texts(list.getAdapter().getView(1, null, list));
        assertTrue(row, row.contains("玉米") && row.contains("1.1") && row.contains("元/斤"));

        ListView categories = field(supply, "lv_add_list1");
        awaitRows(categories, 3);
        final ListView products = field(supply, "lv_add_list2");
        waitFor(() -> products.getAdapter() != null);
        click(supply, R.id.supply_product);
        tapRow(categories, 1);
        waitFor(() -> products.getAdapter().getCount() == 2);
        tapRow(products, 0);
        waitFor(() -> prices(supply).size() == 2);
        assertEquals("[苹果 3.0, 苹果 3.2]", prices(supply).toString());

        click(supply, R.id.supply_sort);
        ListView rank = field(supply, "lv_rank");
        tapRow(rank, 1);
        waitFor(() -> prices(supply).size() == 2);
        assertEquals("[苹果 3.0, 苹果 3.2]", prices(supply).toString());
        assertFalse(prices(supply).contains("玉米 1.1"));
    }

    /** Category, then product, then variety; the variety opens the supply form for that product. */
    @Test
    public void pickerGoesFromCategoryToProductToVariety() throws Exception {
        Trade.logIn("13800000003");
        Intent pick = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ProductSelectActivity.class)
                .putExtra("add_where", 3);
        final ProductSelectActivity picker = Robolectric.buildActivity(ProductSelectActivity.class, pick).setup().get();
        ListView categories = picker.findViewById(R.id.list_left);
        final ListView products = picker.findViewById(R.id.list_right);
        awaitRows(categories, 3);
        waitFor(() -> products.getAdapter() != null);
        tapRow(categories, 1);
        waitFor(() -> products.getAdapter() != null && products.getAdapter().getCount() == 2);
        awaitText(picker, "猕猴桃");
        assertFalse(shown(picker).contains("玉米"));
        tapRow(products, 0);
        final GridView varieties = picker.findViewById(R.id.proclass_new_gridqq);
        awaitRows(varieties, 2);
        awaitText(picker, "嘎啦");
        tapRow(varieties, 0);
        Intent form = shadowOf(picker).getNextStartedActivity();
        assertEquals(IssueProductActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("201", form.getStringExtra("chose_ids"));
        assertEquals("2011", form.getStringExtra("class_id"));
        assertEquals("红富士", form.getStringExtra("class_name"));
    }

    /** Collects the attribute choice the specification screen posts. */
    public static class SkuCatcher {
        SkuEntity sku;

        @Subscribe
        public void on(SkuEntity e) {
            sku = e;
        }
    }

    /** The product's attributes with their options; the chosen ones come back as names and ids. */
    @Test
    public void specificationScreenReturnsChosenOptions() throws Exception {
        Trade.logIn("13800000003");
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SpecificationSkuActivity.class)
                .putExtra(SpecificationSkuActivity.LOAD_PROTERTY, new SelectPropretyEntity("201", "IssUeProduct", "", ""));
        SpecificationSkuActivity sku = Robolectric.buildActivity(SpecificationSkuActivity.class, i).setup().get();
        final ListView attrs = sku.findViewById(R.id.mLvSku);
        awaitRows(attrs, 2);
        awaitText(sku, "80mm以上");
        assertTrue(shown(sku).contains("等级"));
        GridView size = (GridView) Trade.inRow(attrs, 0, R.id.mGvSkuOptions);
        tapRow(size, 1);
        GridView grade = (GridView) Trade.inRow(attrs, 1, R.id.mGvSkuOptions);
        tapRow(grade, 0);
        SkuCatcher catcher = new SkuCatcher();
        EventBus.getDefault().register(catcher);
        click(sku, R.id.mRelaSelectOk);
        EventBus.getDefault().unregister(catcher);
        assertEquals("80mm以上,一级", catcher.sku.getSkuName());
        assertEquals("5012,5021", catcher.sku.getSkuId());
        assertTrue(sku.isFinishing());
    }

    /**
     * The supply form (as the picker opens it) checks the quantity, then publishes with
     * unit, attributes and the county picked (a province changed in the picker leaves no name behind);
     * the list and the detail show what was saved.
     */
    @Test
    public void publishSupplyThenSeeItListedAndInDetail() throws Exception {
        LoginActivity main = Trade.logIn("13800000003");
        Intent i = new Intent(main, IssueProductActivity.class).putExtra("chose_ids", "201")
                .putExtra("chose_name", "苹果").putExtra("class_id", "2012").putExtra("class_name", "嘎啦");
        IssueProductActivity form = Robolectric.buildActivity(IssueProductActivity.class, i).setup().get();
        // the attribute screen opens first; its answer arrives as an event
        assertEquals(SpecificationSkuActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        EventBus.getDefault().post(new SkuEntity("70mm以上", "5011"));
        Trade.idle();
        type(form, R.id.pub_sup_productlpriceedit, "4.5");
        click(form, R.id.pub_sup_upp);
        assertEquals("请填写数量", Screens.lastMessage());

        type(form, R.id.pub_sup_productlnum_edit, "800");
        type(form, R.id.pub_sup_phone, "13800000003");
        type(form, R.id.pub_sup_discrition, "脆甜多汁");
        click(form, R.id.pub_sup_addre_click);
        // a province tapped first and then another: only the last province's path is kept
        ListView provinces = field(form, "lv_province");
        tapRow(provinces, 13);
        tapRow(provinces, 14);
        tapRow((ListView) field(form, "lv_city"), 1);
        tapRow((ListView) field(form, "lv_town"), 3);
        assertEquals("山东省 青岛市 崂山区", ((android.widget.TextView) form.findViewById(R.id.pub_sup_address)).getText().toString());
        click(form, R.id.pub_sup_upp);
        IssueSuccessActivity done = Screens.awaitOpen(form, IssueSuccessActivity.class);
        assertEquals("发布成功", Screens.lastMessage());
        String id = done.getIntent().getStringExtra("id_suc");

        JsonObject detail = as(backend, "13800000001", "a/supply/agriSupply/phoneForm", "id", id)
                .getAsJsonObject("data");
        assertEquals("苹果", detail.get("productName").getAsString());
        assertEquals("嘎啦", detail.get("varietyName").getAsString());
        assertEquals("4.5", detail.get("price").getAsString());
        assertEquals("800斤", detail.get("viewMoney").getAsString());
        assertEquals("山东省青岛市崂山区", detail.get("address").getAsString());
        assertEquals("70mm以上", detail.getAsJsonArray("mbdictList").get(0).getAsJsonObject().get("childrenName").getAsString());
    }

    /** A row of the supply centre opens the listing's detail with its seller; each visit counts. */
    @Test
    public void supplyRowOpensGoodsDetail() throws Exception {
        String id = data(as(backend, "13800000002", "a/supply/agriSupply/saveBatch", "product.id", "203",
                "variety.id", "2031", "unit.id", "2", "price", "12", "weight", "60", "description", "徐香猕猴桃",
                "area3.id", "370281"));
        MainActivity main = Screens.logInToMain("13800000003");
        click(main, R.id.mImgSupplyCentre);
        final SupplyActivity supply = open(main, SupplyActivity.class);
        final ListView rows = supply.findViewById(R.id.supply_lv);
        waitFor(() -> prices(supply).size() == 4);
        assertEquals("猕猴桃 12", prices(supply).get(0));
        tapRow(rows, 0);
        GoodsDetailActivity detail = open(supply, GoodsDetailActivity.class);
        assertEquals(id, detail.getIntent().getStringExtra("list.id"));
        awaitText(detail, "赵经纪");
        String s = shown(detail);
        assertTrue(s, s.contains("猕猴桃") && s.contains("60公斤") && s.contains("山东省青岛市胶州市"));
        assertTrue(s, s.contains("浏览1次"));
    }
}
