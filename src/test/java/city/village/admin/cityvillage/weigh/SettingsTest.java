package city.village.admin.cityvillage.weigh;

import static city.village.admin.cityvillage.weigh.Weigh.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.ui_cheng.AddBigTypeActivity;
import city.village.admin.cityvillage.ui_cheng.AddTypeActivity;
import city.village.admin.cityvillage.ui_cheng.SettingActivity;
import city.village.admin.cityvillage.ui_cheng.TypeSetActivity;
import city.village.admin.cityvillage.ui_cheng.UserNumberActivity;
import city.village.admin.cityvillage.ui_cheng.WeightUnitActivity;

/** The station's settings: piece units, the variety tree, customer numbers. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void settingsOpenCustomerNumbers() throws Exception {
        SettingActivity settings = Weigh.open(Weigh.index(), R.id.ll_shezhi, SettingActivity.class);
        final UserNumberActivity numbers = Weigh.open(settings, R.id.ll_user_number, UserNumberActivity.class);
        quiet();
        Weigh.click(numbers, R.id.tv_add);
        final RecyclerView rows = numbers.findViewById(R.id.rv_list);
        waitFor(() -> rows.getChildCount() == 1);
        Screens.click(rows.getChildAt(0).findViewById(R.id.tv_save));
        Weigh.idle();
        assertEquals("请输入客户编号", Screens.lastMessage());
        ((EditText) rows.getChildAt(0).findViewById(R.id.tv_name)).setText("A01");
        Screens.click(rows.getChildAt(0).findViewById(R.id.tv_save));
        waitFor(() -> "保存成功".equals(Screens.lastMessage()));
        waitFor(() -> Weigh.shown(numbers).contains("A01"));
    }

    @Test
    public void pieceUnitsAddedAndDeleted() throws Exception {
        SettingActivity settings = Weigh.open(Weigh.index(), R.id.ll_shezhi, SettingActivity.class);
        final WeightUnitActivity units = Weigh.open(settings, R.id.ll_unit, WeightUnitActivity.class);
        final RecyclerView rows = units.findViewById(R.id.rv_list);
        waitFor(() -> "筐\n2\n".equals(texts(rows)));
        Weigh.click(units, R.id.tv_add);
        Screens.click(rowAt(rows, 1).findViewById(R.id.tv_save));
        Weigh.idle();
        assertEquals("请输入件数单位", Screens.lastMessage());
        unit(rows, 1, "袋", "0.5");
        reloaded(units, 2);
        waitFor(() -> "筐\n2\n袋\n0.5\n".equals(texts(rows)));
        Weigh.click(units, R.id.tv_add);
        unit(rows, 2, "箱", "1.5");
        reloaded(units, 3);
        waitFor(() -> "筐\n2\n袋\n0.5\n箱\n1.5\n".equals(texts(rows)));

        Screens.click(rowAt(rows, 0).findViewById(R.id.tv_delete));
        Weigh.idle();
        Screens.click(Weigh.dialogRoot().findViewById(R.id.tv_confirm));
        waitFor(() -> "袋\n0.5\n箱\n1.5\n".equals(texts(rows)));
        final WeightUnitActivity again = Weigh.open(settings, R.id.ll_unit, WeightUnitActivity.class);
        final RecyclerView saved = again.findViewById(R.id.rv_list);
        waitFor(() -> "袋\n0.5\n箱\n1.5\n".equals(texts(saved)));
    }

    @Test
    public void varietyTreeGrowsByLevelAndLosesASpec() throws Exception {
        SettingActivity settings = Weigh.open(Weigh.index(), R.id.ll_shezhi, SettingActivity.class);
        final TypeSetActivity tree = Weigh.open(settings, R.id.ll_type, TypeSetActivity.class);
        final RecyclerView larges = tree.findViewById(R.id.rv_list);
        waitFor(() -> "苹果\n红富士\n80果\n75果\n残果\n".equals(texts(larges)));
        Screens.click(own(tree, R.id.tv_add));
        Weigh.idle();
        name("");
        assertEquals("请输入名称", Screens.lastMessage());
        Screens.click(own(tree, R.id.tv_add));
        Weigh.idle();
        name("梨");
        waitFor(() -> "梨\n苹果\n红富士\n80果\n75果\n残果\n".equals(texts(larges)));

        Screens.click(rowOf(larges, "梨").findViewById(R.id.tv_add));
        Weigh.idle();
        name("秋月");
        waitFor(() -> texts(larges).startsWith("梨\n秋月\n苹果"));
        for (String spec : new String[]{"大果", "小果"}) {
            Screens.click(rowOf((RecyclerView) rowOf(larges, "梨").findViewById(R.id.rv_list), "秋月").findViewById(R.id.tv_add));
            Weigh.idle();
            name(spec);
            waitFor(() -> texts(larges).contains(spec));
        }
        assertEquals("梨\n秋月\n大果\n小果\n苹果\n红富士\n80果\n75果\n残果\n", texts(larges));
        RecyclerView specs = rowOf((RecyclerView) rowOf(larges, "梨").findViewById(R.id.rv_list), "秋月").findViewById(R.id.rv_list);
        Screens.click(rowOf(specs, "小果").findViewById(R.id.tv_del));
        Weigh.idle();
        assertTrue(Weigh.clickText(Weigh.dialogRoot(), "确定"));
        waitFor(() -> "梨\n秋月\n大果\n苹果\n红富士\n80果\n75果\n残果\n".equals(texts(larges)));

        // The older screens of the same tree, which nothing opens: the small varieties of a large
        // one, and from a row the specs of that small variety.
        String saved = Weigh.postJson(backend, Weigh.STATION, "a/largevariety/esLargeVariety/getEsLargeVariety", "{}");
        String pear = JsonParser.parseString(saved).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        AddBigTypeActivity smalls = Weigh.launch(AddBigTypeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddBigTypeActivity.class).putExtra("id", pear));
        final RecyclerView smallRows = smalls.findViewById(R.id.rv_list);
        waitFor(() -> "秋月\n".equals(texts(smallRows)));
        Intent toSpecs = Weigh.tap(smalls, R.id.tv_add_type, AddTypeActivity.class);
        final AddTypeActivity specScreen = Weigh.launch(AddTypeActivity.class, toSpecs);
        final RecyclerView specRows = specScreen.findViewById(R.id.rv_list);
        waitFor(() -> "大果\n".equals(texts(specRows)));
        Weigh.click(specScreen, R.id.tv_add);
        View row = rowAt(specRows, 1);
        ((EditText) row.findViewById(R.id.tv_name)).setText("中果");
        Screens.click(row.findViewById(R.id.tv_save));
        Weigh.idle();
        assertEquals("请输入序号", Screens.lastMessage());
        ((EditText) row.findViewById(R.id.tv_sort)).setText("1");
        Screens.click(row.findViewById(R.id.tv_save));
        quiet();
        waitFor(() -> "大果\n中果\n1\n".equals(texts(specRows)));
    }

    /** Types the name into the showing input dialog and confirms it. */
    private static void name(String text) {
        View d = Weigh.dialogRoot();
        ((EditText) d.findViewById(R.id.et_input)).setText(text);
        Screens.click(d.findViewById(R.id.tv_confirm));
        Weigh.idle();
    }

    /** Fills the unit row at the position and saves it. */
    private static void unit(RecyclerView rows, int position, String name, String weight) {
        View row = rowAt(rows, position);
        ((EditText) row.findViewById(R.id.tv_name)).setText(name);
        ((EditText) row.findViewById(R.id.tv_weight)).setText(weight);
        Screens.click(row.findViewById(R.id.tv_save));
    }

    /** The view with this id in the screen's own layout (rows of its list reuse some ids). */
    private static View own(android.app.Activity a, int id) {
        ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == id) {
                return root.getChildAt(i);
            }
        }
        return null;
    }

    /** The list's row at the position, scrolled into view and laid out (a row fills its list). */
    private static View rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The row whose name field shows this text. */
    private static View rowOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = rowAt(list, i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.tv_name)).getText())) {
                return row;
            }
        }
        return null;
    }

    /**
     * Texts of all rows of the list in order (their values, not the words of their buttons), each row
     * brought into view in turn, nested lists likewise.
     */
    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        } else if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                sb.append(texts(rowAt(list, i)));
            }
        } else if (v instanceof TextView) {
            if (((TextView) v).getText().length() > 0 && !v.hasOnClickListeners()) {
                sb.append(((TextView) v).getText()).append('\n');
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /**
     * Waits until the unit screen shows the rows that its reload after a save brought back (each
     * with its id): the reload drops a row added in the meantime.
     */
    @SuppressWarnings("unchecked")
    private static void reloaded(WeightUnitActivity units, int count) throws Exception {
        final java.lang.reflect.Field rows = WeightUnitActivity.class.getDeclaredField("list");
        rows.setAccessible(true);
        waitFor(() -> {
            java.util.List<city.village.admin.cityvillage.bean.WeightUnitItem> list =
                    (java.util.List<city.village.admin.cityvillage.bean.WeightUnitItem>) rows.get(units);
            return list.size() == count && list.stream().allMatch(item -> item.getId() != null);
        });
    }

    /** Lets the screen's requests, and those their answers start, finish and their answers arrive. */
    private static void quiet() throws Exception {
        Screens.waitForRequests();
    }
}
