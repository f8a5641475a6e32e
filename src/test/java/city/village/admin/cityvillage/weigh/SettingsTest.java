package city.village.admin.cityvillage.weigh;

import static city.village.admin.cityvillage.weigh.Weigh.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.ui_cheng.SettingActivity;
import city.village.admin.cityvillage.ui_cheng.TypeSetActivity;
import city.village.admin.cityvillage.ui_cheng.UserNumberActivity;
import city.village.admin.cityvillage.ui_cheng.WeightUnitActivity;
import city.village.admin.cityvillage.ui_cheng.newVersion.NewIndexActivity;

/** The station's settings (J-WEI-17): piece units (J-WEI-18), the variety tree (J-WEI-19), customer numbers (J-WEI-20). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void settingsOpenUnitsTreeAndCustomerNumbers() throws Exception {
        NewIndexActivity index = Weigh.index();
        SettingActivity settings = Weigh.open(index, R.id.ll_shezhi, SettingActivity.class);

        final WeightUnitActivity units = Weigh.open(settings, R.id.ll_unit, WeightUnitActivity.class);
        waitFor(() -> Weigh.shown(units).contains("筐"));

        final TypeSetActivity tree = Weigh.open(settings, R.id.ll_type, TypeSetActivity.class);
        waitFor(() -> Weigh.shown(tree).contains("苹果") && Weigh.shown(tree).contains("红富士"));
        Weigh.click(tree, R.id.tv_add);
        View d = Weigh.dialogRoot();
        d.findViewById(R.id.tv_confirm).performClick();
        Weigh.idle();
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        Weigh.click(tree, R.id.tv_add);
        d = Weigh.dialogRoot();
        ((EditText) d.findViewById(R.id.et_input)).setText("梨");
        d.findViewById(R.id.tv_confirm).performClick();
        for (int i = 0; i < 10 && !Weigh.shown(tree).contains("梨"); i++) {
            Weigh.settle();
            Thread.sleep(100);
        }
        assertTrue(Weigh.shown(tree), Weigh.shown(tree).contains("梨"));

        final UserNumberActivity numbers = Weigh.open(settings, R.id.ll_user_number, UserNumberActivity.class);
        Weigh.settle();
        Weigh.click(numbers, R.id.tv_add);
        final RecyclerView rows = numbers.findViewById(R.id.rv_list);
        waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.tv_save).performClick();
        Weigh.idle();
        assertEquals("请输入客户编号", ShadowToast.getTextOfLatestToast());
        ((EditText) rows.getChildAt(0).findViewById(R.id.tv_name)).setText("A01");
        rows.getChildAt(0).findViewById(R.id.tv_save).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> Weigh.shown(numbers).contains("A01"));
    }
}
