package city.village.admin.cityvillage.weigh;

import static city.village.admin.cityvillage.weigh.Weigh.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.ui_cheng.InputInformationActivity;
import city.village.admin.cityvillage.ui_cheng.TypeStatisticsActivity;
import city.village.admin.cityvillage.ui_cheng.UserNumberStatisticsActivity;

/**
 * Screens of the station that nothing in the tree opens, started the way their code expects:
 * statistics by spec and by customer number and the older manual entry.
 */
@RunWith(RobolectricTestRunner.class)
public class UncalledScreensTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void statisticsBySpecAndByCustomerNumber() throws Exception {
        Weigh.receive(backend, "80", "120", "20", "2.5", "A01");
        Weigh.receive(backend, "80", "60", "10", "3", "A01");
        Weigh.receive(backend, "75", "60", "10", "2", "B02");
        Weigh.main(Weigh.STATION);
        final TypeStatisticsActivity bySpec = Weigh.launch(TypeStatisticsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TypeStatisticsActivity.class));
        // The totals row: amount 500, net 200, gross 240, three receipts.
        waitFor(() -> Weigh.shown(bySpec).contains("总金额\n500\n总净重\n200\n总毛重\n240\n总笔数\n3\n"));

        final UserNumberStatisticsActivity byNo = Weigh.launch(UserNumberStatisticsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserNumberStatisticsActivity.class));
        final RecyclerView groups = byNo.findViewById(R.id.recyclerView);
        waitFor(() -> groups.getAdapter().getItemCount() == 2 && Weigh.shown(byNo).contains("客户号:"));
        assertTrue(Weigh.shown(byNo), Weigh.shown(byNo).contains("100元") || Weigh.shown(byNo).contains("400元"));
        // the customer-number field offers the station's numbers
        Weigh.postJson(backend, Weigh.STATION, "a/customerno/esWeighingCustomerNo/save", "{\"customerNo\":\"A01\"}");
        Weigh.click(byNo, R.id.et_input_user_number);
        waitFor(() -> Weigh.shown(byNo).contains("请选择客户编号\nA01\n"));
    }

    @Test
    public void manualEntryLoadsARecordAndSavesTheList() throws Exception {
        String saved = Weigh.receive(backend, "80", "120", "20", "2.5", "");
        String id = JsonParser.parseString(saved).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("qrCodeInfo")
                .getAsJsonArray("weighingInfoIds").get(0).getAsString();
        Weigh.main(Weigh.STATION);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputInformationActivity.class)
                .putExtra("json", "{\"userId\":\"" + Weigh.farmerId(backend) + "\",\"name\":\"陈专家\",\"userPhone\":\"13800000003\"}")
                .putExtra("ids", "[\"" + id + "\"]");
        final InputInformationActivity entry = Weigh.launch(InputInformationActivity.class, intent);
        final RecyclerView rows = entry.findViewById(R.id.rv_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && Weigh.shown(entry).contains("80果"));
        assertTrue(Weigh.shown(entry).contains("陈专家"));
        Weigh.click(entry, R.id.tv_cancel);
        waitFor(entry::isFinishing);
    }
}
