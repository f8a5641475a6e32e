package city.village.admin.cityvillage.trace;

import static city.village.admin.cityvillage.pay.PayFlow.as;
import static city.village.admin.cityvillage.testing.Screens.awaitText;
import static city.village.admin.cityvillage.testing.Screens.click;
import static city.village.admin.cityvillage.pay.PayFlow.json;
import static city.village.admin.cityvillage.pay.PayFlow.shownText;
import static city.village.admin.cityvillage.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.pay.PayFlow;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.traceability.TraceActivity;
import city.village.admin.cityvillage.traceability.TraceCreateActivity;
import city.village.admin.cityvillage.traceability.TraceDetailActivity;
import city.village.admin.cityvillage.ui_home.RetrospectQueryActivity;
import city.village.admin.cityvillage.ui_home.RetrospectWebActivity;
import city.village.admin.cityvillage.ui_home.VerifyProductActivity;
import city.village.admin.cityvillage.ui_home.VerifyProductDetailActivity;
import city.village.admin.cityvillage.ui_linkman.QrScanActivity;

import host.camera.ScanCamera;
import printer.api.PrinterRig;

/** The traceability and verification jobs. */
@RunWith(RobolectricTestRunner.class)
public class TraceTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private static final String ME = "13800000001";

    @After
    public void clearCamera() {
        ScanCamera.show(null);
    }

    /** Saves a trace record of mine straight through the stand-in; returns its id. */
    private String traceOf(String name, String sort) throws Exception {
        String main = json(as(backend, ME, "a/traceSourceCode/agriTraceSourceCode/getATraceSourceCodeAndInfoList",
                "userId", PayFlow.idOf(backend, ME))).getAsJsonObject("data").get("id").getAsString();
        as(backend, ME, "a/traceSourceCodeInfo/agriTraceSourceCodeInfo/saveOrUpdateATraceSourceCodeInfo",
                "mainTableId", main, "goodsName", name, "goodsSort", sort, "goodsPlace", "青山县",
                "goodsSpecifications", "5斤/箱", "farmerName", "李四", "phone", "13700000000", "promise", "不使用违禁农药,不使用添加剂",
                "effectiveStartTime", "2026-01-01 08:00:00", "effectiveEndTime", "2026-12-31 08:00:00");
        JsonObject data = json(as(backend, ME, "a/traceSourceCode/agriTraceSourceCode/getATraceSourceCodeAndInfoList",
                "userId", PayFlow.idOf(backend, ME))).getAsJsonObject("data");
        return data.getAsJsonArray("agriTraceSourceCodeInfoVoList").get(0).getAsJsonObject().get("id").getAsString();
    }

    /** The view with the id in the newest window that holds one (a popup over the screen). */
    private static View popupView(int id) {
        java.util.List<View> roots = org.robolectric.util.ReflectionHelpers.getField(
                android.view.WindowManagerGlobal.getInstance(), "mViews");
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Walks the tree itself: the popup library's window root does not look inside for findViewById. */
    private static View find(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** My trace codes are listed; a picked picture becomes the background, loaded back from the stand-in. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listsMyTraceCodesAndChangesBackground() throws Exception {
        traceOf("红富士苹果", "红富士");
        traceOf("秦冠苹果", "秦冠");
        Screens.logIn(ME, "123456");
        TraceActivity trace = Robolectric.buildActivity(TraceActivity.class).setup().get();
        awaitText(trace, "秦冠苹果");
        RecyclerView list = trace.findViewById(R.id.rv_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(shownText(trace), shownText(trace).contains("2026.01.01 - 2026.12.31"));

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bg.png");
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getAbsolutePath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(trace, R.id.tv_shuoming);
        Intent picker = shadowOf(trace).getNextStartedActivityForResult().intent;
        shadowOf(trace).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        Bitmap shown = PayFlow.loadedPicture(trace.findViewById(R.id.iv_bg));
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    /**
     * The create screen saves a new trace record; an empty name is refused first. The promise is
     * picked in its popup: the grade chosen in the radio group and the ticked statement reach the record.
     */
    @Test
    public void createsTraceRecord() throws Exception {
        Screens.logIn(ME, "123456");
        TraceActivity trace = Robolectric.buildActivity(TraceActivity.class).setup().get();
        Screens.waitForRequests();
        click(trace, R.id.tv_create);
        TraceCreateActivity create = Screens.open(trace, TraceCreateActivity.class);
        click(create, R.id.tv_save);
        assertEquals("名称不能为空", Screens.lastMessage());
        type(create, R.id.et_good_name, "猕猴桃");
        type(create, R.id.et_good_type, "徐香");
        type(create, R.id.et_good_area, "东河县");
        type(create, R.id.tv_good_rule, "10斤/箱");
        type(create, R.id.et_good_user_name, "王五");
        type(create, R.id.et_good_user_phone, "13700000001");
        click(create, R.id.ll_promise);
        waitFor(() -> popupView(R.id.rb_3) != null && popupView(R.id.rb_3).isShown());
        click(popupView(R.id.rb_3));
        click(popupView(R.id.cb_2));
        click(popupView(R.id.tv_comfirm));
        assertEquals("绿色产品,农药残留检测合格", ((TextView) create.findViewById(R.id.tv_good_promise)).getText().toString());
        click(create, R.id.tv_save);
        waitFor(() -> "创建成功".equals(Screens.lastMessage()));
        assertTrue(create.isFinishing());
        String codes = as(backend, ME, "a/traceSourceCode/agriTraceSourceCode/getATraceSourceCodeAndInfoList",
                "userId", PayFlow.idOf(backend, ME));
        assertTrue(codes, codes.contains("猕猴桃") && codes.contains("徐香"));
        String id = json(codes).getAsJsonObject("data").getAsJsonArray("agriTraceSourceCodeInfoVoList").get(0)
                .getAsJsonObject().get("id").getAsString();
        String record = as(backend, ME, "a/traceSourceCodeInfo/agriTraceSourceCodeInfo/getATraceSourceCodeInfoListById", "id", id);
        assertTrue(record, record.contains("\"promise\":\"绿色产品,农药残留检测合格\""));
    }

    /** The detail shows the record and its tabs, the first one holding the promises. */
    @Test
    public void showsTraceRecordWithTabs() throws Exception {
        String id = traceOf("红富士苹果", "红富士");
        Screens.logIn(ME, "123456");
        TraceActivity trace = Robolectric.buildActivity(TraceActivity.class).setup().get();
        awaitText(trace, "红富士苹果");
        RecyclerView list = trace.findViewById(R.id.rv_list);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        TraceDetailActivity detail = Screens.open(trace, TraceDetailActivity.class);
        awaitText(detail, "不使用添加剂");
        String shown = shownText(detail);
        assertTrue(shown, shown.contains("溯源码:" + id));
        assertTrue(shown, shown.contains("红富士"));
        assertTrue(shown, shown.contains(" √ 不使用添加剂"));
        assertEquals(5, ((androidx.viewpager.widget.ViewPager) detail.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    /** The record's QR code loads from the stand-in and holds the address of its trace page. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void traceRecordQrHoldsItsQueryPage() throws Exception {
        String id = traceOf("红富士苹果", "红富士");
        Screens.logIn(ME, "123456");
        TraceDetailActivity detail = Robolectric.buildActivity(TraceDetailActivity.class,
                new Intent().putExtra("id", id).putExtra("name", "红富士苹果")).setup().get();
        Bitmap qr = PayFlow.loadedPicture(detail.findViewById(R.id.iv_qrcode));
        assertEquals(ApiClient.getBaseUrl() + "mqc/?querycode=" + id, PrinterRig.decode(qr));
    }

    /** A typed trace code opens the query page, which the stand-in serves from the record. */
    @Test
    public void queriesTraceByTypedCode() throws Exception {
        String id = traceOf("红富士苹果", "红富士");
        RetrospectQueryActivity query = Robolectric.buildActivity(RetrospectQueryActivity.class).setup().get();
        type(query, R.id.mEditRetrospect, "");
        click(query, R.id.mTvQuery);
        assertEquals("请您输入追溯码", Screens.lastMessage());
        type(query, R.id.mEditRetrospect, id);
        click(query, R.id.mTvQuery);
        RetrospectWebActivity web = Screens.open(query, RetrospectWebActivity.class);
        String url = shadowOf((WebView) web.findViewById(R.id.mWebView)).getLastLoadedUrl();
        assertEquals(ApiClient.getBaseUrl() + "mqc/?querycode=" + id, url);
        String page = PayFlow.as(backend, null, "mqc/?querycode=" + id);
        assertTrue(page, page.contains("红富士苹果") && page.contains("李四"));
        assertTrue(PayFlow.as(backend, null, "mqc/?querycode=999").contains("未查询到"));
    }

    /** A scanned web address opens as it is; a scanned plain code is refused. */
    @Test
    public void queriesTraceByScanning() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RetrospectQueryActivity query = Robolectric.buildActivity(RetrospectQueryActivity.class).setup().get();
        ScanCamera.show("12345");
        click(query, R.id.mTvScan);
        Intent scan = shadowOf(query).getNextStartedActivityForResult().intent;
        QrScanActivity scanner = Robolectric.buildActivity(QrScanActivity.class, scan).setup().get();
        shadowOf(query).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("12345-- 未能识别格式", Screens.lastMessage());

        String page = ApiClient.getBaseUrl() + "mqc/?querycode=1";
        ScanCamera.show(page);
        click(query, R.id.mTvScan);
        scan = shadowOf(query).getNextStartedActivityForResult().intent;
        scanner = Robolectric.buildActivity(QrScanActivity.class, scan).setup().get();
        shadowOf(query).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        RetrospectWebActivity web = Screens.open(query, RetrospectWebActivity.class);
        assertEquals(page, shadowOf((WebView) web.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }

    private VerifyProductActivity verify(String type) {
        return Robolectric.buildActivity(VerifyProductActivity.class,
                new Intent().putExtra("intoKeyActivity", type)).setup().get();
    }

    /** A pesticide number (any case) shows the registered product and its uses. */
    @Test
    public void verifiesPesticide() throws Exception {
        VerifyProductActivity v = verify("Type_Pesticide");
        type(v, R.id.mEditSearchKey, "  ");
        click(v, R.id.mTvQuery);
        assertEquals("请输入查询编号", Screens.lastMessage());
        type(v, R.id.mEditSearchKey, "pd20100213");
        click(v, R.id.mTvQuery);
        VerifyProductDetailActivity detail = Screens.awaitOpen(v, VerifyProductDetailActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        String shown = shownText(detail);
        assertTrue(shown, shown.contains("吡虫啉") && shown.contains("示例农化有限公司") && shown.contains("稻飞虱"));
    }

    /** A seed number opens its detail; a fertiliser number that matches only in part is "not found". */
    @Test
    public void verifiesSeedAndFertiliser() throws Exception {
        VerifyProductActivity seed = verify("Type_Seed");
        type(seed, R.id.mEditSearchKey, "国审玉2015004");
        click(seed, R.id.mTvQuery);
        VerifyProductDetailActivity detail = Screens.awaitOpen(seed, VerifyProductDetailActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownText(detail), shownText(detail).contains("示例种业有限公司"));

        VerifyProductActivity manure = verify("Type_Manure");
        type(manure, R.id.mEditSearchKey, "WP2008026");
        click(manure, R.id.mTvQuery);
        waitFor(() -> "暂无该产品信息".equals(Screens.lastMessage()));
        assertNull(shadowOf(manure).getNextStartedActivity());
        type(manure, R.id.mEditSearchKey, "wp20080267");
        click(manure, R.id.mTvQuery);
        VerifyProductDetailActivity fert = Screens.awaitOpen(manure, VerifyProductDetailActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownText(fert), shownText(fert).contains("有机肥料"));
        assertFalse(shownText(fert).contains("复合肥料"));
    }
}
