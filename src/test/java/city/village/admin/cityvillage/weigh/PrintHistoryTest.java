package city.village.admin.cityvillage.weigh;

import static city.village.admin.cityvillage.weigh.Weigh.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.testing.HeldAnswers;
import city.village.admin.cityvillage.ui_cheng.PrintListFragment;

/**
 * A person's print history for a date range. Nothing in the tree hosts the list, so it
 * is shown in a plain activity with the arguments its constructor takes; the prints are recorded
 * the way the print path saves them.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintHistoryTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void printHistoryListsThePersonsPrintsInTheRange() throws Exception {
        Weigh.receive(backend, "80", "120", "20", "2.5", "A01");
        Weigh.receive(backend, "75", "60", "10", "2", "A02");
        String farmer = Weigh.farmerId(backend);
        String day = Weigh.today();
        Weigh.postJson(backend, Weigh.STATION, "a/printhistory/esPrintHistory/savePrintHistory",
                "{\"deliveryPerson\":\"" + farmer + "\",\"weighingInfoDate\":\"" + day + "\"}");
        Weigh.main(Weigh.STATION);

        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new PrintListFragment(farmer, "", today, today)).commitNow();
        final RecyclerView rows = host.findViewById(R.id.rv_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && Weigh.shown(host).contains("陈专家"));
        assertTrue(Weigh.shown(host), Weigh.shown(host).contains("350"));

        FragmentActivity other = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        other.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new PrintListFragment(farmer, "", "2000-01-02", "2000-01-01")).commitNow();
        final RecyclerView none = other.findViewById(R.id.rv_list);
        Weigh.settle();
        Weigh.settle();
        assertEquals(0, none.getAdapter().getItemCount());

        // a refresh that gets no answer ends instead of spinning on
        Weigh.failAndSettle(backend, host.findViewById(R.id.srl_list), false);
    }

    /** The system re-creates the list with its person and days; a list left before its answer drops it. */
    @Test
    public void listSurvivesRecreationAndLeaving() throws Exception {
        Weigh.receive(backend, "80", "120", "20", "2.5", "A01");
        String farmer = Weigh.farmerId(backend);
        Weigh.postJson(backend, Weigh.STATION, "a/printhistory/esPrintHistory/savePrintHistory",
                "{\"deliveryPerson\":\"" + farmer + "\",\"weighingInfoDate\":\"" + Weigh.today() + "\"}");
        Weigh.main(Weigh.STATION);
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
        final ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new PrintListFragment(farmer, "", today, today)).commitNow();
        waitFor(() -> Weigh.shown(host.get()).contains("陈专家"));
        host.recreate();
        waitFor(() -> Weigh.shown(host.get()).contains("陈专家"));

        try (HeldAnswers answers = new HeldAnswers()) {
            Fragment left = new PrintListFragment(farmer, "", today, today);
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, left).commitNow();
            answers.await();
            host.get().getSupportFragmentManager().beginTransaction().remove(left).commitNow();
            answers.release();
        }
    }
}
