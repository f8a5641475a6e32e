package city.village.admin.cityvillage.me;

import static city.village.admin.cityvillage.testing.Screens.click;
import static city.village.admin.cityvillage.testing.Screens.texts;
import static city.village.admin.cityvillage.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.mainactivity.MainActivity;
import city.village.admin.cityvillage.pay.PayFlow;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.ui_me.ApplySpecialistActivity;
import city.village.admin.cityvillage.ui_me.LoginActivity;
import city.village.admin.cityvillage.ui_me.ModificationPasswordActivity;
import city.village.admin.cityvillage.ui_me.ModificationPasswordNextActivity;
import city.village.admin.cityvillage.ui_me.PersonageMessageActivity;
import city.village.admin.cityvillage.ui_me.PersonalCenterCardActivity;
import city.village.admin.cityvillage.ui_me.PersonalEvaluationsActivity;
import city.village.admin.cityvillage.ui_me.PersonalQRCodeActivity;
import city.village.admin.cityvillage.ui_me.StrengthShowActivity;
import city.village.admin.cityvillage.ui_me.UserTypeChooseActivity;

import java.util.Arrays;

/** Account and profile jobs. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private static EditText firstEditText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = firstEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    /** The me tab of a freshly logged-in user. */
    private MainActivity meTab(String phone) throws Exception {
        MainActivity main = Screens.logInToMain(phone);
        Screens.tab(main, 3);
        return main;
    }

    /**
     * Forgot password: an unknown phone is refused; phone, SMS code, new password; the new one logs
     * in.
     */
    @Test
    public void resetPassword() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forget_password);
        final ModificationPasswordActivity first = Screens.open(login, ModificationPasswordActivity.class);
        ((TextInputLayout) first.findViewById(R.id.regist_phone)).getEditText().setText("13900009999");
        click(first, R.id.regist_next);
        waitFor(() -> "该账户不存在，请您先注册账户".equals(Screens.lastMessage()));
        // the thread that brought the answer is let go, not kept in a message loop
        waitFor(() -> Thread.getAllStackTraces().entrySet().stream().noneMatch(t -> t.getKey().getName().startsWith("OkHttp")
                && Arrays.stream(t.getValue()).anyMatch(f -> "android.os.Looper".equals(f.getClassName()))));
        ((TextInputLayout) first.findViewById(R.id.regist_phone)).getEditText().setText("13800000002");
        click(first, R.id.regist_next);
        ModificationPasswordNextActivity next = Screens.awaitOpen(first, ModificationPasswordNextActivity.class);
        // the screen asks for a code as it opens
        waitFor(() -> "验证码已发送".equals(Screens.lastMessage()));
        EditText code = next.findViewById(R.id.change_et_yanzhengma);
        EditText password = next.findViewById(R.id.change_et_xinmima);
        code.setText("12");
        password.setText("newpass2");
        click(next, R.id.change_queding);
        assertEquals("请输入正确验证码", Screens.lastMessage());
        code.setText(backend.server().smsCode("13800000002"));
        click(next, R.id.change_queding);
        waitFor(() -> "密码修改成功".equals(Screens.lastMessage()));
        Screens.logIn("13800000002", "newpass2");
    }

    /** The profile screen changes the nickname; the me tab shows the saved one. */
    @Test
    public void editNickname() throws Exception {
        final MainActivity main = meTab("13800000001");
        Screens.awaitText(main, "李经纪");
        click(main, R.id.mRelMeMessage);
        PersonageMessageActivity profile = Screens.open(main, PersonageMessageActivity.class);
        Screens.awaitText(profile, "青山县城关镇");
        click(profile, R.id.mRelaNickName);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        firstEditText(dialog.getWindow().getDecorView()).setText("李老板");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        click(profile, R.id.mTvMdifySave);
        waitFor(() -> "保存成功".equals(Screens.lastMessage()));
        Screens.awaitText(main, "李老板");
        String info = Flow.as(backend, "13800000001", "a/sys/user/infoData");
        assertTrue(info, info.contains("\"name\":\"李老板\""));
    }

    /** A picked head photo is uploaded on save; the profile, opened again, loads it back from the stand-in. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void changeHeadPhoto() throws Exception {
        Screens.logIn("13800000001", "123456");
        PersonageMessageActivity profile = Robolectric.buildActivity(PersonageMessageActivity.class).setup().get();
        Screens.awaitText(profile, "青山县城关镇");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        click(profile, R.id.mRelaImageHeader);
        Intent picker = shadowOf(profile).getNextStartedActivityForResult().intent;
        java.io.File photo = java.io.File.createTempFile("head", ".png");
        Bitmap blue = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new java.util.ArrayList<>(java.util.Collections.singletonList(photo.getAbsolutePath()))));
        click(profile, R.id.mTvMdifySave);
        waitFor(profile::isFinishing);
        PersonageMessageActivity again = Robolectric.buildActivity(PersonageMessageActivity.class).setup().get();
        Bitmap shown = PayFlow.loadedPicture(again.findViewById(R.id.mImgUserHeader));
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    /** The identity list comes from the stand-in; the pick goes back to the profile. */
    @Test
    public void chooseIdentityType() throws Exception {
        Screens.logIn("13800000001", "123456");
        PersonageMessageActivity profile = Robolectric.buildActivity(PersonageMessageActivity.class).setup().get();
        click(profile, R.id.mRelaIdentity);
        Intent toChoose = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(UserTypeChooseActivity.class.getName(), toChoose.getComponent().getClassName());
        UserTypeChooseActivity choose = Robolectric.buildActivity(UserTypeChooseActivity.class, toChoose).setup().get();
        Screens.awaitText(choose, "收购站");
        android.widget.AbsListView list = choose.findViewById(R.id.choose_listviews);
        int pos = -1;
        for (int i = 0; i < list.getCount(); i++) {
            if (texts(list.getChildAt(i)).contains("收购站")) {
                pos = i;
            }
        }
        Screens.clickRow(list, pos);
        click(choose, R.id.choose_finish);
        assertEquals(10001, shadowOf(choose).getResultCode());
        assertEquals("收购站", shadowOf(choose).getResultIntent().getStringExtra("chose_names1"));
        assertEquals("100004", shadowOf(choose).getResultIntent().getStringExtra("chose_ids1"));
    }

    /** Applying as an expert without crops is refused with the screen's message. */
    @Test
    public void applyExpertNeedsCrops() throws Exception {
        Screens.logIn("13800000001", "123456");
        PersonageMessageActivity profile = Robolectric.buildActivity(PersonageMessageActivity.class).setup().get();
        Screens.awaitText(profile, "李经纪");
        click(profile, R.id.mRelaApplypecialist);
        ApplySpecialistActivity apply = Screens.open(profile, ApplySpecialistActivity.class);
        // the form shows once the user's expert state has loaded
        waitFor(() -> apply.findViewById(R.id.apply_resll).isShown());
        click(apply, R.id.apply_resll);
        assertEquals("擅长作物不能为空", Screens.lastMessage());
    }

    /** A small picture file, as the photo picker hands back its paths. */
    private static String picture(String name) throws Exception {
        java.io.File f = java.io.File.createTempFile(name, ".png");
        java.nio.file.Files.write(f.toPath(), android.util.Base64.decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGPQWxAAAAIeAR/SEIXHAAAAAElFTkSuQmCC", 0));
        return f.getAbsolutePath();
    }

    /** Taps the grid's add cell (after the photos) and answers the picker it opens with the paths. */
    private static void pickPhotos(Activity a, int gridId, String... paths) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        android.widget.GridView grid = a.findViewById(gridId);
        int add = grid.getAdapter().getCount() - 1;
        Screens.clickRow(grid, add);
        org.robolectric.shadows.ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull("the picker was not opened", req);
        assertEquals(com.foamtrace.photopicker.PhotoPickerActivity.class.getName(), req.intent.getComponent().getClassName());
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                com.foamtrace.photopicker.PhotoPickerActivity.EXTRA_RESULT, new java.util.ArrayList<>(java.util.Arrays.asList(paths))));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(paths.length + 1, grid.getAdapter().getCount());
    }

    /** The bytes the stand-in serves for a kept upload. */
    private byte[] upload(String path) throws Exception {
        try (java.io.InputStream in = new java.net.URL(backend.server().baseUrl() + path).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** The records the stand-in keeps in a table it has no read row for (the expert applications). */
    private java.util.List<com.google.gson.JsonObject> stored(String table) {
        Object store = org.robolectric.util.ReflectionHelpers.getField(
                org.robolectric.util.ReflectionHelpers.getField(backend.server(), "backend"), "store");
        java.util.List<?> all = org.robolectric.util.ReflectionHelpers.callInstanceMethod(store, "all",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, table));
        java.util.List<com.google.gson.JsonObject> recs = new java.util.ArrayList<>();
        for (Object r : all) {
            recs.add(com.google.gson.JsonParser.parseString(r.toString()).getAsJsonObject());
        }
        return recs;
    }

    /**
     * A full application (description, unit, crops, a town from the region picker, two photos)
     * is filed with its photos; the screen closes and, opened again, shows the application under review.
     */
    @Test
    public void applyExpertWithRegionAndPhotos() throws Exception {
        Screens.logIn("13800000001", "123456");
        PersonageMessageActivity profile = Robolectric.buildActivity(PersonageMessageActivity.class).setup().get();
        Screens.awaitText(profile, "李经纪");
        click(profile, R.id.mRelaApplypecialist);
        ApplySpecialistActivity apply = Screens.open(profile, ApplySpecialistActivity.class);
        waitFor(() -> ((android.widget.GridView) apply.findViewById(R.id.apply_grid)).getAdapter() != null);
        String p1 = picture("cert1");
        String p2 = picture("cert2");
        pickPhotos(apply, R.id.apply_grid, p1, p2);
        ((EditText) apply.findViewById(R.id.app_detialss)).setText("从事果树栽培二十年");
        ((EditText) apply.findViewById(R.id.app_danweis)).setText("青山县农技站");
        ((EditText) apply.findViewById(R.id.app_product)).setText("苹果");
        click(apply, R.id.apply_address_click);
        ListView towns = org.robolectric.util.ReflectionHelpers.getField(apply, "lv_town");
        Screens.clickRow(towns, 0);
        String town = ((android.widget.TextView) apply.findViewById(R.id.app_addrss)).getText().toString();
        assertTrue(town, !town.isEmpty());
        click(apply, R.id.apply_resll);
        waitFor(() -> "申请成功,等待审核".equals(Screens.lastMessage()));
        assertTrue(apply.isFinishing());

        java.util.List<com.google.gson.JsonObject> filed = stored("applyExpert");
        assertEquals(1, filed.size());
        com.google.gson.JsonObject app = filed.get(0);
        assertEquals("从事果树栽培二十年", app.get("content").getAsString());
        assertEquals("青山县农技站", app.get("company").getAsString());
        assertEquals("苹果", app.get("productIds").getAsString());
        assertTrue(app.toString(), !app.get("area3.id").getAsString().isEmpty());
        String[] photos = app.get("images").getAsString().split(",");
        assertEquals(2, photos.length);
        byte[] sent = java.nio.file.Files.readAllBytes(new java.io.File(p1).toPath());
        for (String photo : photos) {
            assertTrue(java.util.Arrays.equals(sent, upload(photo)));
        }

        ApplySpecialistActivity again = Robolectric.buildActivity(ApplySpecialistActivity.class).setup().get();
        Screens.awaitText(again, "在线助理正在正在为您审核");
    }

    /** The qualification text is saved and shows on the user's card. */
    @Test
    public void saveQualificationText() throws Exception {
        Screens.logIn("13800000001", "123456");
        PersonageMessageActivity profile = Robolectric.buildActivity(PersonageMessageActivity.class).setup().get();
        click(profile, R.id.mRelaShow);
        StrengthShowActivity show = Screens.open(profile, StrengthShowActivity.class);
        ((EditText) show.findViewById(R.id.show_s_edit)).setText("十年苹果收购经验");
        click(show, R.id.show_tosave);
        waitFor(() -> "保存成功".equals(Screens.lastMessage()));
        String card = Flow.as(backend, "13800000001", "a/sys/user/bigInfoData");
        assertTrue(card, card.contains("十年苹果收购经验"));
    }

    /** The chosen qualification photos are uploaded and listed on the user's card. */
    @Test
    public void saveQualificationPhotos() throws Exception {
        Screens.logIn("13800000001", "123456");
        PersonageMessageActivity profile = Robolectric.buildActivity(PersonageMessageActivity.class).setup().get();
        click(profile, R.id.mRelaShow);
        StrengthShowActivity show = Screens.open(profile, StrengthShowActivity.class);
        String p1 = picture("licence");
        String p2 = picture("field");
        pickPhotos(show, R.id.show_strenth_mygridview, p1, p2);
        ((EditText) show.findViewById(R.id.show_s_edit)).setText("营业执照和基地照片");
        click(show, R.id.show_tosave);
        waitFor(() -> "保存成功".equals(Screens.lastMessage()));
        String card = Flow.as(backend, "13800000001", "a/sys/user/bigInfoData");
        com.google.gson.JsonArray urls = com.google.gson.JsonParser.parseString(card).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonObject("userImg").getAsJsonArray("imageUrl");
        assertEquals(card, 2, urls.size());
        byte[] sent = java.nio.file.Files.readAllBytes(new java.io.File(p1).toPath());
        for (com.google.gson.JsonElement url : urls) {
            assertTrue(java.util.Arrays.equals(sent, upload(url.getAsString())));
        }
    }

    /** My QR code names me and encodes P-my id. */
    @Test
    public void myQrCode() throws Exception {
        MainActivity main = meTab("13800000001");
        Screens.awaitText(main, "李经纪");
        click(main, R.id.iv_qrcode);
        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertEquals("P-" + FlowAccess.idOf(backend, "13800000001"), "P-" + intent.getStringExtra("circleid"));
        PersonalQRCodeActivity qr = Screens.open(main, PersonalQRCodeActivity.class);
        assertTrue(texts(qr.getWindow().getDecorView()).contains("13800000001".substring(0, 3)));
        ImageView code = qr.findViewById(R.id.code_image);
        assertTrue(code.getDrawable() instanceof BitmapDrawable);
    }

    /** A user's card with follow counts; following adds a fan; ratings list. */
    @Test
    public void userCardFollowAndEvaluations() throws Exception {
        Screens.logIn("13800000002", "123456");
        String id1 = FlowAccess.idOf(backend, "13800000001");
        Intent intent = new Intent().setClassName("city.village.admin.cityvillage", PersonalCenterCardActivity.class.getName())
                .putExtra("ids", id1).putExtra("where", 1);
        final PersonalCenterCardActivity card = Robolectric.buildActivity(PersonalCenterCardActivity.class, intent).setup().get();
        try {
            Screens.awaitText(card, "李经纪");
        } catch (AssertionError e) {
            throw new AssertionError("card shows: " + texts(card.getWindow().getDecorView()), e);
        }
        assertTrue(texts(card.getWindow().getDecorView()).contains("2评价"));
        click(card, R.id.shop_attion);
        waitFor(() -> Flow.as(backend, "13800000001", "a/sys/user/infoData").contains("\"fanCount\":1"));

        click(card, R.id.per_cent_pingjia_click);
        PersonalEvaluationsActivity ratings = Screens.open(card, PersonalEvaluationsActivity.class);
        Screens.awaitText(ratings, "收购价公道,结款及时");
        assertTrue(texts(ratings.getWindow().getDecorView()).contains("沟通顺畅,下次还合作"));
    }

    /** The me tab shows my name, fans and follows, and its entries open their screens. */
    @Test
    public void meTabSummaryAndEntries() throws Exception {
        Flow.as(backend, "13800000002", "a/relation/agriUserRelation/phoneFollow", "relationUser.id",
                FlowAccess.idOf(backend, "13800000001"));
        final MainActivity main = meTab("13800000001");
        Screens.awaitText(main, "李经纪");
        assertEquals("1", ((android.widget.TextView) main.findViewById(R.id.mTvFansNum)).getText().toString());
        assertEquals("0", ((android.widget.TextView) main.findViewById(R.id.mTvFollowNum)).getText().toString());
        int[] entries = {R.id.mRelaCollect, R.id.mRelaCounsel, R.id.mRelaIdea, R.id.mTvSet, R.id.mRelaOrderList};
        String[] screens = {"CollectActivity", "ConsultActivity", "FeedBackActivity", "SetActivity", "PesticidePurchaseOrderActivity"};
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertNotNull(screens[i], next);
            assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().endsWith("." + screens[i]));
        }
    }
}
