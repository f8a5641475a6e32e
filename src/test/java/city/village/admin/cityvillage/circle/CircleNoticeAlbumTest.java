package city.village.admin.cityvillage.circle;

import static city.village.admin.cityvillage.circle.CircleDetailTest.editIn;
import static city.village.admin.cityvillage.circle.CircleDetailTest.latestDialog;
import static city.village.admin.cityvillage.circle.CircleDetailTest.openCircle;
import static city.village.admin.cityvillage.circle.CreateCircleTest.settle;
import static city.village.admin.cityvillage.circle.Ui.circleId;
import static city.village.admin.cityvillage.circle.Ui.circles;
import static city.village.admin.cityvillage.circle.Ui.click;
import static city.village.admin.cityvillage.circle.Ui.pick;
import static city.village.admin.cityvillage.circle.Ui.picture;
import static city.village.admin.cityvillage.circle.Ui.root;
import static city.village.admin.cityvillage.circle.Ui.row;
import static city.village.admin.cityvillage.circle.Ui.started;
import static city.village.admin.cityvillage.circle.Ui.tapRow;
import static city.village.admin.cityvillage.circle.Ui.waitShown;
import static city.village.admin.cityvillage.circle.Ui.waitToast;
import static city.village.admin.cityvillage.testing.Screens.texts;
import static city.village.admin.cityvillage.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.ui_circle.AddCircleAnnouncementActivity;
import city.village.admin.cityvillage.ui_circle.CircleAlbumDetailActivity;
import city.village.admin.cityvillage.ui_circle.CircleAnnouncementActivity;
import city.village.admin.cityvillage.ui_circle.CircleAnnouncementDetailActivity;
import city.village.admin.cityvillage.ui_circle.CircleDetailActivity;
import city.village.admin.cityvillage.ui_circle.CirclePhotoAlbumActivity;

/** A circle's announcements and albums. */
@RunWith(RobolectricTestRunner.class)
public class CircleNoticeAlbumTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void grant() throws Exception {
        Ui.freshEventBus();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Opens the screen behind one of the circle page's entries. */
    static <T extends Activity> T entry(CircleDetailActivity detail, int id, Class<T> cls) throws Exception {
        waitFor(() -> detail.findViewById(id) != null);
        click(detail.findViewById(id));
        return Robolectric.buildActivity(cls, started(detail, cls)).setup().get();
    }

