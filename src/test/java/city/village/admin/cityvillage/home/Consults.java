package city.village.admin.cityvillage.home;

import static city.village.admin.cityvillage.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.mainactivity.MainActivity;
import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.ui_circle.ContentDetailActivity;
import city.village.admin.cityvillage.ui_home.TechnologyConsultActivity;

/** Ways through the consultation screens shared by the tests. */
final class Consults {
    private Consults() {
    }

    /** The row of the list whose texts contain the text, once listed. */
    static int row(final ListView list, final String text) throws Exception {
        final int[] found = {-1};
        waitFor(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (Home.texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Home's consultation tile: the consultation list. */
    static TechnologyConsultActivity consultList(MainActivity main) {
        Intent toList = Home.tap(main, R.id.iv_jishuzixun, TechnologyConsultActivity.class);
        return Home.launch(TechnologyConsultActivity.class, toList);
    }

    /** The consultation list's row with the text, tapped: its detail screen. */
    static ContentDetailActivity openConsult(MainActivity main, String text) throws Exception {
        TechnologyConsultActivity list = consultList(main);
        ListView rows = list.findViewById(R.id.tech_con_list);
        int i = row(rows, text);
        Home.tapRow(rows, i);
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals(ContentDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        return Home.launch(ContentDetailActivity.class, toDetail);
    }

    /** The comments of the detail screen, as its list shows them. */
    static String comments(ContentDetailActivity detail) {
        return Home.itemTexts((androidx.recyclerview.widget.RecyclerView) detail.findViewById(R.id.mRecyclerView));
    }

    /** Two small pictures in the app's files, as a gallery would hold them. */
    static java.util.ArrayList<String> pictures() throws Exception {
        java.util.ArrayList<String> paths = new java.util.ArrayList<>();
        int[] colors = {android.graphics.Color.RED, android.graphics.Color.GREEN};
        for (int i = 0; i < colors.length; i++) {
            android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
            b.eraseColor(colors[i]);
            java.io.File f = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "pic" + i + ".png");
            java.io.FileOutputStream out = new java.io.FileOutputStream(f);
            b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            paths.add(f.getAbsolutePath());
        }
        return paths;
    }

    /**
     * On the publish screen: the add cell of the picture grid opens the picker, which answers with
     * the pictures; then the text is written and sent.
     */
    static void publishWithPictures(city.village.admin.cityvillage.ui_home.PolicyPublishActivity publish, String text)
            throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        android.widget.GridView grid = publish.findViewById(R.id.pub_con_mygridview);
        Home.tapRow(grid, 0);
        Intent toPicker = shadowOf(publish).getNextStartedActivity();
        assertTrue(toPicker != null);
        shadowOf(publish).receiveResult(toPicker, android.app.Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(com.foamtrace.photopicker.PhotoPickerActivity.EXTRA_RESULT, pictures()));
        assertEquals(3, grid.getAdapter().getCount());
        ((EditText) publish.findViewById(R.id.public_content_edittext)).setText(text);
        Screens.click(publish, R.id.pub_content_sure);
    }

    /** Opens the comment dialog with the button and sends the text. */
    static void comment(ContentDetailActivity detail, int button, String text) {
        Screens.click(detail, button);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment f = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("commentDialog");
        Dialog d = f.getDialog();
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.mEditComment)).setText(text);
        Screens.click(d.findViewById(R.id.mTvCommit));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
