package city.village.admin.cityvillage.weigh;

import static city.village.admin.cityvillage.weigh.Weigh.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.testing.Screens;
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

    /** Touches the row of a list down and up at its middle, as a finger does. */
    private static void tap(View row) {
        View list = (View) row.getParent();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Weigh.settle();
    }

    /** The row of a shown menu list that holds the text, null while there is none. */
    private static View menuRow(View root, String text) {
        if (root instanceof AdapterView) {
            for (int i = 0; i < ((AdapterView<?>) root).getChildCount(); i++) {
                if (Weigh.find(((AdapterView<?>) root).getChildAt(i), text) != null) {
                    return ((AdapterView<?>) root).getChildAt(i);
                }
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View row = menuRow(((ViewGroup) root).getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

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
        // picking variety, kind and spec narrows them to the one 75果 receipt (the variety menu
        // opens once the varieties have come)
        Screens.waitForRequests();
        Weigh.click(bySpec, R.id.tv_type);
        final View screen = bySpec.getWindow().getDecorView();
        for (final String pick : new String[]{"苹果", "红富士", "75果"}) {
            waitFor(() -> menuRow(screen, pick) != null);
            // the menu takes taps once it has slid in, and only as touches
            Weigh.settle();
            tap(menuRow(screen, pick));
        }
        Weigh.click(bySpec, R.id.tv_search);
        waitFor(() -> Weigh.shown(bySpec).contains("总金额\n100\n总净重\n50\n总毛重\n60\n总笔数\n1\n"));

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
        // two records of the same spec: the merge on saving keeps both, each with its own weight
        String[] ids = new String[2];
        for (int i = 0; i < 2; i++) {
            String saved = Weigh.receive(backend, "80", i == 0 ? "120" : "60", i == 0 ? "20" : "10", "2.5", "");
            ids[i] = JsonParser.parseString(saved).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("qrCodeInfo")
                    .getAsJsonArray("weighingInfoIds").get(0).getAsString();
        }
        Weigh.main(Weigh.STATION);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputInformationActivity.class)
                .putExtra("json", "{\"userId\":\"" + Weigh.farmerId(backend) + "\",\"name\":\"陈专家\",\"userPhone\":\"13800000003\"}")
                .putExtra("ids", "[\"" + ids[0] + "\",\"" + ids[1] + "\"]");
        final InputInformationActivity entry = Weigh.launch(InputInformationActivity.class, intent);
        final RecyclerView rows = entry.findViewById(R.id.rv_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 2 && Weigh.shown(entry).contains("80果"));
        assertTrue(Weigh.shown(entry).contains("陈专家"));
        Weigh.click(entry, R.id.tv_cancel);
        waitFor(entry::isFinishing);
        String records = Weigh.postJson(backend, Weigh.STATION,
                "a/weighinginfo/esWeighingInfo/getWeighingInfoByIds?ids=" + ids[0] + "&ids=" + ids[1], "{}");
        double net = 0;
        for (com.google.gson.JsonElement r : JsonParser.parseString(records).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list")) {
            net += r.getAsJsonObject().get("netWeight").getAsDouble();
        }
        assertEquals(records, 150, net, 0.001);
    }

    /** A statistics refresh that gets no answer ends and says so. */
    @Test
    public void specStatisticsRefreshWithoutAnswerEnds() throws Exception {
        Weigh.receive(backend, "80", "120", "20", "2.5", "A01");
        Weigh.main(Weigh.STATION);
        final TypeStatisticsActivity bySpec = Weigh.launch(TypeStatisticsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TypeStatisticsActivity.class));
        final SmartRefreshLayout pull = bySpec.findViewById(R.id.srl_list);
        waitFor(() -> Weigh.shown(bySpec).contains("总笔数\n1\n") && pull.getState() == RefreshState.None);
        Weigh.failAndSettle(backend, pull, false);
        assertEquals("网络错误，请稍后重试", Screens.lastMessage());
    }
}
