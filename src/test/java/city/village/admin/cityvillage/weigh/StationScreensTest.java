package city.village.admin.cityvillage.weigh;

import static city.village.admin.cityvillage.weigh.Weigh.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.testing.HeldAnswers;
import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.ui_cheng.PayItemActivity;
import city.village.admin.cityvillage.ui_cheng.PayItemDetailActivity;
import city.village.admin.cityvillage.ui_cheng.PriceManagerActivity;
import city.village.admin.cityvillage.ui_cheng.ShouHuoInfoActivity;
import city.village.admin.cityvillage.ui_cheng.ShouHuoItemDetailActivity;
import city.village.admin.cityvillage.ui_cheng.newVersion.NewIndexActivity;
import city.village.admin.cityvillage.ui_cheng.newVersion.NewTodayActivity;

/**
 * The station's lists over received goods: receipts by day and one day's persons, price management,
 * today's receivables, the settlement list
 * with its name search and one person's days to settle.
 */
@RunWith(RobolectricTestRunner.class)
public class StationScreensTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private NewIndexActivity twoReceipts() throws Exception {
        Weigh.receive(backend, "80", "120", "20", "2.5", "A01");
        Weigh.receive(backend, "75", "60", "10", "2", "A02");
        return Weigh.index();
    }

    @Test
    public void receiptsByDayThenByPerson() throws Exception {
        NewIndexActivity index = twoReceipts();
        final ShouHuoInfoActivity days = Weigh.open(index, R.id.ll_mingxi, ShouHuoInfoActivity.class);
        waitFor(() -> Weigh.shown(days).contains("350元"));
        String shown = Weigh.shown(days);
        assertTrue(shown, shown.contains("苹果 红富士"));
        assertTrue(shown, shown.contains("年") && shown.contains("月") && shown.contains("日"));

        RecyclerView rows = days.findViewById(R.id.recyclerView);
        Screens.click(rows.getChildAt(0).findViewById(R.id.cl_root));
        Weigh.idle();
        Intent toDetail = org.robolectric.Shadows.shadowOf(days).getNextStartedActivity();
        assertEquals(ShouHuoItemDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        final ShouHuoItemDetailActivity detail = Weigh.launch(ShouHuoItemDetailActivity.class, toDetail);
        waitFor(() -> Weigh.shown(detail).contains("陈专家") && Weigh.shown(detail).contains("350"));
    }

    @Test
    public void priceManagementListsTheDaysSpecsAndReleasesThem() throws Exception {
        NewIndexActivity index = twoReceipts();
        final PriceManagerActivity prices = Weigh.open(index, R.id.ll_baojia, PriceManagerActivity.class);
        waitFor(() -> Weigh.shown(prices).contains("当日报价发布"));
        Weigh.settle();
        RecyclerView rows = prices.findViewById(R.id.recyclerView);
        Screens.click(rows.getChildAt(0).findViewById(R.id.tv_release));
        waitFor(() -> Weigh.shown(prices).contains("当日价格已发布"));
    }

    @Test
    public void todaysReceivablesAndSettlementList() throws Exception {
        NewIndexActivity index = twoReceipts();
        final NewTodayActivity today = Weigh.open(index, R.id.ll_yingshou, NewTodayActivity.class);
        waitFor(() -> Weigh.shown(today).contains("350元") && Weigh.shown(today).contains("1人"));

        final PayItemActivity pay = Weigh.open(index, R.id.ll_jiesuan, PayItemActivity.class);
        waitFor(() -> Weigh.shown(pay).contains("陈专家") && Weigh.shown(pay).contains("350元"));
        assertTrue(Weigh.shown(pay).contains("全部未付款"));
        // The name search sends the typed text; a name nobody has empties the list.
        Weigh.type(pay, R.id.et_input_name, "王");
        Weigh.click(pay, R.id.tv_search);
        waitFor(() -> !Weigh.shown(pay).contains("陈专家"));
        Weigh.type(pay, R.id.et_input_name, "陈");
        Weigh.click(pay, R.id.tv_search);
        waitFor(() -> Weigh.shown(pay).contains("陈专家"));
        RecyclerView rows = pay.findViewById(R.id.recyclerView);
        Screens.click(rows.getChildAt(0).findViewById(R.id.cl_root));
        Weigh.idle();
        Intent toDetail = org.robolectric.Shadows.shadowOf(pay).getNextStartedActivity();
        assertEquals(PayItemDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        final PayItemDetailActivity detail = Weigh.launch(PayItemDetailActivity.class, toDetail);
        waitFor(() -> Weigh.shown(detail).contains("350元"));
        assertTrue(Weigh.shown(detail).contains("未付"));
    }

    /**
     * Today's receivables come back with their tab when the system re-creates the screen; an answer
     * that comes after the screen is left is dropped, and a refresh without answer ends and says so.
     */
    @Test
    public void todaysReceivablesRecreatedLeftAndFailing() throws Exception {
        NewIndexActivity index = twoReceipts();
        final ActivityController<NewTodayActivity> today = Robolectric.buildActivity(NewTodayActivity.class,
                Weigh.tap(index, R.id.ll_yingshou, NewTodayActivity.class)).setup();
        waitFor(() -> Weigh.shown(today.get()).contains("350元"));
        today.recreate();
        final SmartRefreshLayout pull = today.get().findViewById(R.id.srl_list);
        waitFor(() -> Weigh.shown(today.get()).contains("350元") && Weigh.shown(today.get()).contains("1人")
                && pull.getState() == RefreshState.None);

        try (HeldAnswers answers = new HeldAnswers()) {
            pull.autoRefresh();
            answers.await();
            today.pause().stop().destroy();
            answers.release();
        }

        final NewTodayActivity again = Weigh.open(index, R.id.ll_yingshou, NewTodayActivity.class);
        final SmartRefreshLayout againPull = again.findViewById(R.id.srl_list);
        waitFor(() -> Weigh.shown(again).contains("350元") && againPull.getState() == RefreshState.None);
        Weigh.failAndSettle(backend, againPull, false);
        assertEquals("加载失败", Screens.lastMessage());
    }
}
