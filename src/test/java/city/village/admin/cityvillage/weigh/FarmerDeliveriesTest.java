package city.village.admin.cityvillage.weigh;

import static city.village.admin.cityvillage.weigh.Weigh.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.mainactivity.MainActivity;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.ui_nonghu.NongHuDetailActivity;
import city.village.admin.cityvillage.ui_nonghu.NongHuIndexActivity;

/** The farmer's delivery hub, his deliveries by receiver and one day's deliveries. */
@RunWith(RobolectricTestRunner.class)
public class FarmerDeliveriesTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void farmerSeesHisDeliveriesAndOneDay() throws Exception {
        Weigh.receive(backend, "80", "120", "20", "2.5", "");
        Weigh.receive(backend, "75", "60", "10", "2", "");
        MainActivity main = Weigh.main(Weigh.FARMER);
        final NongHuIndexActivity hub = Weigh.open(main, R.id.tv_f1, NongHuIndexActivity.class);
        waitFor(() -> Weigh.shown(hub).contains("王收购") && Weigh.shown(hub).contains("350元"));
        assertTrue(Weigh.shown(hub).contains("苹果 红富士") && Weigh.shown(hub).contains("应付款："));
        // the statistics tab is not open yet and says so in a notice
        Weigh.click(hub, R.id.ll_tongji);
        waitFor(() -> Weigh.shown(hub).contains("暂未开放！！！"));

        final RecyclerView rows = hub.findViewById(R.id.rv_bottom_list);
        waitFor(() -> rows.getChildCount() > 0);
        Screens.click(rows.getChildAt(0).findViewById(R.id.cl_root));
        Weigh.idle();
        Intent toDay = org.robolectric.Shadows.shadowOf(hub).getNextStartedActivity();
        assertEquals(NongHuDetailActivity.class.getName(), toDay.getComponent().getClassName());
        final NongHuDetailActivity day = Weigh.launch(NongHuDetailActivity.class, toDay);
        waitFor(() -> Weigh.shown(day).contains("350元") && Weigh.shown(day).contains("150斤"));
        assertTrue(Weigh.shown(day).contains("13800000004"));
    }

    /** With no deliveries today, the summary that a receiver search shows totals 0.0元. */
    @Test
    public void emptyDaySummaryTotalsNothing() throws Exception {
        MainActivity main = Weigh.main(Weigh.FARMER);
        final NongHuIndexActivity hub = Weigh.open(main, R.id.tv_f1, NongHuIndexActivity.class);
        Screens.waitForRequests();
        Weigh.type(hub, R.id.et_input_name, "王收购");
        Weigh.click(hub, R.id.tv_search);
        final TextView total = hub.findViewById(R.id.tv_total_money);
        waitFor(() -> total.isShown() && "0.0元".equals(total.getText().toString()));
    }
}
