package city.village.admin.cityvillage.weigh;

import static city.village.admin.cityvillage.weigh.Weigh.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputDevice;
import org.robolectric.shadows.ShadowInputEvent;

import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.ui_cheng.InputPrintActivity;
import city.village.admin.cityvillage.ui_cheng.PrintDetailActivity;
import city.village.admin.cityvillage.testing.Screens;

/**
 * A scan gun reads a farmer's code into the station: the code's keys and Enter arrive
 * from the gun's input device, and a P-/C- code fetches that farmer's unprinted records for the
 * print screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private final InputDevice gun = ShadowInputDevice.makeInputDeviceNamed("scan gun");

    /** Types the code and Enter from the scan gun. */
    private void scan(InputPrintActivity screen, String code) {
        KeyCharacterMap map = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD);
        for (KeyEvent e : map.getEvents(code.toCharArray())) {
            send(screen, e);
        }
        send(screen, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        send(screen, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Weigh.idle();
    }

    private void send(InputPrintActivity screen, KeyEvent e) {
        ((ShadowInputEvent) Shadow.extract(e)).setDevice(gun);
        screen.dispatchKeyEvent(e);
    }

    private static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void scanningAFarmersCodeFetchesHisUnprintedRecords() throws Exception {
        Weigh.receive(backend, "80", "120", "20", "2.5", "");
        String farmer = Weigh.farmerId(backend);
        Weigh.main(Weigh.STATION);
        final InputPrintActivity screen = Weigh.launch(InputPrintActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InputPrintActivity.class));

        // Short codes and codes of other kinds start no lookup.
        Dialog before = latest();
        scan(screen, "P-1");
        scan(screen, "X-" + farmer);
        assertSame(before, latest());

        scan(screen, "p-" + farmer);
        final Dialog loading = latest();
        assertNotSame(before, loading);
        assertTrue(loading.isShowing());
        waitFor(() -> !loading.isShowing());
        assertFalse(screen.isFinishing());
        // His unprinted rows go to the print screen.
        Intent toPrint = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(PrintDetailActivity.class.getName(), toPrint.getComponent().getClassName());
        PrintDetailActivity print = Weigh.launch(PrintDetailActivity.class, toPrint);
        Weigh.idle();
        assertTrue(Weigh.shown(print), Weigh.shown(print).contains("250.0元"));

        // A farmer with nothing unprinted gets the server's message.
        scan(screen, "C-nobody");
        waitFor(() -> "没有未打印的记录".equals(Screens.lastMessage()));
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aLookupThatFailsClosesTheScreen() throws Exception {
        Weigh.main(Weigh.STATION);
        final InputPrintActivity screen = Weigh.launch(InputPrintActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InputPrintActivity.class));
        backend.server().stop();
        scan(screen, "C-" + "123456");
        waitFor(screen::isFinishing);
    }
}
