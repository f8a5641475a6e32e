package city.village.admin.cityvillage.start;

import static city.village.admin.cityvillage.testing.Screens.texts;
import static city.village.admin.cityvillage.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.mainactivity.AgreenActivity;
import city.village.admin.cityvillage.mainactivity.MainActivity;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.ui_me.LoginActivity;
import city.village.admin.cityvillage.ui_me.PersonageMessageActivity;
import city.village.admin.cityvillage.ui_me.RegistBaseMessageActivity;
import city.village.admin.cityvillage.utils.SPUtils;

/**
 * The start as a new user meets it: the launcher's agreement, registration, login and the home tab.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private static void type(RegistBaseMessageActivity screen, int id, String text) {
        ((TextInputLayout) screen.findViewById(id)).getEditText().setText(text);
    }

    /** Launcher, agreement, register a new phone, log in with it, home tab shows the saved news. */
    @Test
    public void newUserAgreesRegistersLogsInAndSeesHome() throws Exception {
        AgreenActivity agreen = Robolectric.buildActivity(AgreenActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        assertTrue(texts(agreement.getWindow().getDecorView()).contains("请阅读隐私政策与用户协议"));
        Screens.click(agreement.findViewById(R.id.positive));
        assertEquals("AGREE", SPUtils.getString(agreen, "AGREE"));

        // not logged in: the one-key sign-in is unavailable here, so the password login opens
        Intent toLogin = shadowOf(agreen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        Screens.click(login, R.id.enter_regist);
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        assertEquals(RegistBaseMessageActivity.class.getName(), toRegister.getComponent().getClassName());

        final RegistBaseMessageActivity register = Robolectric.buildActivity(RegistBaseMessageActivity.class, toRegister).setup().get();
        type(register, R.id.regist_phone, "13900000077");
        type(register, R.id.regist_password, "pass77");
        // the third field is the inviter's invitation code
        String inviterCode = com.google.gson.JsonParser.parseString(city.village.admin.cityvillage.me.FlowAccess.as(
                backend, "13800000001", "a/sys/user/getCode")).getAsJsonObject().get("data").getAsString();
        type(register, R.id.regist_codes, inviterCode);
        Screens.click(register, R.id.mImgSelect);
        Screens.click(register, R.id.regist_next);
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals(PersonageMessageActivity.class.getName(),
                shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertEquals("注册成功", Screens.lastMessage());

        // log in again with the registered account, as after a restart
        SPUtils.putString(register, "SION_ID", "");
        LoginActivity again = Screens.logIn("13900000077", "pass77");
        Intent toMain = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // the headline is the newest saved article
        waitFor(() -> ((android.widget.TextView) main.findViewById(R.id.tv_news)).getText().toString()
                .contains("猕猴桃冷链运输试点启动"));
    }

    /** A wrong password shows the server's own message and keeps the user on the login screen. */
    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mEtUserName)).setText("13800000001");
        ((EditText) login.findViewById(R.id.mEtPassword)).setText("654321");
        Screens.click(login, R.id.mImgSelect);
        Screens.click(login, R.id.enter_clickenter);
        waitFor(() -> "用户或密码错误, 请重试.".equals(Screens.lastMessage()));
        assertEquals("", SPUtils.getString(login, "SION_ID") == null ? "" : SPUtils.getString(login, "SION_ID"));
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    /** Registration checks the agreement tick before anything else, with the screen's own message. */
    @Test
    public void registerWithoutAgreementIsRefused() {
        RegistBaseMessageActivity register = Robolectric.buildActivity(RegistBaseMessageActivity.class).setup().get();
        type(register, R.id.regist_phone, "13900000078");
        type(register, R.id.regist_password, "pass78");
        Screens.click(register, R.id.regist_next);
        assertEquals("请先阅读并同意用户协议和隐私政策", Screens.lastMessage());
        assertEquals(null, shadowOf(register).getNextStartedActivity());
    }

    /** A user who agreed and is logged in goes from the launcher straight to the main screen. */
    @Test
    public void agreedAndLoggedInGoesToMain() throws Exception {
        Robolectric.buildActivity(AgreenActivity.class).setup();
        Dialog first = ShadowDialog.getLatestDialog();
        Screens.click(first.findViewById(R.id.positive));
        Screens.logIn("13800000001", "123456");
        AgreenActivity again = Robolectric.buildActivity(AgreenActivity.class).setup().get();
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest == first || !(latest instanceof city.village.admin.cityvillage.dialog.AgreementDialog));
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
