package city.village.admin.cityvillage.weigh;

import static city.village.admin.cityvillage.weigh.Weigh.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import host.printer.LabelPrinterDevice;
import printer.api.PrinterRig;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.ui_cheng.PayItemActivity;
import city.village.admin.cityvillage.ui_cheng.PayItemDetailActivity;
import city.village.admin.cityvillage.ui_cheng.PrintDetailActivity;
import city.village.admin.cityvillage.ui_cheng.newVersion.NewIndexActivity;

/**
 * One person's days to settle: quoted days are settled in a batch with a pay type, or
 * one by one; and the batch print of his receipts.
 */
@RunWith(RobolectricTestRunner.class)
public class SettleTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** Two receipts of today from the seeded farmer, quoted when asked; opens his days to settle. */
    private PayItemDetailActivity days(boolean quoted) throws Exception {
        Weigh.receive(backend, "80", "120", "20", "2.5", "");
        Weigh.receive(backend, "75", "60", "10", "2", "");
        if (quoted) {
            Weigh.quoteToday(backend);
        }
        NewIndexActivity index = Weigh.index();
        final PayItemActivity pay = Weigh.open(index, R.id.ll_jiesuan, PayItemActivity.class);
        waitFor(() -> Weigh.shown(pay).contains("350元"));
        RecyclerView rows = pay.findViewById(R.id.recyclerView);
        Screens.click(rows.getChildAt(0).findViewById(R.id.cl_root));
        Weigh.idle();
        Intent toDetail = Shadows.shadowOf(pay).getNextStartedActivity();
        assertEquals(PayItemDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        final PayItemDetailActivity detail = Weigh.launch(PayItemDetailActivity.class, toDetail);
        // The pay types load beside the days; settling reads them.
        final java.lang.reflect.Field payTypes = PayItemDetailActivity.class.getDeclaredField("payTypeList");
        payTypes.setAccessible(true);
        waitFor(() -> Weigh.shown(detail).contains("350元") && Weigh.shown(detail).contains("未付") && payTypes.get(detail) != null);
        return detail;
    }

    @Test
    public void batchSettlingTheCheckedDayWithAPayType() throws Exception {
        final PayItemDetailActivity detail = days(true);
        Weigh.click(detail, R.id.tv_print_pay);
        Weigh.click(detail, R.id.ll_print);
        assertEquals("请选择要结算的数据", Screens.lastMessage());

        RecyclerView rows = detail.findViewById(R.id.recyclerView);
        CheckBox box = rows.getChildAt(0).findViewById(R.id.cb);
        assertTrue(box.isEnabled());
        Screens.click(box);
        Weigh.click(detail, R.id.ll_print);
        assertTrue(Weigh.clickText(Weigh.dialogRoot(), "微信"));
        waitFor(() -> Weigh.shown(detail).contains("已结算"));

        // The settlement is on record with the pay type and the day's total.
        String list = Weigh.postJson(backend, Weigh.STATION, "a/payhistory/esPayHistory/getPayHistoryByDeliveryPersonDate?deliveryPersonId="
                + Weigh.farmerId(backend) + "&pageNo=1&pageSize=25", "{}");
        assertTrue(list, list.contains("\"payName\":\"微信\"") && list.contains("\"totalAmount\":\"350\""));
    }

    /** In batch print, select-all checks the quoted days not yet printed. */
    @Test
    public void selectAllChecksTheUnprintedDays() throws Exception {
        final PayItemDetailActivity detail = days(true);
        Weigh.click(detail, R.id.tv_batch);
        Weigh.click(detail, R.id.ll_select_all);
        RecyclerView rows = detail.findViewById(R.id.recyclerView);
        assertTrue(((CheckBox) rows.getChildAt(0).findViewById(R.id.cb)).isChecked());
    }

    /** A day's amount with a fraction (350 + 50.5) shows as sent, not rounded. */
    @Test
    public void dayAmountKeepsItsFraction() throws Exception {
        final PayItemDetailActivity detail = days(false);
        Weigh.receive(backend, "75", "30.2", "10", "2.5", "");
        RecyclerView presets = detail.findViewById(R.id.rv_time);
        Screens.click(presets.getChildAt(0).findViewById(R.id.ll_root));
        waitFor(() -> Weigh.shown(detail).contains("400.5元"));
    }

    @Test
    public void payingTheLatestDayDirectlyNeedsItsQuote() throws Exception {
        final PayItemDetailActivity detail = days(false);
        RecyclerView rows = detail.findViewById(R.id.recyclerView);
        Screens.click(rows.getChildAt(0).findViewById(R.id.tv_confirm));
        assertEquals("请先报价再付款", Screens.lastMessage());

        Weigh.quoteToday(backend);
        RecyclerView presets = detail.findViewById(R.id.rv_time);
        Screens.click(presets.getChildAt(0).findViewById(R.id.ll_root));
        // Once the reloaded day carries its quote, its confirm button pays it.
        waitFor(() -> {
            Screens.click(rows.getChildAt(0).findViewById(R.id.tv_confirm));
            return Weigh.shown(detail).contains("已付");
        });
    }

    @Test
    public void batchPrintRecordsTheDaysAndHandsTheirRowsToThePrintScreen() throws Exception {
        final PayItemDetailActivity detail = days(true);
        Weigh.click(detail, R.id.tv_batch);
        Weigh.click(detail, R.id.ll_print);
        assertEquals("请选择要打印的数据", Screens.lastMessage());

        RecyclerView rows = detail.findViewById(R.id.recyclerView);
        Screens.click(rows.getChildAt(0).findViewById(R.id.cb));
        Weigh.click(detail, R.id.ll_print);
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Shadows.shadowOf(detail).peekNextStartedActivity()) != null);
        assertEquals(PrintDetailActivity.class.getName(), next[0].getComponent().getClassName());
        String history = Weigh.postJson(backend, Weigh.STATION, "a/printhistory/esPrintHistory/getPrintHistoryByDeliveryPersonDate?deliveryPersonId="
                + Weigh.farmerId(backend) + "&pageNo=1&pageSize=25", "{}");
        assertTrue(history, history.contains("\"totalAmount\":\"350\""));

        LabelPrinterDevice device = PrinterRig.pairPrinter();
        PrinterRig.grantBluetooth();
        PrintDetailActivity print = Weigh.launch(PrintDetailActivity.class, next[0]);
        Weigh.idle();
        assertTrue(Weigh.shown(print), Weigh.shown(print).contains("350.0元"));
        assertEquals(2, ((RecyclerView) print.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        // No printer is connected yet: the user is told so and picks the paired one.
        Weigh.click(print, R.id.tv_print);
        assertEquals("打印机未连接", Screens.lastMessage());
        waitFor(() -> PrinterRig.printerRow() != null);
        Screens.click(PrinterRig.printerRow());
        waitFor(() -> ShadowToast.showedToast("连接成功!"));

        // Behind the printer's own check (test code alone), the receipt prints and closes the screen
        // with 1000011; the days then show as printed.
        PrinterRig.behindAuthenticationCheck();
        Weigh.click(print, R.id.tv_print);
        assertTrue(PrinterRig.pumpUntil(print::isFinishing));
        assertEquals(1, device.getPages().size());
        assertEquals(1000011, Shadows.shadowOf(print).getResultCode());
        PrinterRig.quitDriver();
        Shadows.shadowOf(detail).receiveResult(next[0], 1000011, null);
        Weigh.idle();
        assertTrue(Weigh.shown(detail), Weigh.shown(detail).contains("批量打印"));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_bottom).getVisibility());
    }
}
