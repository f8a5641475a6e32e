/*
 * Turns JPush broadcasts into EventBus events and navigation. For each broadcast, the extras JSON
 * is parsed into a JPushMessageEntity and posted. When the message text equals the rush-order
 * code, the same JSON is also parsed as a SendSuccessEntity and posted. The intent action is then
 * checked: an opened notification starts MainActivity with the push extras, and a connection
 * change is logged in debug builds. Malformed JSON is ignored and processing goes on.
 */
package city.village.admin.cityvillage.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import city.village.admin.cityvillage.application.CXYXApplication;
import city.village.admin.cityvillage.bean.JPushMessageEntity;
import city.village.admin.cityvillage.bean.SendSuccessEntity;
import city.village.admin.cityvillage.mainactivity.MainActivity;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.greenrobot.eventbus.EventBus;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = JPushReceiver.class.getName();
    /**
     * Compared with the message text, not with the extras JSON.
     */
    private final String RUSH_ORDER_PUSH_CODE = "210";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Extras can be null, so every read below is guarded.
        Bundle bundle = intent.getExtras();

        String serviceExtra = null;
        if (bundle != null) {
            serviceExtra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        }
        if (!TextUtils.isEmpty(serviceExtra)) {
            try {
                // The parse runs whatever the message code is, so a 210 message posts two events
                // built from one JSON string: a JPushMessageEntity and a SendSuccessEntity.
                JPushMessageEntity jPushMessageEntity = new Gson().fromJson(serviceExtra, JPushMessageEntity.class);
                EventBus.getDefault().post(jPushMessageEntity);
            } catch (JsonSyntaxException e) {
            }
        }

        String serviceMessage = null;
        serviceMessage = bundle != null ? bundle.getString(JPushInterface.EXTRA_MESSAGE) : null;
        // Logging runs only when the application's debug flag is set.
        if (CXYXApplication.isDebug) {
            Log.i(TAG, "极光收到数据" + serviceMessage + "\tserviceExtra：" + serviceExtra);
            android.util.Log.i(TAG, "onReceive: serviceMessage:" + serviceMessage + "\tserviceExtra：" + serviceExtra);

        }

        // The emptiness check also keeps a null string out of the switch, which would throw a
        // NullPointerException.
        if (!TextUtils.isEmpty(serviceMessage)) {
            switch (serviceMessage) {    //serviceMessage=210  抢单成功
                case RUSH_ORDER_PUSH_CODE:
                    try {
                        // Gson returns null for null input, so the null check covers a message
                        // that arrives without extras.
                        SendSuccessEntity sendSuccessEntity = new Gson().fromJson(serviceExtra, SendSuccessEntity.class);
                        if (sendSuccessEntity != null) {
                            EventBus.getDefault().post(sendSuccessEntity);
                        }
                    } catch (JsonSyntaxException e) {
                    }
                    break;
            }

        }
        TextUtils.isEmpty(serviceExtra);


        String action = intent.getAction();
        // The registration, custom-message and notification-received branches take no action. Only
        // a notification open and a connection change do anything.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)) {
            //用户注册极光服务
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
            //自定义消息
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            //通知
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            //通知已被点击
            Intent intent1 = new Intent(context, MainActivity.class);
            if (bundle != null) {
                // The original push extras go along, so MainActivity can read the payload.
                intent1.putExtras(bundle);
            }
            // NEW_TASK is needed to start an activity from a receiver context. CLEAR_TOP closes
            // any activities above an existing MainActivity.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent1);

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // If the extra is missing, the value defaults to disconnected.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);

            if (CXYXApplication.isDebug) {
                Log.e(TAG, "极光推送状态  onReceive: " + (connected ? "极光连接" : "极光断开"));
            }
        }
    }
}
