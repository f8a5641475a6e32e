/*
 * Stand-in for the AMap location SDK, whose location service is a host that cannot be reached
 * here: reports a set position, the setting "cityvillage.location" ("latitude,longitude"),
 * with the address that the app's stand-in server gives for it; once, or every interval until
 * stopped.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.StandInServer;
import com.google.gson.JsonObject;

/** Locates the device and reports each fix to the listener on the main thread. */
public class AMapLocationClient {
    /** Name of the system property that holds the set position. */
    public static final String POSITION_PROPERTY = "cityvillage.location";
    private static final String DEFAULT_POSITION = "34.26,108.94";

    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) throws Exception {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        locate();
    }

    public void stopLocation() {
        started = false;
        main.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** Stops the location helper of a web page; the stand-in has none, so this stops nothing. */
    public void stopAssistantLocation() {
    }

    private void locate() {
        String[] pos = System.getProperty(POSITION_PROPERTY, DEFAULT_POSITION).split(",");
        final double lat = Double.parseDouble(pos[0].trim());
        final double lng = Double.parseDouble(pos[1].trim());
        StandInServer.get("amap/regeo?lat=" + lat + "&lng=" + lng, new StandInServer.Answer() {
            @Override
            public void onAnswer(JsonObject reply) {
                if (!started || listener == null) {
                    return;
                }
                AMapLocation fix = new AMapLocation(lat, lng);
                JsonObject data = reply != null && reply.has("data") && reply.get("data").isJsonObject()
                        ? reply.getAsJsonObject("data") : null;
                if (data != null) {
                    fix.country = "中国";
                    fix.province = StandInServer.str(data, "province");
                    fix.city = StandInServer.str(data, "city");
                    fix.cityCode = StandInServer.str(data, "citycode");
                    fix.district = StandInServer.str(data, "district");
                    fix.adCode = StandInServer.str(data, "adcode");
                    fix.street = StandInServer.str(data, "township");
                    fix.address = StandInServer.str(data, "formatAddress");
                    fix.locationDetail = fix.address;
                }
                listener.onLocationChanged(fix);
                if (started && !option.isOnceLocation()) {
                    main.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            locate();
                        }
                    }, option.getInterval());
                }
            }
        });
    }
}
