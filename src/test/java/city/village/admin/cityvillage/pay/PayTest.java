package city.village.admin.cityvillage.pay;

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

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.testing.HeldAnswers;
import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.ui_pay.FengshoubaoRegisterActivity;
import city.village.admin.cityvillage.ui_pay.MCodeActivity;
import city.village.admin.cityvillage.ui_pay.MoneyActivity;
import city.village.admin.cityvillage.ui_pay.PayListActivity;
import city.village.admin.cityvillage.ui_pay.PayListChoseActivity;
import city.village.admin.cityvillage.ui_pay.PayListDetailActivity;
import printer.api.PrinterRig;

/** The payment jobs (printing my payment QR is the printer area's). */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private static final String ME = "13800000001";

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The media player plays any sound it is given, as a device plays the paid sound (assets/pays.mp3). */
    @Before
    public void playableSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    private void registerFsb() throws Exception {
        String reply = as(backend, ME, "a/pay/userInMoney/registerFsb", "name", "李经纪", "phone", ME,
                "bankCard", "6217000011112222333", "inviterId", "9001", "productIdList", "201");
        assertEquals(reply, "00", json(reply).get("code").getAsString());
    }

    /**
     * Produce picked, price × quantity computed (a lone "." in the price no longer
     * crashes), the trade recorded; empty fields refused.
     */
    @Test
    public void collectsMoneyForProduceAndRecordsTrade() throws Exception {
        PayFlow.logIn(ME);
        MoneyActivity money = Robolectric.buildActivity(MoneyActivity.class).setup().get();
        waitFor(() -> money.findViewById(R.id.tv_open).getVisibility() == View.VISIBLE);
        click(money, R.id.btn_confirm_person);
        assertEquals("请完善个人收款信息", Screens.lastMessage());

        click(money, R.id.tv_person_change);
        Intent chose = shadowOf(money).getNextStartedActivityForResult().intent;
        assertEquals("city.village.admin.cityvillage.mainactivity.ProductChoseActivity", chose.getComponent().getClassName());
        shadowOf(money).receiveResult(chose, 1000, new Intent().putExtra("id", "201").putExtra("name", "苹果"));
        type(money, R.id.et_num, "120");
        // a lone "." on the way to "3.5" leaves the total as it was (it crashed the text watcher)
        type(money, R.id.et_person_price, ".");
        type(money, R.id.et_person_price, "3.5");
        assertEquals("420.0", ((TextView) money.findViewById(R.id.tv_one_money)).getText().toString());
        click(money, R.id.btn_confirm_person);
        waitFor(() -> as(backend, ME, "a/pay/agriTradeRecord/appList", "pageNo", "1").contains("420"));
        JsonObject trade = json(as(backend, ME, "a/pay/agriTradeRecord/appList", "pageNo", "1"))
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("苹果", trade.get("productName").getAsString());
        assertEquals("120", trade.get("amount").getAsString());

        type(money, R.id.et_store_name, "小卖部");
        click(money, R.id.btn_store_confirm);
        assertEquals("请输入店铺收款金额", Screens.lastMessage());
    }

    /** With a Fengshoubao account the screen waits for the paid notice, then shows the received list. */
    @Test
    public void fengshoubaoPaymentIsAnnounced() throws Exception {
        registerFsb();
        PayFlow.logIn(ME);
        as(backend, null, "pay/provider/pay", "channel", "fsb", "userId", PayFlow.idOf(backend, ME), "money", "88.5",
                "payUserName", "张三");
        MoneyActivity money = Robolectric.buildActivity(MoneyActivity.class).setup().get();
        PayListActivity list = Screens.awaitOpen(money, PayListActivity.class);
        assertTrue(money.isFinishing());
        // after the paid sound the amount is announced once the speech engine is ready
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        speech.getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
        assertEquals("收款88.5元", speech.getLastSpokenText());
        awaitText(list, "共收款1笔");
        assertTrue(shownText(list), shownText(list).contains("88.50"));
        String again = as(backend, ME, "a/pay/userInMoney/selectByUserFsb");
        assertEquals(again, 0, json(again).getAsJsonArray("data").size());
    }

    /** The Fengshoubao payment QR loads from the stand-in and holds the account's payment link. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsFengshoubaoPaymentQr() throws Exception {
        registerFsb();
        PayFlow.logIn(ME);
        MoneyActivity money = Robolectric.buildActivity(MoneyActivity.class).setup().get();
        Bitmap qr = PayFlow.loadedPicture(money.findViewById(R.id.mcode_code_fsb));
        assertEquals(ApiClient.getBaseUrl() + "pay/provider/pay?channel=fsb&userId=" + PayFlow.idOf(backend, ME),
                PrinterRig.decode(qr));
    }

    /** Logs me in with aggregated payment approved; returns the payment URL of my QR screen. */
    private String approvedPayUrl() throws Exception {
        PayFlow.logIn(ME);
        as(backend, ME, "a/pay/userInMoney/apply");
        as(backend, null, "pay/provider/approve", "userId", PayFlow.idOf(backend, ME));
        return json(as(backend, ME, "a/pay/userInMoney/selectPayInfo")).getAsJsonObject("data").get("payUrl").getAsString();
    }

    /** The QR screen polls for the aggregated payment and books it once. */
    @Test
    public void qrScreenBooksAggregatedPayment() throws Exception {
        String url = approvedPayUrl();
        String id = PayFlow.idOf(backend, ME);
        as(backend, null, "pay/provider/pay", "channel", "agg", "userId", id, "money", "12.34");
        MCodeActivity code = Robolectric.buildActivity(MCodeActivity.class,
                new Intent().putExtra("url_code", url).putExtra("isApply", "2")).setup().get();
        PayListActivity list = Screens.awaitOpen(code, PayListActivity.class);
        awaitText(list, "共收款1笔");
        assertTrue(shownText(list), shownText(list).contains("12.34"));
        assertTrue(shownText(list), shownText(list).contains("聚合支付"));
    }

    /** A poll that is answered after the QR screen is paused schedules no further poll. */
    @Test
    public void pausedQrScreenStopsPolling() throws Exception {
        String url = approvedPayUrl();
        try (HeldAnswers answers = new HeldAnswers()) {
            ActivityController<MCodeActivity> code = Robolectric.buildActivity(MCodeActivity.class,
                    new Intent().putExtra("url_code", url).putExtra("isApply", "2")).setup();
            // the account's details, then the first poll
            answers.await(2);
            code.pause();
            answers.release();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
            Thread.sleep(1000);
            assertFalse(answers.any());
        }
    }

    /**
     * Applying for aggregated payment is recorded and the panel says so; the waiting panel leaves
     * payments to the QR screen.
     */
    @Test
    public void appliesForAggregatedPayment() throws Exception {
        PayFlow.logIn(ME);
        MCodeActivity code = Robolectric.buildActivity(MCodeActivity.class,
                new Intent().putExtra("isApply", "0")).setup().get();
        assertEquals("开通聚合支付", ((TextView) code.findViewById(R.id.mcode_text4)).getText().toString());
        click(code, R.id.mcode_text4);
        awaitText(code, "申请已提交,请耐心等待...");
        assertEquals("1", json(as(backend, ME, "a/pay/userInMoney/selectPayInfo")).getAsJsonObject("data").get("isApply").getAsString());

        String id = PayFlow.idOf(backend, ME);
        as(backend, null, "pay/provider/approve", "userId", id);
        as(backend, null, "pay/provider/pay", "channel", "agg", "userId", id, "money", "5");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Screens.waitForRequests();
        assertNull(shadowOf(code).getNextStartedActivity());
        assertEquals("支付成功", json(as(backend, ME, "a/app/agriAppLogo/findNotice")).get("message").getAsString());
    }

    /** Registering a Fengshoubao account with crops and an inviter; missing crops and a bad card are refused. */
    @Test
    public void registersFengshoubaoAccount() throws Exception {
        PayFlow.logIn(ME);
        FengshoubaoRegisterActivity reg = Robolectric.buildActivity(FengshoubaoRegisterActivity.class).setup().get();
        waitFor(() -> ((android.widget.AutoCompleteTextView) reg.findViewById(R.id.atv_content)).getAdapter() != null
                && ((android.widget.MultiAutoCompleteTextView) reg.findViewById(R.id.multauto_text)).getAdapter() != null);
        type(reg, R.id.et_name, "李经纪");
        type(reg, R.id.et_id, "6217");
        type(reg, R.id.et_phone, ME);
        type(reg, R.id.atv_content, "青山县支行客户经理王敏");
        click(reg, R.id.mRelaExit);
        assertEquals("请选择产品", Screens.lastMessage());
        type(reg, R.id.multauto_text, "苹果, 玉米, ");
        click(reg, R.id.mRelaExit);
        waitFor(() -> "银行卡号应为16到19位数字".equals(Screens.lastMessage()));
        // the card number is read from a photo: the recognised text shows in a dialog to copy from
        shadowOf(reg.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        click(reg, R.id.rl_picture);
        Intent capture = shadowOf(reg).getNextStartedActivity();
        java.nio.file.Files.write(FengshoubaoRegisterActivity.tempFile.toPath(), "6217000011112222333".getBytes());
        shadowOf(reg).receiveResult(capture, Activity.RESULT_OK, null);
        awaitText(reg, "这是识别到的内容，请选择复制\n6217000011112222333");
        type(reg, R.id.et_id, "6217000011112222333");
        click(reg, R.id.mRelaExit);
        Screens.awaitOpen(reg, MoneyActivity.class);
        assertEquals("注册成功", Screens.lastMessage());
        JsonObject fsb = json(as(backend, ME, "a/pay/userInMoney/getPayInfoFsb")).getAsJsonObject("data");
        assertEquals("6217 **** **** 2333", fsb.get("bankCardViewFsb").getAsString());
    }

    /** Received payments and trade records, each with its count and total. */
    @Test
    public void listsReceivedPaymentsAndTrades() throws Exception {
        registerFsb();
        String id = PayFlow.idOf(backend, ME);
        as(backend, null, "pay/provider/pay", "channel", "fsb", "userId", id, "money", "10", "payUserName", "张三");
        as(backend, null, "pay/provider/pay", "channel", "fsb", "userId", id, "money", "5.5", "payUserName", "李四");
        as(backend, ME, "a/pay/agriTradeRecord/appSave", "tradeType", "3", "productName", "", "price", "8", "amount", "1", "totalPrice", "8");
        as(backend, ME, "a/pay/agriTradeRecord/appSave", "tradeType", "1", "productName", "玉米", "price", "1.1", "amount", "100", "totalPrice", "110");
        PayFlow.logIn(ME);
        PayListChoseActivity chose = Robolectric.buildActivity(PayListChoseActivity.class).setup().get();
        click(chose, R.id.rl_yijing);
        PayListActivity received = Screens.open(chose, PayListActivity.class);
        awaitText(received, "共收款2笔");
        assertTrue(shownText(received), shownText(received).contains("15.50"));
        click(chose, R.id.rl_yinggai);
        PayListDetailActivity trades = Screens.open(chose, PayListDetailActivity.class);
        awaitText(trades, "累计交易2笔");
        assertTrue(shownText(trades), shownText(trades).contains("118"));
        assertTrue(shownText(trades), shownText(trades).contains("玉米"));
    }
}
