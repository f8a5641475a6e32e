package city.village.admin.cityvillage.print;

import static city.village.admin.cityvillage.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
import printer.bluetooth.BluetoothPrinter;
import printer.bluetooth.Printer.AddressType;
import printer.bluetooth.Printer.PrinterAddress;
import printer.bluetooth.Printer.PrinterState;

/** The two printing screens: J-ME-20 (a person's QR) and J-PAY-06 (my payment QR). */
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

    private static void grantBluetooth() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * J-ME-20 (no caller in the tree starts this screen, so it is started as it stands): printing with no
     * printer connected tells the user to connect one and, with none paired, to pair one.
     */
    @Test
    public void personQrAsksToPairPrinterWhenNoneIsPaired() throws Exception {
        PayFlow.logIn(ME);
        PrinterRig.bluetoothOn();
        grantBluetooth();
        SelectPersonalQRCodeActivity screen = Robolectric.buildActivity(SelectPersonalQRCodeActivity.class).setup().get();
        ((AutoCompleteTextView) screen.findViewById(R.id.et_phone)).setText("13800000002");
        click(screen, R.id.print);
        assertTrue(ShadowToast.showedToast("请先链接打印机"));
        assertEquals(NOT_PAIRED, ShadowToast.getTextOfLatestToast());
    }

    /**
     * J-ME-20: the printer remembered under "print_mac" is reopened when the screen opens and connects; printing
     * then sends the captured code to the driver, which stops at the vendor's printer-authentication check (its
     * key is blanked in this tree): the printer gets no page.
     */
    @Test
    public void personQrReconnectsRememberedPrinterAndPrintsUpToAuthenticationCheck() throws Exception {
        PayFlow.logIn(ME);
        LabelPrinterDevice device = PrinterRig.pairPrinter();
        grantBluetooth();
        SPUtils.putString(RuntimeEnvironment.getApplication(), "print_mac",
                new Gson().toJson(new PrinterAddress(PrinterRig.NAME, PrinterRig.MAC, AddressType.SPP)));
        SelectPersonalQRCodeActivity screen = Robolectric.buildActivity(SelectPersonalQRCodeActivity.class).setup().get();
        assertTrue(PrinterRig.pumpUntil(() -> ShadowToast.showedToast("连接成功!")));

        ((AutoCompleteTextView) screen.findViewById(R.id.et_phone)).setText("13800000002");
        click(screen, R.id.print);
        PrinterRig.pump(150);
        assertEquals(PrinterState.Printing, BluetoothPrinter.getInstance().getPrinterState());
        assertTrue(device.getPages().isEmpty());
        assertFalse(ShadowToast.showedToast("打印成功"));
    }

    /**
     * J-ME-20: typing a phone looks the person up; choosing them from the suggestions shows their name,
     * their masked phone and their QR code, which decodes to the content of that person's own QR code.
     */
    @Test
    public void personQrShowsTheLookedUpPersonsCode() throws Exception {
        PayFlow.logIn(ME);
        com.google.gson.JsonObject other = com.google.gson.JsonParser.parseString(city.village.admin.cityvillage.me.FlowAccess
                .as(backend, "13800000002", "a/sys/user/infoData")).getAsJsonObject().getAsJsonObject("data");
        SelectPersonalQRCodeActivity screen = Robolectric.buildActivity(SelectPersonalQRCodeActivity.class).setup().get();
        final AutoCompleteTextView phone = screen.findViewById(R.id.et_phone);
        phone.setText("0000002");
        Screens.waitFor(() -> phone.getAdapter() != null && phone.getAdapter().getCount() == 1);
        assertEquals("13800000002", phone.getAdapter().getItem(0));
        phone.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(phone.isPopupShowing());
        android.widget.ListPopupWindow popup = org.robolectric.util.ReflectionHelpers.getField(phone, "mPopup");
        assertTrue(popup.performItemClick(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("13800000002", phone.getText().toString());
        assertEquals(other.get("name").getAsString(),
                ((android.widget.TextView) screen.findViewById(R.id.name)).getText().toString());
        assertEquals("138****0002", ((android.widget.TextView) screen.findViewById(R.id.phone)).getText().toString());
        android.graphics.Bitmap code = ((android.graphics.drawable.BitmapDrawable)
                ((android.widget.ImageView) screen.findViewById(R.id.code_image)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String decoded = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(
                new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(
                        code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals("P-" + other.get("id").getAsString(), decoded);
    }

    /**
     * J-PAY-06: reached from the money screen's print button with the account id; with no printer paired,
     * choosing a printer asks to pair one and printing asks to connect one.
     */
    @Test
    public void paymentQrAsksToPairPrinterWhenNoneIsPaired() throws Exception {
        PayFlow.logIn(ME);
        PrinterRig.bluetoothOn();
        grantBluetooth();
        MoneyActivity money = Robolectric.buildActivity(MoneyActivity.class).setup().get();
        click(money, R.id.btn_print);
        FengshoubaoQrActivity screen = Screens.open(money, FengshoubaoQrActivity.class);
        click(screen, R.id.btn_connect);
        assertEquals(NOT_PAIRED, ShadowToast.getTextOfLatestToast());
        click(screen, R.id.mRelaExit);
        assertEquals("请先链接打印机", ShadowToast.getTextOfLatestToast());
    }

    /** J-PAY-06: with a printer paired, choosing it connects and the button shows the printer's name. */
    @Test
    public void paymentQrConnectsChosenPrinter() throws Exception {
        PayFlow.logIn(ME);
        PrinterRig.pairPrinter();
        grantBluetooth();
        MoneyActivity money = Robolectric.buildActivity(MoneyActivity.class).setup().get();
        click(money, R.id.btn_print);
        FengshoubaoQrActivity screen = Screens.open(money, FengshoubaoQrActivity.class);
        click(screen, R.id.btn_connect);
        Screens.waitFor(() -> Screens.shown(screen).contains(PrinterRig.NAME) || popupRow(screen) != null);
        android.view.View row = popupRow(screen);
        row.performClick();
        final Button button = screen.findViewById(R.id.btn_connect);
        assertTrue(PrinterRig.pumpUntil(() -> PrinterRig.NAME.equals(button.getText().toString())));
        assertTrue(ShadowToast.showedToast("连接成功!"));
    }

    /** J-PAY-06: printing loads my payment QR from the stand-in; the page sent to the driver holds its payment link. */
    @Test
    public void paymentQrPrintsTheAccountsCode() throws Exception {
        backend.as(ME, "a/pay/userInMoney/registerFsb", "name", "李经纪", "phone", ME,
                "bankCard", "6217000011112222333", "inviterId", "9001", "productIdList", "201");
        PayFlow.logIn(ME);
        PrinterRig.pairPrinter();
        grantBluetooth();
        MoneyActivity money = Robolectric.buildActivity(MoneyActivity.class).setup().get();
        Screens.awaitText(money, "(2333)");
        click(money, R.id.btn_print);
        FengshoubaoQrActivity screen = Screens.open(money, FengshoubaoQrActivity.class);
        click(screen, R.id.btn_connect);
        Screens.waitFor(() -> popupRow(screen) != null);
        click(popupRow(screen));
        final Button button = screen.findViewById(R.id.btn_connect);
        assertTrue(PrinterRig.pumpUntil(() -> PrinterRig.NAME.equals(button.getText().toString())));
        Screens.awaitText(screen, "*经纪");
        // The driver stops at the printer-authentication check, so the job is read (and withdrawn) in the driver's queue.
        android.os.Handler driver = org.robolectric.util.ReflectionHelpers.getField(BluetoothPrinter.getInstance(), "threadHandler");
        shadowOf(driver.getLooper()).pause();
        click(screen, R.id.mRelaExit);
        final android.graphics.Bitmap[] page = new android.graphics.Bitmap[1];
        Screens.waitFor(() -> (page[0] = queuedPage(driver.getLooper())) != null);
        driver.removeMessages(256);
        shadowOf(driver.getLooper()).unPause();
        assertEquals(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + "pay/provider/pay?channel=fsb&userId="
                + PayFlow.idOf(backend, ME), PrinterRig.decode(page[0]));
    }

    /** The picture of the print job waiting in the paused driver's queue, or null. */
    private static android.graphics.Bitmap queuedPage(Looper driver) {
        for (android.os.Message m = org.robolectric.util.ReflectionHelpers.getField(driver.getQueue(), "mMessages"); m != null;
             m = org.robolectric.util.ReflectionHelpers.getField(m, "next")) {
            if (m.obj instanceof BluetoothPrinter.PrintRequest) {
                return (android.graphics.Bitmap) ((BluetoothPrinter.PrintRequest) m.obj).payload;
            }
        }
        return null;
    }

    /** The row of the printer in the shown printer list popup, or null. */
    private static android.view.View popupRow(Activity screen) {
        java.util.List<android.view.View> roots = org.robolectric.util.ReflectionHelpers.getField(
                android.view.WindowManagerGlobal.getInstance(), "mViews");
        for (android.view.View root : new java.util.ArrayList<>(roots)) {
            android.view.View found = findText(root, PrinterRig.NAME);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static android.view.View findText(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            android.view.View row = v;
            while (row.getParent() instanceof android.view.View
                    && !(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
                row = (android.view.View) row.getParent();
            }
            return row;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View f = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
