package city.village.admin.cityvillage.market;

import static city.village.admin.cityvillage.market.Market.count;
import static city.village.admin.cityvillage.market.Market.locate;
import static city.village.admin.cityvillage.market.Market.row;
import static city.village.admin.cityvillage.market.Market.rows;
import static city.village.admin.cityvillage.market.Market.started;
import static city.village.admin.cityvillage.market.Market.toast;
import static city.village.admin.cityvillage.testing.Screens.click;
import static city.village.admin.cityvillage.testing.Screens.texts;
import static city.village.admin.cityvillage.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.foamtrace.photopicker.PhotoPickerActivity;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.testing.HeldAnswers;
import city.village.admin.cityvillage.ui_store.CreateOrModifyStoreActivity;
import city.village.admin.cityvillage.ui_store.MyStoreActivity;
import city.village.admin.cityvillage.ui_store.NearbyStoreActivity;
import city.village.admin.cityvillage.ui_store.ProductDetailActivity;
import city.village.admin.cityvillage.ui_store.PutawayOrModifyProductActivity;
import city.village.admin.cityvillage.ui_store.StoreDetailActivity;
import city.village.admin.cityvillage.utils.SPUtils;

/**
 * Farm-input stores. The seed holds 东河农资店 of 赵经纪 (13800000002, 市南区,
 * browsed 5 times, selling 吡虫啉 and 复合肥) and 崂山植保站 of 陈专家 (崂山区, browsed 12 times).
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void freshBus() throws Exception {
        Market.freshEventBus();
    }

    private static NearbyStoreActivity openNearby() throws Exception {
        final NearbyStoreActivity screen = Robolectric.buildActivity(NearbyStoreActivity.class, new Intent()).setup().get();
        final ListView list = screen.findViewById(R.id.mLvStore);
        waitFor(() -> count(list) == 2);
        return screen;
    }

    /** Picks an option of the filter popup the header item opens. */
    private static void filter(NearbyStoreActivity screen, int header, String option) throws Exception {
        click(screen.findViewById(header));
        final ListView options = Market.popup().getContentView().findViewById(R.id.mLvFiltrate);
        int index = -1;
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (texts(row(options, i)).contains(option)) {
                index = i;
            }
        }
        assertTrue(option + " not offered: " + rows(options), index >= 0);
        Market.tapRow(options, index);
    }

    /** Opens the owner's store from "my stores" as the list row does. */
    private static StoreDetailActivity openMyStore(String name) throws Exception {
        final MyStoreActivity mine = Robolectric.buildActivity(MyStoreActivity.class, new Intent()).setup().get();
        final ListView list = mine.findViewById(R.id.mLvMyStore);
        waitFor(() -> rows(list).contains(name));
        Market.tapRow(list, 0);
        Intent toDetail = started(mine);
        assertEquals("intoMyStoreListValue", toDetail.getStringExtra(StoreDetailActivity.INTO_ACTIVITY_KEY));
        final StoreDetailActivity detail = Robolectric.buildActivity(StoreDetailActivity.class, toDetail).setup().get();
        waitFor(() -> rows((ListView) detail.findViewById(R.id.mLvStoreProduct)).contains("吡虫啉"));
        return detail;
    }

    /** The nearby stores of Qingdao, by most browsed, then only those of one district. */
    @Test
    public void nearbyStoresFilteredByAreaAndSorted() throws Exception {
        NearbyStoreActivity screen = openNearby();
        final ListView list = screen.findViewById(R.id.mLvStore);

        filter(screen, R.id.mRelaSortFiltrate, "最多浏览");
        waitFor(() -> count(list) == 2 && texts(row(list, 0)).contains("崂山植保站"));
        assertTrue(texts(row(list, 0)).contains("浏览数：12"));
        assertTrue(texts(row(list, 1)).contains("东河农资店"));

        filter(screen, R.id.mRelaLocationFiltrate, "市南区");
        waitFor(() -> count(list) == 1 && texts(row(list, 0)).contains("东河农资店"));
        assertEquals("市南区", ((TextView) screen.findViewById(R.id.mTvAddressArea)).getText().toString());
        assertTrue(texts(row(list, 0)).contains("市南区香港中路1号"));

        // a pull to refresh keeps the chosen district
        screen.onRefresh();
        waitFor(() -> count(list) == 1 && texts(row(list, 0)).contains("东河农资店"));
    }

    /**
     * A store opened from the nearby list shows its products, hides the owner's bar, and
     * dials its phone; the visit is counted by the server.
     */
    @Test
    public void storeShowsItsProductsAndDialsIt() throws Exception {
        NearbyStoreActivity nearby = openNearby();
        ListView list = nearby.findViewById(R.id.mLvStore);
        int index = texts(row(list, 0)).contains("东河农资店") ? 0 : 1;
        Market.tapRow(list, index);
        Intent toDetail = started(nearby);
        final StoreDetailActivity detail = Robolectric.buildActivity(StoreDetailActivity.class, toDetail).setup().get();
        final ListView products = detail.findViewById(R.id.mLvStoreProduct);
        waitFor(() -> rows(products).contains("吡虫啉") && rows(products).contains("复合肥"));
        String shown = texts(detail.getWindow().getDecorView()) + rows(products);
        assertTrue(shown, shown.contains("东河农资店") && shown.contains("浏览6次") && shown.contains("防治对象"));
        assertEquals(View.GONE, detail.findViewById(R.id.mRelaBottomBar).getVisibility());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(Market.inRow(products, 0, R.id.mImgCallPhone));
        Intent dial = started(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getData().toString());

        // the server counted the visit: the list now says 6
        NearbyStoreActivity again = openNearby();
        ListView listAgain = again.findViewById(R.id.mLvStore);
        assertTrue(rows(listAgain).contains("浏览数：6"));
    }

    /**
     * A user without a store sees the empty "my stores", creates one (the
     * code's own message for an empty name first) and finds it listed; then renames it.
     */
    @Test
    public void userCreatesAStoreAndEditsIt() throws Exception {
        Market.logIn("13800000001");
        locate("36.07", "120.38", "市南区");
        SPUtils.putString(RuntimeEnvironment.getApplication(), "Gd_sp_ADCode", "370202");
        final MyStoreActivity mine = Robolectric.buildActivity(MyStoreActivity.class, new Intent()).setup().get();
        waitFor(() -> mine.findViewById(R.id.mRelaNullData).getVisibility() == View.VISIBLE);

        click(mine.findViewById(R.id.mTvCreateStore));
        Intent toCreate = started(mine);
        CreateOrModifyStoreActivity form = Robolectric.buildActivity(CreateOrModifyStoreActivity.class, toCreate).setup().get();
        assertEquals("13800000001", ((EditText) form.findViewById(R.id.mEditMobilePhoneNum)).getText().toString());
        click(form.findViewById(R.id.mTvSaveCreateStore));
        toast("请输入您的店铺名称");

        ((EditText) form.findViewById(R.id.mEditStoreNameValue)).setText("青山农资超市");
        ((EditText) form.findViewById(R.id.mEditDetailAddress)).setText("市南区东海路9号");
        ((EditText) form.findViewById(R.id.mEditLegalPerson)).setText("李经纪");
        ((EditText) form.findViewById(R.id.mEditDescription)).setText("种子化肥");
        click(form.findViewById(R.id.mTvSaveCreateStore));
        toast("创建成功");
        final ListView list = mine.findViewById(R.id.mLvMyStore);
        waitFor(() -> rows(list).contains("青山农资超市"));
        assertTrue(rows(list).contains("市南区东海路9号"));

        // edit from the store's own page
        Market.tapRow(list, 0);
        StoreDetailActivity detail = Robolectric.buildActivity(StoreDetailActivity.class, started(mine)).setup().get();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mRelaBottomBar).getVisibility());
        click(detail.findViewById(R.id.mTvEditStore));
        Intent toEdit = started(detail);
        final CreateOrModifyStoreActivity edit = Robolectric.buildActivity(CreateOrModifyStoreActivity.class, toEdit).setup().get();
        waitFor(() -> "种子化肥".equals(((EditText) edit.findViewById(R.id.mEditDescription)).getText().toString()));
        assertEquals("李经纪", ((EditText) edit.findViewById(R.id.mEditLegalPerson)).getText().toString());
        ((EditText) edit.findViewById(R.id.mEditStoreNameValue)).setText("青山农资大超市");
        click(edit.findViewById(R.id.mTvSaveCreateStore));
        toast("修改成功");
        waitFor(() -> rows(list).contains("青山农资大超市"));
        assertEquals(1, count(list));

        // an edit screen left before the store's details come says nothing afterwards
        try (HeldAnswers answers = new HeldAnswers()) {
            org.robolectric.android.controller.ActivityController<CreateOrModifyStoreActivity> left =
                    Robolectric.buildActivity(CreateOrModifyStoreActivity.class, toEdit).setup();
            answers.await();
            left.pause().stop().destroy();
            answers.release();
        }
        city.village.admin.cityvillage.testing.Screens.waitForRequests();
        assertEquals("修改成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /**
     * The owner opens a pesticide and sees its registration data; deleting it after the
     * confirmation removes it from the store.
     */
    @Test
    public void ownerViewsAndDeletesAProduct() throws Exception {
        Market.logIn("13800000002");
        StoreDetailActivity store = openMyStore("东河农资店");
        final ListView products = store.findViewById(R.id.mLvStoreProduct);
        int index = 1 + indexOf(products, "吡虫啉", 1);
        Market.tapRow(products, index);
        Intent toProduct = started(store);
        assertEquals("IntoForStoreProductListSelfAccess", toProduct.getStringExtra(ProductDetailActivity.INTO_IDENTITY_KEY));
        final ProductDetailActivity product = Robolectric.buildActivity(ProductDetailActivity.class, toProduct).setup().get();
        waitFor(() -> texts(product.getWindow().getDecorView()).contains("登记证号：PD20000001"));
        String shown = texts(product.getWindow().getDecorView());
        assertTrue(shown, shown.contains("18元/瓶") && shown.contains("毒性：低毒") && shown.contains("东河农资店"));
        assertEquals(View.VISIBLE, product.findViewById(R.id.mTvDeleteProduct).getVisibility());

        click(product.findViewById(R.id.mTvDeleteProduct));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        toast("删除成功");
        waitFor(() -> !rows(products).contains("吡虫啉") && rows(products).contains("复合肥"));
    }

    private static int indexOf(ListView list, String text, int headers) {
        for (int i = headers; i < list.getAdapter().getCount(); i++) {
            if (texts(row(list, i)).contains(text)) {
                return i - headers;
            }
        }
        return -1;
    }

    /**
     * The owner uploads a product in a picked unit from the store page (the code's own
     * message for an empty name first), finds it listed, and changes its price from the product
     * page; the product keeps its unit.
     */
    @Test
    public void ownerUploadsAProductAndChangesItsPrice() throws Exception {
        Market.logIn("13800000002");
        StoreDetailActivity store = openMyStore("东河农资店");
        final ListView products = store.findViewById(R.id.mLvStoreProduct);
        click(store.findViewById(R.id.mTvUploadProduct));
        Intent toUpload = started(store);
        PutawayOrModifyProductActivity form = Robolectric.buildActivity(PutawayOrModifyProductActivity.class, toUpload).setup().get();
        assertEquals("新增产品", ((TextView) form.findViewById(R.id.mTvTitle)).getText().toString());
        click(form.findViewById(R.id.mTvSavePutaway));
        toast("请填写产品名称");

        ((EditText) form.findViewById(R.id.mEditProductNameValue)).setText("多菌灵");
        ((EditText) form.findViewById(R.id.mEditProductPriceValue)).setText("25");
        ((EditText) form.findViewById(R.id.mEditProductDescribeValue)).setText("防治白粉病");
        unitsLoaded(form);
        click(form.findViewById(R.id.mRelaSelectUnit));
        ListView units = Market.popup().getContentView().findViewById(R.id.mLvUnit);
        Market.tapRow(units, indexOf(units, "公斤", 0));
        click(form.findViewById(R.id.mTvSavePutaway));
        toast("上传成功");
        waitFor(() -> rows(products).contains("多菌灵"));

        int index = 1 + indexOf(products, "多菌灵", 1);
        Market.tapRow(products, index);
        final ProductDetailActivity product = Robolectric.buildActivity(ProductDetailActivity.class, started(store)).setup().get();
        waitFor(() -> texts(product.getWindow().getDecorView()).contains("25元/公斤"));
        click(product.findViewById(R.id.mImgEdit));
        Intent toEdit = started(product);
        PutawayOrModifyProductActivity edit = Robolectric.buildActivity(PutawayOrModifyProductActivity.class, toEdit).setup().get();
        assertEquals("修改产品", ((TextView) edit.findViewById(R.id.mTvTitle)).getText().toString());
        assertEquals("25", ((EditText) edit.findViewById(R.id.mEditProductPriceValue)).getText().toString());
        ((EditText) edit.findViewById(R.id.mEditProductPriceValue)).setText("22");
        unitsLoaded(edit);
        click(edit.findViewById(R.id.mTvSavePutaway));
        toast("修改成功");
        waitFor(() -> texts(product.getWindow().getDecorView()).contains("22元/公斤"));
    }

    /** Once storage and camera are allowed, the form's picker offers all 9 pictures, not 1. */
    @Test
    public void allowedPermissionsOpenThePickerForNinePictures() throws Exception {
        Market.logIn("13800000002");
        StoreDetailActivity store = openMyStore("东河农资店");
        click(store.findViewById(R.id.mTvUploadProduct));
        PutawayOrModifyProductActivity form = Robolectric.buildActivity(PutawayOrModifyProductActivity.class,
                started(store)).setup().get();
        android.widget.GridView grid = form.findViewById(R.id.mGridViewPicture);
        click(grid.getChildAt(0).findViewById(R.id.mImgPicture));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL));
        ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(granted, android.content.pm.PackageManager.PERMISSION_GRANTED);
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        assertEquals(9, started(form).getIntExtra(PhotoPickerActivity.EXTRA_SELECT_COUNT, -1));
    }

    /** Waits, as a user does, until the form's unit list has come from the server. */
    private static void unitsLoaded(PutawayOrModifyProductActivity form) throws Exception {
        final java.lang.reflect.Field units = PutawayOrModifyProductActivity.class.getDeclaredField("mUnitData");
        units.setAccessible(true);
        waitFor(() -> units.get(form) != null);
    }

    /** Server rules of stores: only the owner edits or deletes a store or uploads into it. */
    @Test
    public void onlyTheOwnerChangesAStore() throws Exception {
        Market.logIn("13800000002");
        StoreDetailActivity store = openMyStore("东河农资店");
        click(store.findViewById(R.id.mTvDeleteStore));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        String storeId = ((city.village.admin.cityvillage.bean.StoreListEntity.DataBean) store.getIntent()
                .getParcelableExtra(StoreDetailActivity.STORE_BASE_MESSAGE)).getId();

        Market.logIn("13800000001");
        city.village.admin.cityvillage.api.StoreApi api = city.village.admin.cityvillage.api.ApiClient.getInstance()
                .createService(city.village.admin.cityvillage.api.StoreApi.class);
        assertEquals("只能删除自己的店铺", api.deleteStore(storeId).toBlocking().first().getMessage());

        Market.logIn("13800000002");
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        toast("删除成功");
        waitFor(store::isFinishing);
        NearbyStoreActivity nearby = Robolectric.buildActivity(NearbyStoreActivity.class, new Intent()).setup().get();
        final ListView list = nearby.findViewById(R.id.mLvStore);
        waitFor(() -> count(list) == 1);
        assertTrue(rows(list).contains("崂山植保站"));
    }
}
