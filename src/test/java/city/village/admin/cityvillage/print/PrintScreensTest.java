package city.village.admin.cityvillage.print;

import static city.village.admin.cityvillage.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.pay.PayFlow;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.ui_me.SelectPersonalQRCodeActivity;
import city.village.admin.cityvillage.ui_pay.FengshoubaoQrActivity;
import city.village.admin.cityvillage.ui_pay.MoneyActivity;
import city.village.admin.cityvillage.utils.SPUtils;
import host.printer.LabelPrinterDevice;
import printer.api.PrinterRig;
import printer.bluetooth.Printer.AddressType;
import printer.bluetooth.Printer.PrinterAddress;

/** The two printing screens: a person's QR and my payment QR. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintScreensTest {
    private static final String ME = "13800000001";
    private static final String NOT_PAIRED = "请进入蓝牙设置页面，与打印机进进行配对！";

    @Rule
    public BackendRule backend = new BackendRule();

    @After
    public void quitDriver() throws Exception {
        PrinterRig.quitDriver();
    }

    /**
     * No caller in the tree starts this screen, so it is started as it stands: printing with no
     * printer connected tells the user to connect one and, with none paired, to pair one.
     */
    @Test
    public void personQrAsksToPairPrinterWhenNoneIsPaired() throws Exception {
        PayFlow.logIn(ME);
        PrinterRig.bluetoothOn();
        PrinterRig.grantBluetooth();
        SelectPersonalQRCodeActivity screen = Robolectric.buildActivity(SelectPersonalQRCodeActivity.class).setup().get();
        ((AutoCompleteTextView) screen.findViewById(R.id.et_phone)).setText("13800000002");
        click(screen, R.id.print);
        assertTrue(ShadowToast.showedToast("请先链接打印机"));
        assertEquals(NOT_PAIRED, Screens.lastMessage());
    }

    /**
     * The printer remembered under "print_mac" is reopened when the screen opens and connects; printing
     * the looked-up person's code (the test begins behind the vendor's printer-authentication check) gives the
     * printer a page whose code decodes to the one the screen shows.
     */
    @Test
    public void personQrReconnectsRememberedPrinterAndPrintsTheShownCode() throws Exception {
        PayFlow.logIn(ME);
        LabelPrinterDevice device = PrinterRig.pairPrinter();
        PrinterRig.grantBluetooth();
        SPUtils.putString(RuntimeEnvironment.getApplication(), "print_mac",
                new Gson().toJson(new PrinterAddress(PrinterRig.NAME, PrinterRig.MAC, AddressType.SPP)));
        SelectPersonalQRCodeActivity screen = Robolectric.buildActivity(SelectPersonalQRCodeActivity.class).setup().get();
        assertTrue(PrinterRig.pumpUntil(() -> ShadowToast.showedToast("连接成功!")));
        PrinterRig.behindAuthenticationCheck();

        String shown = lookUp(screen, "0000002");
        click(screen, R.id.print);
        assertTrue(PrinterRig.pumpUntil(() -> ShadowToast.showedToast("打印成功")));
        assertEquals(1, device.getPages().size());
        assertEquals(shown, PrinterRig.decode(device.getPages().get(0)));
    }

    /** Types part of a phone, picks the one suggestion, and returns what the shown code decodes to. */
    private static String lookUp(SelectPersonalQRCodeActivity screen, String digits) throws Exception {
        final AutoCompleteTextView phone = screen.findViewById(R.id.et_phone);
        phone.setText(digits);
        Screens.waitFor(() -> phone.getAdapter() != null && phone.getAdapter().getCount() == 1);
        phone.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ListPopupWindow popup = org.robolectric.util.ReflectionHelpers.getField(phone, "mPopup");
        Screens.clickRow(popup.getListView(), 0);
        return PrinterRig.decode(((android.graphics.drawable.BitmapDrawable)
                ((android.widget.ImageView) screen.findViewById(R.id.code_image)).getDrawable()).getBitmap());
    }

    /**
     * Typing a phone looks the person up; choosing them from the suggestions shows their name,
     * their masked phone and their QR code, which decodes to the content of that person's own QR code.
     */
    @Test
    public void personQrShowsTheLookedUpPersonsCode() throws Exception {
        PayFlow.logIn(ME);
        com.google.gson.JsonObject other = com.google.gson.JsonParser.parseString(city.village.admin.cityvillage.me.FlowAccess
                .as(backend, "13800000002", "a/sys/user/infoData")).getAsJsonObject().getAsJsonObject("data");
        SelectPersonalQRCodeActivity screen = Robolectric.buildActivity(SelectPersonalQRCodeActivity.class).setup().get();
        String decoded = lookUp(screen, "0000002");
        assertEquals("13800000002", ((AutoCompleteTextView) screen.findViewById(R.id.et_phone)).getText().toString());
        assertEquals(other.get("name").getAsString(),
                ((android.widget.TextView) screen.findViewById(R.id.name)).getText().toString());
        assertEquals("138****0002", ((android.widget.TextView) screen.findViewById(R.id.phone)).getText().toString());
        assertEquals("P-" + other.get("id").getAsString(), decoded);
    }

    /**
     * Reached from the money screen's print button with the account id; with no printer paired,
     * choosing a printer asks to pair one and printing asks to connect one.
     */
    @Test
    public void paymentQrAsksToPairPrinterWhenNoneIsPaired() throws Exception {
        PayFlow.logIn(ME);
        PrinterRig.bluetoothOn();
        PrinterRig.grantBluetooth();
        MoneyActivity money = Robolectric.buildActivity(MoneyActivity.class).setup().get();
        click(money, R.id.btn_print);
        FengshoubaoQrActivity screen = Screens.open(money, FengshoubaoQrActivity.class);
        click(screen, R.id.btn_connect);
        assertEquals(NOT_PAIRED, Screens.lastMessage());
        click(screen, R.id.mRelaExit);
        assertEquals("请先链接打印机", Screens.lastMessage());
    }

    /**
     * With a printer paired, choosing it connects and the button shows the printer's name; printing
     * (the test begins behind the vendor's printer-authentication check) gives the printer a page whose code
     * decodes to my account's payment link, the code the screen loads from the server.
     */
    @Test
    public void paymentQrConnectsChosenPrinterAndPrintsTheAccountsCode() throws Exception {
        backend.as(ME, "a/pay/userInMoney/registerFsb", "name", "李经纪", "phone", ME,
                "bankCard", "6217000011112222333", "inviterId", "9001", "productIdList", "201");
        PayFlow.logIn(ME);
        LabelPrinterDevice device = PrinterRig.pairPrinter();
        PrinterRig.grantBluetooth();
        MoneyActivity money = Robolectric.buildActivity(MoneyActivity.class).setup().get();
        Screens.awaitText(money, "(2333)");
        click(money, R.id.btn_print);
        FengshoubaoQrActivity screen = Screens.open(money, FengshoubaoQrActivity.class);
        click(screen, R.id.btn_connect);
        Screens.waitFor(() -> PrinterRig.printerRow() != null);
        click(PrinterRig.printerRow());
        final Button button = screen.findViewById(R.id.btn_connect);
        assertTrue(PrinterRig.pumpUntil(() -> PrinterRig.NAME.equals(button.getText().toString())));
        assertTrue(ShadowToast.showedToast("连接成功!"));
        Screens.awaitText(screen, "*经纪");
        PrinterRig.behindAuthenticationCheck();

        click(screen, R.id.mRelaExit);
        assertTrue(PrinterRig.pumpUntil(() -> ShadowToast.showedToast("打印成功")));
        assertEquals(1, device.getPages().size());
        assertEquals(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + "pay/provider/pay?channel=fsb&userId="
                + PayFlow.idOf(backend, ME), PrinterRig.decode(device.getPages().get(0)));
    }
}
