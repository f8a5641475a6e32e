package city.village.admin.cityvillage.weigh;

import static city.village.admin.cityvillage.weigh.Weigh.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.ui_cheng.OneKeyActivity;
import city.village.admin.cityvillage.ui_cheng.PriceManagerActivity;
import city.village.admin.cityvillage.ui_cheng.UpdateUserPriceActivity;
import city.village.admin.cityvillage.ui_cheng.newVersion.NewIndexActivity;

/**
 * Quoting from price management: one day's prices in one go and per-user prices, each saved to the
 * stand-in and read back from it.
 */
@RunWith(RobolectricTestRunner.class)
public class PricesTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private PriceManagerActivity prices() throws Exception {
        Weigh.receive(backend, "80", "120", "20", "2.5", "A01");
        Weigh.receive(backend, "75", "60", "10", "2", "A02");
        NewIndexActivity index = Weigh.index();
        final PriceManagerActivity prices = Weigh.open(index, R.id.ll_baojia, PriceManagerActivity.class);
        waitFor(() -> Weigh.shown(prices).contains("当日报价发布"));
        Weigh.settle();
        return prices;
    }

    /** The station's records of today as the per-person price screen reads them. */
    private String todaysPrices() throws Exception {
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
        return Weigh.postJson(backend, Weigh.STATION, "a/weighinginfo/esWeighingInfo/getWeighingInfoByDeliveryPersonDate?dateName="
                + day + "&deliveryPerson=&deliveryPersonId=&pageNo=1&pageSize=25", "{}");
    }

    /** The shown edit boxes under the view, in layout order. */
    private static java.util.List<EditText> edits(android.view.View root) {
        java.util.List<EditText> out = new java.util.ArrayList<>();
        if (root.getVisibility() != android.view.View.VISIBLE) {
            return out;
        }
        if (root instanceof EditText) {
            out.add((EditText) root);
        } else if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.addAll(edits(g.getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void oneKeyQuoteSavesEveryPriceOfTheDay() throws Exception {
        PriceManagerActivity prices = prices();
        RecyclerView rows = prices.findViewById(R.id.recyclerView);
        Screens.click(rows.getChildAt(0).findViewById(R.id.tv_one_key));
        Weigh.idle();
        Intent toOneKey = shadowOf(prices).getNextStartedActivity();
        assertEquals(OneKeyActivity.class.getName(), toOneKey.getComponent().getClassName());
        final OneKeyActivity oneKey = Weigh.launch(OneKeyActivity.class, toOneKey);
        final RecyclerView groups = oneKey.findViewById(R.id.recyclerView);
        waitFor(() -> Weigh.shown(oneKey).contains("80果") && Weigh.shown(oneKey).contains("75果"));
        Weigh.settle();
        java.util.List<EditText> edits = edits(groups);
        assertEquals(2, edits.size());
        edits.get(0).setText("3.5");
        edits.get(1).setText("1.5");
        // a save that gets no answer says so and keeps the screen
        backend.cutOff();
        Weigh.click(oneKey, R.id.tv_confirm);
        Screens.click(Weigh.dialogRoot().findViewById(R.id.tv_confirm));
        waitFor(() -> "保存失败，请重试".equals(Screens.lastMessage()));
        assertFalse(oneKey.isFinishing());
        backend.reconnect();
        Weigh.click(oneKey, R.id.tv_confirm);
        Screens.click(Weigh.dialogRoot().findViewById(R.id.tv_confirm));
        waitFor(oneKey::isFinishing);
        String saved = todaysPrices();
        assertTrue(saved, saved.contains("3.5") && saved.contains("1.5"));
        assertEquals(1000012, shadowOf(oneKey).getResultCode());
    }

    @Test
    public void perUserPriceIsSavedForThatPersonsRecords() throws Exception {
        PriceManagerActivity prices = prices();
        RecyclerView rows = prices.findViewById(R.id.recyclerView);
        Screens.click(rows.getChildAt(0).findViewById(R.id.tv_update_price));
        Weigh.idle();
        Intent toUser = shadowOf(prices).getNextStartedActivity();
        assertEquals(UpdateUserPriceActivity.class.getName(), toUser.getComponent().getClassName());
        final UpdateUserPriceActivity user = Weigh.launch(UpdateUserPriceActivity.class, toUser);
        final RecyclerView people = user.findViewById(R.id.recyclerView);
        waitFor(() -> Weigh.shown(user).contains("陈专家 13800000003"));
        Weigh.settle();
        java.util.List<EditText> edits = edits(people);
        assertTrue(String.valueOf(edits.size()), edits.size() >= 1);
        edits.get(0).setText(".");
        edits.get(0).setText("4.25");
        Screens.click(Weigh.row(people, "陈专家 13800000003").findViewById(R.id.tv_save));
        Weigh.idle();
        Screens.click(Weigh.dialogRoot().findViewById(R.id.tv_confirm));
        waitFor(() -> todaysPrices().contains("4.25"));
    }
}
