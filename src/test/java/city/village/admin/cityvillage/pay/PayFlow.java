package city.village.admin.cityvillage.pay;

import static city.village.admin.cityvillage.testing.Screens.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.ui_me.LoginActivity;

/** Steps shared by the pay, invite, trace and nearby tests. */
public final class PayFlow {
    private PayFlow() {
    }

    /** Logs in through the login screen and forgets the main screen it starts. */
    public static void logIn(String phone) throws Exception {
        LoginActivity login = Screens.logIn(phone, "123456");
        shadowOf(login).clearNextStartedActivities();
    }

    /** Waits until the image view shows a picture that Glide loaded (square views get it wrapped); returns the picture. */
    public static Bitmap loadedPicture(final ImageView view) throws Exception {
        Screens.waitFor(() -> view.getDrawable() != null && view.getDrawable().getCurrent() instanceof GlideBitmapDrawable);
        return ((GlideBitmapDrawable) view.getDrawable().getCurrent()).getBitmap();
    }

    public static String shownText(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    /** A request sent as the user with this phone (or with no session when phone is null). */
    public static String as(BackendRule backend, String phone, String path, String... keyValues) throws Exception {
        return backend.as(phone, path, keyValues);
    }

    public static JsonObject json(String reply) {
        return new JsonParser().parse(reply).getAsJsonObject();
    }

    /** The user's id, as the user's own profile gives it. */
    public static String idOf(BackendRule backend, String phone) throws Exception {
        return json(as(backend, phone, "a/sys/user/getCode")).get("data").getAsString().substring(1);
    }

    /** Registers a new user who entered the inviter's invitation code. */
    public static void registerInvitedBy(BackendRule backend, String newPhone, String inviterPhone) throws Exception {
        String code = json(as(backend, inviterPhone, "a/sys/user/getCode")).get("data").getAsString();
        as(backend, null, "a/sys/user/register", "phone", newPhone, "password", "123456",
                "inviteCode", code, "mobileLogin", "true");
    }
}
