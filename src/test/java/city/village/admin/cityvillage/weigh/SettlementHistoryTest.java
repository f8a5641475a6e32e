package city.village.admin.cityvillage.weigh;

import static city.village.admin.cityvillage.weigh.Weigh.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.testing.HeldAnswers;
import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.ui_cheng.SettlementDetailActivity;
import city.village.admin.cityvillage.ui_cheng.SettlementListFragment;

/**
 * A person's settlement history and the settlement it opens. Nothing in the tree hosts the list, so
 * it is shown in
 * a plain activity with the arguments its constructor takes; the days are settled the way the
 * settle screen sends them, one for the seeded farmer and one for a farmer added after him.
 */
@RunWith(RobolectricTestRunner.class)
public class SettlementHistoryTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void settlementHistoryListsThePersonsSettlementsAndOpensOne() throws Exception {
        Weigh.receive(backend, "80", "120", "20", "2.5", "");
        String farmer = Weigh.farmerId(backend);
        settle(farmer, "2");
        Weigh.postJson(backend, Weigh.STATION, "a/relation/agriAgentUserRelation/addUserRelationByAgent",
                "{\"name\":\"李农户\",\"phone\":\"13900000009\"}");
        Weigh.receive(backend, "75", "60", "10", "2", "");
        settle(Weigh.farmerId(backend), "1");
        String list = Weigh.postJson(backend, Weigh.STATION, "a/payhistory/esPayHistory/getPayHistoryByDeliveryPersonDate?deliveryPersonId=" + farmer + "&pageNo=1&pageSize=25", "{}");
        String id = JsonParser.parseString(list).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list")
                .get(0).getAsJsonObject().get("id").getAsString();
        Weigh.main(Weigh.STATION);

        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
        final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new SettlementListFragment(farmer, "", today, today)).commitNow();
        final RecyclerView rows = host.findViewById(R.id.rv_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && Weigh.shown(host).contains("陈专家"));
        String shown = Weigh.shown(host);
        assertFalse(shown, shown.contains("李农户"));
        assertTrue(shown, shown.contains("250\n") && shown.contains("微信"));

        Screens.click(rows.getChildAt(0).findViewById(R.id.tv_detail));
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(SettlementDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("id"));
        final SettlementDetailActivity settled = Weigh.launch(SettlementDetailActivity.class, detail);
        waitFor(() -> Weigh.shown(settled).contains("微信") && Weigh.shown(settled).contains("250"));
        assertTrue(Weigh.shown(settled).contains("陈专家"));

        // a next page that gets no answer ends instead of spinning on
        Weigh.failAndSettle(backend, host.findViewById(R.id.srl_list), true);
    }

    /** The system re-creates the list with its person and days; a list left before its answer drops it. */
    @Test
    public void listSurvivesRecreationAndLeaving() throws Exception {
        Weigh.receive(backend, "80", "120", "20", "2.5", "");
        String farmer = Weigh.farmerId(backend);
        settle(farmer, "2");
        Weigh.main(Weigh.STATION);
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
        final ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new SettlementListFragment(farmer, "", today, today)).commitNow();
        waitFor(() -> Weigh.shown(host.get()).contains("陈专家"));
        host.recreate();
        waitFor(() -> Weigh.shown(host.get()).contains("陈专家"));

        try (HeldAnswers answers = new HeldAnswers()) {
            Fragment left = new SettlementListFragment(farmer, "", today, today);
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, left).commitNow();
            answers.await();
            host.get().getSupportFragmentManager().beginTransaction().remove(left).commitNow();
            answers.release();
        }
    }

    /** Quotes the day's records and settles the person's day with the pay type. */
    private void settle(String person, String payId) throws Exception {
        String day = Weigh.quoteToday(backend);
        String saved = Weigh.postJson(backend, Weigh.STATION, "a/payhistory/esPayHistory/savePayHistory",
                "{\"deliveryPerson\":\"" + person + "\",\"weighingInfoDate\":\"" + day + "\",\"payId\":\"" + payId + "\"}");
        assertTrue(saved, saved.contains("\"result\":true"));
    }
}
