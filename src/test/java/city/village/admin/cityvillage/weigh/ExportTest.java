package city.village.admin.cityvillage.weigh;

import static city.village.admin.cityvillage.weigh.Weigh.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.ui_cheng.ShouHuoInfoActivity;
import city.village.admin.cityvillage.ui_cheng.ShouHuoItemDetailActivity;
import city.village.admin.cityvillage.ui_cheng.newVersion.NewIndexActivity;

/** Exporting one day's receipts to an Excel file in Downloads, into a
 * stand-in of the device's media store. */
@RunWith(RobolectricTestRunner.class)
public class ExportTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void exportWritesTheDaysReceiptsAsAWorkbook() throws Exception {
        Weigh.receive(backend, "80", "120", "20", "2.5", "A01");
        Weigh.receive(backend, "75", "60", "10", "2", "A02");
        NewIndexActivity index = Weigh.index();
        final ShouHuoInfoActivity days = Weigh.open(index, R.id.ll_mingxi, ShouHuoInfoActivity.class);
        waitFor(() -> Weigh.shown(days).contains("350元"));
        RecyclerView rows = days.findViewById(R.id.recyclerView);
        Screens.click(rows.getChildAt(0).findViewById(R.id.cl_root));
        Weigh.idle();
        Intent toDetail = shadowOf(days).getNextStartedActivity();
        assertEquals(ShouHuoItemDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        final ShouHuoItemDetailActivity detail = Weigh.launch(ShouHuoItemDetailActivity.class, toDetail);
        waitFor(() -> Weigh.shown(detail).contains("陈专家"));

        // The device's media store (Robolectric's fake refuses the "*/*" type the screen gives).
        final android.content.ContentValues[] inserted = new android.content.ContentValues[1];
        ShadowContentResolver.registerProviderInternal("media", new android.content.ContentProvider() {
            @Override
            public Uri insert(Uri uri, android.content.ContentValues values) {
                inserted[0] = new android.content.ContentValues(values);
                return Uri.parse(uri + "/7");
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public android.database.Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
                return null;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public int delete(Uri uri, String s, String[] a) {
                return 0;
            }

            @Override
            public int update(Uri uri, android.content.ContentValues v, String s, String[] a) {
                return 0;
            }
        });
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        resolver.registerOutputStream(Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/7"), file);
        Weigh.click(detail, R.id.tv_download);
        waitFor(() -> "保存成功".equals(Screens.lastMessage()));

        String name = inserted[0].getAsString(MediaStore.Downloads.DISPLAY_NAME);
        assertTrue(name, name.endsWith("_收货信息.xlsx"));
        StringBuilder sheets = new StringBuilder();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(file.toByteArray()))) {
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = zip.read(buf)) > 0; ) {
                    b.write(buf, 0, n);
                }
                sheets.append(new String(b.toByteArray(), StandardCharsets.UTF_8));
            }
        }
        String s = sheets.toString();
        assertTrue(s, s.contains("陈专家") && s.contains("80果") && s.contains("75果") && s.contains("A02"));
    }
}
