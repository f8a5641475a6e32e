/*
 * Watches connectivity broadcasts and reports changes on the default EventBus as NetStateEntity
 * values: connected with Wifi or Gprs, or disconnected with a null type. CXYXApplication.FIRST is
 * a shared static flag. While it is true, the handled branches skip the event but still clear it,
 * so the first handled broadcast after start posts nothing.
 */
package city.village.admin.cityvillage.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import city.village.admin.cityvillage.application.CXYXApplication;
import city.village.admin.cityvillage.bean.NetStateEntity;
import city.village.admin.cityvillage.utils.Toasts;

import org.greenrobot.eventbus.EventBus;

public class NetReceiver extends BroadcastReceiver {
    public static final String WIFI = "Wifi";
    public static final String GPRS = "Gprs";
    /**
     * Overwritten on every broadcast with that call's context, and used only for the toast.
     */
    private Context mContext;
    private String TAG = getClass().getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        this.mContext = context;
        try {
            //监听网络连接，包括wifi和移动数据的打开和关闭，以及连接上可用的连接都会接到监听
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                //获取联网状态的NetworkInfo对象
                ConnectivityManager manager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                // Null here means there is no active network, and it is handled the same as a
                // network that is present but not connected.
                NetworkInfo info = manager.getActiveNetworkInfo();
                if (info != null) {
                    //如果当前的网络连接成功并且网络连接可用
                    if (info.isConnected()) {
                        // Connected networks other than Wi-Fi or mobile, such as Ethernet, match
                        // neither branch, so they post nothing and leave FIRST unchanged.
                        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                            // Example: the first Wi-Fi broadcast, with FIRST true, posts nothing
                            // and sets FIRST false, and the next Wi-Fi broadcast posts
                            // NetStateEntity(true, "Wifi").
                            if (!CXYXApplication.FIRST) {
                                EventBus.getDefault().post(new NetStateEntity(true, WIFI));
                            }
                            CXYXApplication.FIRST = false;
                        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                            if (!CXYXApplication.FIRST) {
                                EventBus.getDefault().post(new NetStateEntity(true, GPRS));
                            }
                            CXYXApplication.FIRST = false;
                        }
                    } else {
                        // The warning toast is shown even on the first broadcast, when the event
                        // below is suppressed.
                        Toasts.toasty_warning(mContext, "当前没有网络连接，请确保你已经打开网络");
                        if (!CXYXApplication.FIRST) {
                            EventBus.getDefault().post(new NetStateEntity(false, null));
                        }
                        CXYXApplication.FIRST = false;
                    }
                } else {
                    Toasts.toasty_warning(mContext, "当前没有网络连接，请确保你已经打开网络");
                    if (!CXYXApplication.FIRST) {
                        EventBus.getDefault().post(new NetStateEntity(false, null));
                    }
                    CXYXApplication.FIRST = false;
                }
            }
        } catch (Exception e) {

        }

    }
}
