package city.village.admin.cityvillage.weigh;

import static city.village.admin.cityvillage.weigh.Weigh.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.ui_cheng.ShouHuoInfoActivity;
import city.village.admin.cityvillage.ui_cheng.ShouHuoItemDetailActivity;
import city.village.admin.cityvillage.ui_cheng.newVersion.NewIndexActivity;

/**
 * One day's receipts by person: editing a record, splitting off small or defective fruit,
 * deleting a person's records and publishing his prices.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** 陈专家 delivers 80果 (net 100 at 2.5) and 75果 (net 50 at 2), 张三 80果 (net 30 at 2). */
    private ShouHuoItemDetailActivity receipts() throws Exception {
        Weigh.receive(backend, "80", "120", "20", "2.5", "A01");
        Weigh.receive(backend, "75", "60", "10", "2", "A02");
        Weigh.postJson(backend, Weigh.STATION, "a/relation/agriAgentUserRelation/addUserRelationByAgent",
                "{\"name\":\"张三\",\"phone\":\"13900000009\",\"remarks\":\"\"}");
        Weigh.receive(backend, "80", "30", "0", "2", "A01");
        NewIndexActivity index = Weigh.index();
        final ShouHuoInfoActivity days = Weigh.open(index, R.id.ll_mingxi, ShouHuoInfoActivity.class);
        waitFor(() -> Weigh.shown(days).contains("410元"));
        Screens.click(((RecyclerView) days.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.cl_root));
        Weigh.idle();
        Intent toDetail = Shadows.shadowOf(days).getNextStartedActivity();
        final ShouHuoItemDetailActivity detail = Weigh.launch(ShouHuoItemDetailActivity.class, toDetail);
        final RecyclerView persons = detail.findViewById(R.id.recyclerView);
        waitFor(() -> persons.getAdapter().getItemCount() == 2);
        Weigh.settle();
        return detail;
    }

    /** The laid-out row of the list showing this text, scrolled to (each row fills the list). */
    private static View scrollTo(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Weigh.idle();
            View row = Weigh.row(list, text);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    /** The row of the person with this name. */
    private static View person(ShouHuoItemDetailActivity detail, String name) {
        return scrollTo(detail.findViewById(R.id.recyclerView), name);
    }

    /** The product row of the person's record of this spec (his records are of one product). */
    private static View product(ShouHuoItemDetailActivity detail, String name, String spec) {
        RecyclerView groups = person(detail, name).findViewById(R.id.rv_list);
        return scrollTo(groups.getChildAt(0).findViewById(R.id.rv_list), spec + "(0星)");
    }

    private static void type(int id, String text) {
        ((EditText) Weigh.dialogRoot().findViewById(id)).setText(text);
    }

    @Test
    public void editingARecordShowsItsNewWeightAndAmount() throws Exception {
        final ShouHuoItemDetailActivity detail = receipts();
        Screens.click(product(detail, "陈专家", "80果").findViewById(R.id.tv_edit));
        Weigh.idle();
        type(R.id.tv_tare_weight, ".");
        type(R.id.tv_tare_weight, "25");
        type(R.id.tv_unit_price, "3");
        type(R.id.tv_packaging_fee, "5");
        assertEquals("290.00", ((TextView) Weigh.dialogRoot().findViewById(R.id.tv_total_price)).getText().toString());
        Screens.click(Weigh.dialogRoot().findViewById(R.id.tv_confirm));
        waitFor(() -> Weigh.find(person(detail, "陈专家"), "390元") != null);
        View row = product(detail, "陈专家", "80果");
        assertEquals("95.00", ((TextView) row.findViewById(R.id.tv_net_weight)).getText().toString());
        assertEquals("290", ((TextView) row.findViewById(R.id.tv_total_price)).getText().toString());
        assertTrue(Weigh.find(person(detail, "张三"), "60元") != null);
    }

    @Test
    public void splittingOffSmallFruitAddsItsRecordUnderTheProduct() throws Exception {
        final ShouHuoItemDetailActivity detail = receipts();
        Screens.click(product(detail, "陈专家", "80果").findViewById(R.id.tv_separate));
        // The spec and unit lists load with the dialog; the spec offered is the other one.
        waitFor(() -> "75果".equals(((TextView) Weigh.dialogRoot().findViewById(R.id.tv_type_small)).getText().toString())
                && ((RecyclerView) Weigh.dialogRoot().findViewById(R.id.rv_quantity)).getAdapter().getItemCount() > 0);
        Screens.click(Weigh.dialogRoot().findViewById(R.id.tv_confirm));
        assertEquals("请输入净重", Screens.lastMessage());
        type(R.id.tv_net_weight, ".");
        type(R.id.tv_net_weight, "10");
        type(R.id.tv_unit_price, "1.5");
        Screens.click(Weigh.dialogRoot().findViewById(R.id.tv_confirm));
        waitFor(() -> Weigh.find(person(detail, "陈专家"), "340元") != null);
        View row = product(detail, "陈专家", "80果");
        assertEquals("90", ((TextView) row.findViewById(R.id.tv_net_weight)).getText().toString());
        RecyclerView children = row.findViewById(R.id.rv_list);
        assertEquals(1, children.getAdapter().getItemCount());
        View child = children.getChildAt(0);
        assertEquals("75果", ((TextView) child.findViewById(R.id.tv_type_small)).getText().toString());
        assertEquals("10", ((TextView) child.findViewById(R.id.tv_net_weight)).getText().toString());
        assertEquals("15", ((TextView) child.findViewById(R.id.tv_total_price)).getText().toString());
    }

    @Test
    public void deletingAPersonsRecordsLeavesTheOthers() throws Exception {
        final ShouHuoItemDetailActivity detail = receipts();
        Screens.click(person(detail, "陈专家").findViewById(R.id.ll_delete));
        Weigh.idle();
        Screens.click(Weigh.dialogRoot().findViewById(R.id.tv_confirm));
        final RecyclerView persons = detail.findViewById(R.id.recyclerView);
        waitFor(() -> persons.getAdapter().getItemCount() == 1);
        assertFalse(Weigh.shown(detail).contains("陈专家"));
        assertTrue(Weigh.shown(detail).contains("张三") && Weigh.shown(detail).contains("60元"));
    }

    @Test
    public void publishingAPersonsPricesLocksHisRecords() throws Exception {
        final ShouHuoItemDetailActivity detail = receipts();
        // Defective fruit split off goes under the hidden spec and needs no price to publish.
        Screens.click(product(detail, "陈专家", "80果").findViewById(R.id.tv_defective));
        waitFor(() -> "残果".equals(((TextView) Weigh.dialogRoot().findViewById(R.id.tv_type_small)).getText().toString()));
        type(R.id.tv_net_weight, "5");
        Screens.click(Weigh.dialogRoot().findViewById(R.id.tv_confirm));
        waitFor(() -> ((RecyclerView) product(detail, "陈专家", "80果").findViewById(R.id.rv_list)).getAdapter().getItemCount() == 1);
        Screens.click(person(detail, "陈专家").findViewById(R.id.tv_release));
        Weigh.idle();
        assertTrue(Weigh.clickText(Weigh.dialogRoot(), "确定"));
        waitFor(() -> !person(detail, "陈专家").findViewById(R.id.tv_release).isEnabled());
        assertFalse(product(detail, "陈专家", "75果").findViewById(R.id.tv_edit).isEnabled());
        assertTrue(person(detail, "张三").findViewById(R.id.tv_release).isEnabled());
    }
}
