package city.village.admin.cityvillage.weigh;

import static city.village.admin.cityvillage.weigh.Weigh.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.ui_cheng.newVersion.NewIndexActivity;
import city.village.admin.cityvillage.ui_cheng.newVersion.NongHuActivity;

/** Managing the station's farmers: add, refuse a twin, edit the remark, search, delete. */
@RunWith(RobolectricTestRunner.class)
public class FarmersTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private static void fillDialog(String name, String phone, String remarks) {
        View d = Weigh.dialogRoot();
        ((EditText) d.findViewById(R.id.et_name)).setText(name);
        ((EditText) d.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) d.findViewById(R.id.et_remarks)).setText(remarks);
        Screens.click(d.findViewById(R.id.ll_save));
        Weigh.idle();
    }

    /**
     * Lets the list's pull-to-refresh, which the screen starts after each change, run and bring its
     * answer, so that no reload answers after the next step.
     */
    private static void refreshed(NongHuActivity farmers) throws Exception {
        final com.scwang.smart.refresh.layout.SmartRefreshLayout list = farmers.findViewById(R.id.srl_list);
        Weigh.settle();
        waitFor(() -> list.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
    }

    @Test
    public void addEditSearchAndDeleteFarmers() throws Exception {
        NewIndexActivity index = Weigh.index();
        final NongHuActivity farmers = Weigh.open(index, R.id.ll_nonghu, NongHuActivity.class);
        final RecyclerView rows = farmers.findViewById(R.id.recyclerView);
        waitFor(() -> Weigh.shown(farmers).contains("陈专家"));
        refreshed(farmers);

        Weigh.click(farmers, R.id.ll_add);
        fillDialog("", "13900000009", "");
        assertEquals("请输入姓名", Screens.lastMessage());
        fillDialog("张三", "13900000009", "种苹果");
        waitFor(() -> "添加成功".equals(Screens.lastMessage()));
        waitFor(() -> Weigh.shown(farmers).contains("张三") && Weigh.shown(farmers).contains("种苹果"));
        refreshed(farmers);

        Weigh.click(farmers, R.id.ll_add);
        fillDialog("张三丰", "13900000009", "");
        waitFor(() -> "该农户已添加".equals(Screens.lastMessage()));
        refreshed(farmers);

        Screens.click(Weigh.row(rows, "张三").findViewById(R.id.ll_remark));
        Weigh.idle();
        fillDialog("张三", "13900000009", "只收80果");
        waitFor(() -> "修改成功".equals(Screens.lastMessage()));
        refreshed(farmers);

        ((EditText) farmers.findViewById(R.id.et_input)).setText("张");
        Weigh.click(farmers, R.id.tv_search);
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && Weigh.shown(farmers).contains("只收80果"));
        assertTrue(Weigh.shown(farmers).contains("张三"));

        Screens.click(Weigh.row(rows, "张三").findViewById(R.id.ll_delete));
        Weigh.idle();
        Screens.click(Weigh.dialogRoot().findViewById(R.id.tv_confirm));
        waitFor(() -> "删除成功".equals(Screens.lastMessage()));
        refreshed(farmers);
        ((EditText) farmers.findViewById(R.id.et_input)).setText("");
        Weigh.click(farmers, R.id.tv_search);
        waitFor(() -> Weigh.shown(farmers).contains("陈专家") && rows.getAdapter().getItemCount() == 1);
        assertFalse(Weigh.shown(farmers).contains("张三"));
    }
}
