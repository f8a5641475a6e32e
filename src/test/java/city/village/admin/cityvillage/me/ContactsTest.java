package city.village.admin.cityvillage.me;

import static city.village.admin.cityvillage.testing.Screens.click;
import static city.village.admin.cityvillage.testing.Screens.texts;
import static city.village.admin.cityvillage.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.hyphenate.easeui.controller.EaseUI;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.mainactivity.MainActivity;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.ui_linkman.ChatActivity;
import city.village.admin.cityvillage.ui_linkman.FriendInformationActivity;
import city.village.admin.cityvillage.ui_linkman.InviteFriendActivity;
import city.village.admin.cityvillage.ui_linkman.MyFollowSpecialist;
import city.village.admin.cityvillage.ui_linkman.NewFriendActivity;
import city.village.admin.cityvillage.ui_linkman.QrScanActivity;

import host.camera.ScanCamera;

/** The contacts jobs. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @After
    public void clearCamera() {
        ScanCamera.show(null);
    }

    private String idOf(String phone) throws Exception {
        return FlowAccess.idOf(backend, phone);
    }

    /** 赵经纪 (…0002) asks 李经纪 (…0001) to be friends. */
    private void requestFromZhao() throws Exception {
        Flow.as(backend, "13800000002", "a/relation/agriUserRelation/addFriend", "relationUser.id", idOf("13800000001"));
    }

    /** The contacts tab lists the message types with their unread counts. */
    @Test
    public void contactsTabShowsMessagesWithUnreadCounts() throws Exception {
        requestFromZhao();
        Flow.as(backend, "13800000003", "a/relation/agriUserRelation/addFriend", "relationUser.id", idOf("13800000001"));
        MainActivity main = Screens.logInToMain("13800000001");
        Screens.tab(main, 1);
        Screens.awaitText(main, "好友消息");
        String shown = texts(main.getWindow().getDecorView());
        assertTrue(shown, shown.contains("请求添加你为好友"));
        assertTrue(shown, shown.contains("2"));
    }

    /** The new-friend screen shows the request; agreeing makes them friends. */
    @Test
    public void agreeToNewFriendRequest() throws Exception {
        requestFromZhao();
        MainActivity main = Screens.logInToMain("13800000001");
        Screens.tab(main, 1);
        click(main, R.id.mRelaNewFriend);
        final NewFriendActivity newFriend = Screens.open(main, NewFriendActivity.class);
        Screens.awaitText(newFriend, "赵经纪");
        assertTrue(texts(newFriend.getWindow().getDecorView()).contains("请求加您为好友"));
        ListView list = newFriend.findViewById(R.id.newf_list);
        click(list.getChildAt(0).findViewById(R.id.item_new_agree_img));
        Screens.awaitText(newFriend, "已同意");
        String friends = Flow.as(backend, "13800000001", "a/relation/agriUserRelation/phoneFriendList");
        assertTrue(friends, friends.contains("赵经纪"));
    }

    /** A requester's profile shows their data; its button accepts the request (listed once after, not twice). */
    @Test
    public void friendProfileAcceptsRequest() throws Exception {
        requestFromZhao();
        Screens.logIn("13800000001", "123456");
        NewFriendActivity newFriend = Robolectric.buildActivity(NewFriendActivity.class).setup().get();
        Screens.awaitText(newFriend, "赵经纪");
        ListView list = newFriend.findViewById(R.id.newf_list);
        Screens.clickRow(list, 0);
        FriendInformationActivity profile = Screens.open(newFriend, FriendInformationActivity.class);
        Screens.awaitText(profile, "13800000002");
        assertTrue(texts(profile.getWindow().getDecorView()).contains("东河县河口镇"));
        click(profile, R.id.fc_call);
        Screens.awaitText(profile, "已同意");
        // the new-friend list reloads with the request agreed, and shows the requester once
        Screens.awaitText(newFriend, "已同意");
        assertEquals(texts(list), 1, list.getAdapter().getCount());
        String friends = Flow.as(backend, "13800000002", "a/relation/agriUserRelation/phoneFriendList");
        assertTrue(friends, friends.contains("李经纪"));
    }

    /** Chat (a stand-in host) opens with the peer its caller names. */
    @Test
    public void chatOpensWithPeer() throws Exception {
        Screens.logIn("13800000001", "123456");
        Intent intent = new Intent(ChatActivity.class.getName()).setClassName("city.village.admin.cityvillage", ChatActivity.class.getName())
                .putExtra("type_talk", 1).putExtra("phones", idOf("13800000002"))
                .putExtra("names", "赵经纪").putExtra("imgs", "userfiles/seed/orange.png");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(chat.getWindow().getDecorView()).contains("赵经纪"));
        assertEquals("userfiles/seed/orange.png", EaseUI.getInstance().getUserProfileProvider().getUser(idOf("13800000002")).getAvatar());
    }

    /** Find a user by phone and send a friend request; an empty phone is refused. */
    @Test
    public void findUserByPhoneAndSendRequest() throws Exception {
        Screens.logIn("13800000001", "123456");
        Intent intent = new Intent().setClassName("city.village.admin.cityvillage", InviteFriendActivity.class.getName())
                .putExtra("codes", 1);
        final InviteFriendActivity invite = Robolectric.buildActivity(InviteFriendActivity.class, intent).setup().get();
        click(invite, R.id.mTvSearch);
        assertEquals("请输入手机号", Screens.lastMessage());
        ((EditText) invite.findViewById(R.id.mEtSearchPhone)).setText("13800000002");
        click(invite, R.id.mTvSearch);
        Screens.awaitText(invite, "赵经纪");
        click(invite, R.id.mans_data_tianjia);
        waitFor(() -> "好友请求已发送".equals(Screens.lastMessage()));
        assertTrue(invite.isFinishing());
        String requests = Flow.as(backend, "13800000002", "a/relation/agriUserRelation/newFriendList");
        assertTrue(requests, requests.contains("李经纪"));

        // a request answered after the screen is left says it was sent, and nothing else
        try (city.village.admin.cityvillage.testing.HeldAnswers answers = new city.village.admin.cityvillage.testing.HeldAnswers()) {
            org.robolectric.android.controller.ActivityController<InviteFriendActivity> left =
                    Robolectric.buildActivity(InviteFriendActivity.class, intent).setup();
            ((EditText) left.get().findViewById(R.id.mEtSearchPhone)).setText("13800000003");
            click(left.get(), R.id.mTvSearch);
            answers.await();
            answers.release();
            Screens.awaitText(left.get(), "陈专家");
            click(left.get(), R.id.mans_data_tianjia);
            answers.await();
            left.pause().stop().destroy();
            answers.release();
        }
        Screens.waitForRequests();
        assertEquals("好友请求已发送", Screens.lastMessage());
    }

    /** Scanning a user's QR code (P-id) shows their card; a foreign code is refused. */
    @Test
    public void scanUserCode() throws Exception {
        Screens.logIn("13800000001", "123456");
        Intent intent = new Intent().setClassName("city.village.admin.cityvillage", InviteFriendActivity.class.getName())
                .putExtra("codes", 7);
        ScanCamera.show("P-" + idOf("13800000003"));
        InviteFriendActivity invite = Robolectric.buildActivity(InviteFriendActivity.class, intent).setup().get();
        Intent toScan = shadowOf(invite).getNextStartedActivityForResult().intent;
        assertEquals(QrScanActivity.class.getName(), toScan.getComponent().getClassName());
        QrScanActivity scan = Robolectric.buildActivity(QrScanActivity.class, toScan).setup().get();
        assertTrue(scan.isFinishing());
        shadowOf(invite).receiveResult(toScan, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        Screens.awaitText(invite, "陈专家");

        ScanCamera.show("hello");
        InviteFriendActivity other = Robolectric.buildActivity(InviteFriendActivity.class, intent).setup().get();
        Intent toScan2 = shadowOf(other).getNextStartedActivityForResult().intent;
        QrScanActivity scan2 = Robolectric.buildActivity(QrScanActivity.class, toScan2).setup().get();
        shadowOf(other).receiveResult(toScan2, Activity.RESULT_OK, shadowOf(scan2).getResultIntent());
        assertEquals("无法识别的二维码", Screens.lastMessage());
    }

    /** The experts I follow (followed on the stand-in), and only experts. */
    @Test
    public void followedExperts() throws Exception {
        Screens.logIn("13800000001", "123456");
        Flow.as(backend, "13800000001", "a/relation/agriUserRelation/phoneFollow", "relationUser.id", idOf("13800000003"));
        Flow.as(backend, "13800000001", "a/relation/agriUserRelation/phoneFollow", "relationUser.id", idOf("13800000002"));
        MyFollowSpecialist screen = Robolectric.buildActivity(MyFollowSpecialist.class).setup().get();
        Screens.awaitText(screen, "陈专家");
        assertTrue(!texts(screen.getWindow().getDecorView()).contains("赵经纪"));
    }
}
