package city.village.admin.cityvillage.weigh;

import static city.village.admin.cityvillage.weigh.Weigh.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.ui_cheng.newVersion.NewIndexActivity;
import city.village.admin.cityvillage.ui_cheng.newVersion.NewWeightActivity;
import city.village.admin.cityvillage.testing.Screens;

/** The station's home figures and receiving goods. */
@RunWith(RobolectricTestRunner.class)
public class ReceivingTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** Home shows today's received net weight and unpaid amount, computed from the receipts. */
    @Test
    public void homeShowsTodaysFigures() throws Exception {
        Weigh.receive(backend, "80", "120", "20", "2.5", "");
        Weigh.receive(backend, "75", "60", "10", "2", "");
        final NewIndexActivity index = Weigh.index();
        final TextView weight = index.findViewById(R.id.tv_shouhuo);
        final TextView amount = index.findViewById(R.id.tv_jine);
        waitFor(() -> "150斤".equals(weight.getText().toString()));
        assertEquals("350元", amount.getText().toString());
    }

    /**
     * Picking farmer and spec, entering gross, tare, price and pieces saves one receipt with its
     * piece count; home then counts it.
     */
    @Test
    public void receiveGoodsFromAFarmer() throws Exception {
        org.robolectric.android.controller.ActivityController<NewIndexActivity> home = Weigh.indexController();
        final NewIndexActivity index = home.get();
        final TextView weight = index.findViewById(R.id.tv_shouhuo);
        waitFor(() -> "0斤".equals(weight.getText().toString()));
        final NewWeightActivity receive = Weigh.open(index, R.id.ll_shouhuo, NewWeightActivity.class);

        Weigh.click(receive, R.id.ll_add);
        assertEquals("请先选择品种规格", Screens.lastMessage());

        Weigh.click(receive, R.id.ll_nonghu);
        waitFor(() -> Weigh.dialog() != null && Weigh.find(Weigh.dialogRoot(), "陈专家 13800000003") != null);
        assertTrue(Weigh.clickText(Weigh.dialogRoot(), "陈专家 13800000003"));
        final TextView farmer = receive.findViewById(R.id.tv_nonghu);
        assertEquals("陈专家 13800000003", farmer.getText().toString());

        Weigh.click(receive, R.id.ll_type);
        waitFor(() -> Weigh.dialog() != null && Weigh.find(Weigh.dialogRoot(), "75果") != null);
        assertTrue(Weigh.clickText(Weigh.dialogRoot(), "75果"));
        assertEquals("苹果 红富士 75果", ((TextView) receive.findViewById(R.id.tv_type)).getText().toString());

        // a lone decimal point, as a user starts typing "0.5", is no number yet and no crash
        Weigh.type(receive, R.id.et_maozhong, ".");
        Weigh.type(receive, R.id.et_maozhong, "130");
        Weigh.type(receive, R.id.et_pizhong, "10");
        Weigh.type(receive, R.id.et_danjia, "3");
        Weigh.type(receive, R.id.et_jianshu, "6");
        assertEquals("120", ((TextView) receive.findViewById(R.id.et_jingzhong)).getText().toString());
        assertEquals("360", ((TextView) receive.findViewById(R.id.et_zongjia)).getText().toString());
        Weigh.click(receive, R.id.ll_add);
        waitFor(receive::isFinishing);
        assertEquals("保存成功", Screens.lastMessage());
        String saved = Weigh.postJson(backend, Weigh.STATION, "a/relation/agriAgentUserRelation/getRevenueByToday", "{}");
        assertTrue(saved, saved.contains("\"quantity\":\"6\""));

        home.pause().resume();
        waitFor(() -> "120斤".equals(weight.getText().toString()));
        assertEquals("360元", ((TextView) index.findViewById(R.id.tv_jine)).getText().toString());
    }
}