    /** Hands a closed screen's result to the screen that opened it for one. */
    static void back(Activity parent, Activity child, Intent childIntent) {
        shadowOf(parent).receiveResult(childIntent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The owner publishes an announcement (title and text are checked), then deletes it. */
    @Test
    public void ownerPublishesAndDeletesAnnouncement() throws Exception {
        Ui.logIn("13800000001");
        CircleDetailActivity detail = openCircle(circleId("青山苹果经纪人圈"));
        final CircleAnnouncementActivity notices = entry(detail, R.id.mRelaAnnouncement, CircleAnnouncementActivity.class);
        waitFor(() -> notices.findViewById(R.id.notice_chuangjian).getVisibility() == View.VISIBLE);
        waitFor(() -> notices.findViewById(R.id.mRelaNullData).getVisibility() == View.VISIBLE);

        click(notices.findViewById(R.id.notice_chuangjian));
        Intent toAdd = started(notices, AddCircleAnnouncementActivity.class);
        AddCircleAnnouncementActivity add = Robolectric.buildActivity(AddCircleAnnouncementActivity.class, toAdd).setup().get();
        click(add.findViewById(R.id.editnotice_fabu));
        waitToast("标题不能为空");
        ((EditText) add.findViewById(R.id.editnotice_edit)).setText("收购通知");
        click(add.findViewById(R.id.editnotice_fabu));
        waitToast("内容不能为空");
        ((EditText) add.findViewById(R.id.editnotice_content)).setText("明天开始收购红富士");
        click(add.findViewById(R.id.editnotice_fabu));
        waitToast("发布成功");
        assertTrue(add.isFinishing());
        back(notices, add, toAdd);
        waitShown(notices, "明天开始收购红富士");

        tapRow(row(notices, "明天开始收购红富士"));
        Intent toRead = started(notices, CircleAnnouncementDetailActivity.class);
        final CircleAnnouncementDetailActivity read = Robolectric.buildActivity(CircleAnnouncementDetailActivity.class, toRead).setup().get();
        waitShown(read, "明天开始收购红富士");
        waitShown(read, "收购通知");
        waitFor(() -> read.findViewById(R.id.noticexiangxi_shanchu).getVisibility() == View.VISIBLE);
        click(read.findViewById(R.id.noticexiangxi_shanchu));
        waitFor(read::isFinishing);
        back(notices, read, toRead);
        waitFor(() -> notices.findViewById(R.id.mRelaNullData).getVisibility() == View.VISIBLE);
    }

    /** A member reads the owner's announcement, with no way to add or delete one. */
    @Test
    public void memberReadsAnnouncement() throws Exception {
        Ui.logIn("13800000001");
        String circle = circleId("青山苹果经纪人圈");
        Map<String, RequestBody> notice = new HashMap<>();
        notice.put("agriCircleGroup.id", ApiClient.canvertStrArguments(circle));
        notice.put("title", ApiClient.canvertStrArguments("收购通知"));
        notice.put("content", ApiClient.canvertStrArguments("明天开始收购红富士"));
        notice.put("isTop", ApiClient.canvertStrArguments("1"));
        assertTrue(circles().addAnnouncement(new java.util.ArrayList<MultipartBody.Part>(), notice).toBlocking().first().isResult());

        Ui.logIn("13800000003");
        circles().applyJoinCircle(circle).toBlocking().first();
        CircleDetailActivity detail = openCircle(circle);
        final CircleAnnouncementActivity notices = entry(detail, R.id.mRelaAnnouncement, CircleAnnouncementActivity.class);
        waitShown(notices, "明天开始收购红富士");
        settle();
        assertTrue(notices.findViewById(R.id.notice_chuangjian).getVisibility() != View.VISIBLE);
        tapRow(row(notices, "明天开始收购红富士"));
        final CircleAnnouncementDetailActivity read = Robolectric.buildActivity(CircleAnnouncementDetailActivity.class,
                started(notices, CircleAnnouncementDetailActivity.class)).setup().get();
        waitShown(read, "明天开始收购红富士");
        waitShown(read, "收购通知");
        assertTrue(texts(root(read)).contains("李经纪"));
        settle();
        assertTrue(read.findViewById(R.id.noticexiangxi_shanchu).getVisibility() != View.VISIBLE);
    }

    /** A member lists the circle's albums and creates one; a name with a space is refused. */
    @Test
    public void createAlbum() throws Exception {
        Ui.logIn("13800000001");
        CircleDetailActivity detail = openCircle(circleId("青山苹果经纪人圈"));
        final CirclePhotoAlbumActivity albums = entry(detail, R.id.mRelaPhotoAlbum, CirclePhotoAlbumActivity.class);
        waitFor(() -> albums.findViewById(R.id.mRelaNullData).getVisibility() == View.VISIBLE);

        click(albums.findViewById(R.id.mTvCreatePhotoAlbum));
        editIn(latestDialog().getWindow().getDecorView()).setText("my album");
        click(latestDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitToast("名称中不能使用特殊符号哦！");

        click(albums.findViewById(R.id.mTvCreatePhotoAlbum));
        editIn(latestDialog().getWindow().getDecorView()).setText("收购现场");
        click(latestDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitToast("创建成功");
        waitShown(albums, "收购现场");
        assertTrue(texts(root(albums)).contains("创建者：李经纪"));
    }

    static void menu(int itemId) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        ShadowPopupMenu shadow = Shadow.extract(popup);
        shadow.getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    /** The owner uploads pictures into an album, deletes one, and renames the album. */
    @Test
    public void manageAlbum() throws Exception {
        Ui.logIn("13800000001");
        String circle = circleId("青山苹果经纪人圈");
        assertTrue(circles().createPhoneAlbum(circle, "收购现场").toBlocking().first().isResult());
        CircleDetailActivity detail = openCircle(circle);
        final CirclePhotoAlbumActivity albums = entry(detail, R.id.mRelaPhotoAlbum, CirclePhotoAlbumActivity.class);
        waitShown(albums, "收购现场");
        settle();
        tapRow(row(albums, "收购现场"));
        final CircleAlbumDetailActivity album = Robolectric.buildActivity(CircleAlbumDetailActivity.class,
                started(albums, CircleAlbumDetailActivity.class)).setup().get();
        waitShown(album, "收购现场");

        click(album.findViewById(R.id.mTvUpload));
        waitToast("您未添加新的图片");
        click(album.findViewById(R.id.mTvAlbumManager));
        menu(R.id.addPicture);
        pick(album, picture("apple1"), picture("apple2"));
        settle();
        click(album.findViewById(R.id.mTvUpload));
        waitToast("上传成功");
        final RecyclerView grid = album.findViewById(R.id.mRecyclerPhotoAlbum);
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        String albumId = circles().circlePhotoAlbum(circle, 1).toBlocking().first().getData().get(0).getId();
        assertEquals(2, circles().circlePhotoAlbumDetail(albumId, 1).toBlocking().first().getData().size());

        // selection mode: tapping a picture deletes it
        click(album.findViewById(R.id.mTvAlbumManager));
        menu(R.id.deletePicture);
        click(grid.getChildAt(1).findViewById(R.id.mImgPicture));
        waitToast("删除成功");
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(1, circles().circlePhotoAlbumDetail(albumId, 1).toBlocking().first().getData().size());

        // a picked picture deleted before the upload stays out of it, also when it was compressed
        // first (pictures over 500 KB are)
        click(album.findViewById(R.id.mTvAlbumManager));
        menu(R.id.addPicture);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        pick(album, big("apple3"), big("apple4"));
        settle();
        // the selection mode still on from before is turned off and on again, over the new pictures
        for (int i = 0; i < 2; i++) {
            click(album.findViewById(R.id.mTvAlbumManager));
            menu(R.id.deletePicture);
        }
        click(grid.getChildAt(2).findViewById(R.id.mImgPicture));
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        // the upload waits for the compression of both pictures, which runs off the main thread
        waitFor(() -> (int) org.robolectric.util.ReflectionHelpers.getField(album, "mCompressingCount") == 0);
        click(album.findViewById(R.id.mTvUpload));
        waitFor(() -> circles().circlePhotoAlbumDetail(albumId, 1).toBlocking().first().getData().size() > 1);
        assertEquals(2, circles().circlePhotoAlbumDetail(albumId, 1).toBlocking().first().getData().size());

        click(album.findViewById(R.id.mTvAlbumManager));
        menu(R.id.modifyAlbumName);
        editIn(latestDialog().getWindow().getDecorView()).setText("收购现场二");
        click(latestDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitToast("修改成功");
        waitShown(album, "收购现场二");
        // the album list follows
        waitShown(albums, "收购现场二");
    }

    /** A picture file over 500 KB: 600 x 600 pixels of noise. */
    private static String big(String name) throws Exception {
        java.awt.image.BufferedImage noise = new java.awt.image.BufferedImage(600, 600, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.util.Random random = new java.util.Random(1);
        for (int x = 0; x < 600; x++) {
            for (int y = 0; y < 600; y++) {
                noise.setRGB(x, y, random.nextInt());
            }
        }
        java.io.File f = java.io.File.createTempFile(name, ".png");
        javax.imageio.ImageIO.write(noise, "png", f);
        return f.getAbsolutePath();
    }
}
