package city.village.admin.cityvillage.weigh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.PopupWindow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.mainactivity.MainActivity;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.ui_nonghu.NongHuIndexActivity;
import city.village.admin.cityvillage.ui_nonghu.SettingFragment;

/** Sharing the app from the farmer hub's settings tab. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void shareAsksForTheChatAppThenHandsItTheInvitation() throws Exception {
        MainActivity main = Weigh.main(Weigh.FARMER);
        NongHuIndexActivity hub = Weigh.open(main, R.id.tv_f1, NongHuIndexActivity.class);
        Weigh.click(hub, R.id.ll_setting);
        Weigh.click(hub, R.id.ll_share);
        PopupWindow popup = shown(hub);

        Screens.click(popup.getContentView().findViewById(R.id.mRelaSession));
        Weigh.idle();
        assertEquals("您还未安装微信客户端", Screens.lastMessage());
        assertNull(shadowOf(hub).getNextStartedActivity());

        PackageInfo chat = new PackageInfo();
        chat.packageName = "com.tencent.mm";
        shadowOf(hub.getPackageManager()).installPackage(chat);
        // The pick closed the popup; the user opens it again.
        assertTrue(!popup.isShowing());
        Weigh.click(hub, R.id.ll_share);
        popup = shown(hub);
        Screens.click(popup.getContentView().findViewById(R.id.mRelaSession));
        Weigh.idle();
        Intent share = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.tencent.mm", share.getComponent().getPackageName());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains("agriInvitePublicity"));
        assertTrue(!popup.isShowing());
    }

    /** The settings tab's share popup, which must be showing. */
    private static PopupWindow shown(NongHuIndexActivity hub) {
        PopupWindow popup = null;
        for (androidx.fragment.app.Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingFragment) {
                popup = ((SettingFragment) f).mSharePopupWindow;
            }
        }
        assertTrue(popup != null && popup.isShowing());
        return popup;
    }
}
