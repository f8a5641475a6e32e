package city.village.admin.cityvillage.cxyxmodel;

import android.content.Context;

import city.village.admin.cityvillage.bean.LoginEntity;
import city.village.admin.cityvillage.utils.SPUtils;

import com.google.gson.Gson;

/**
 * Keeps the result of a login or registration in the settings that the screens read: the session
 * id (SION_ID, non-empty while logged in), the user's id and login name, the user's identity
 * (UserStatusId), real name and its flag, and the whole reply as JSON (USER_INFO).
 */
public class LoginDataSaver {

    public static void saveLoginData(Context context, LoginEntity entity) {
        LoginEntity.DataBean data = entity.getData();
        SPUtils.putString(context, "SION_ID", data.getSessionid());
        SPUtils.putString(context, "USER_ID", data.getId());
        SPUtils.putString(context, "loginName", data.getLoginName());
        SPUtils.putString(context, "UserStatusId", data.getOfficeId());
        SPUtils.putString(context, "realName", data.getRealName());
        SPUtils.putBool(context, "isRealName", data.isRealName());
        SPUtils.putString(context, "USER_INFO", new Gson().toJson(entity));
    }
}
