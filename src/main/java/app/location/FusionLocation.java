/*
 * Turns raw fixes from a LocationEngine into AMapLocation results posted to a Handler.
 * startLocation registers a FusionListener that hands each engine event to the static
 * handleLocation. That method converts the fix, screens mocked fixes, fills gaps from sensors,
 * applies offset, time correction and shake filtering, copies a cached address and ends in
 * dispatchLocation, which posts message 23. Missing addresses make sendGeoRequest post message 24.
 * The newest valid fix lives in static fields so a start within 5000 ms can replay it, while
 * onDestroy detaches the listener and resets per-session counters.
 */
package app.location;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.DPoint;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.autonavi.aps.amapapi.filters.LocFilter;
import com.autonavi.aps.amapapi.model.AMapLocationServer;
import com.autonavi.aps.amapapi.utils.AuthUtil;
import com.autonavi.aps.amapapi.utils.CoreUtil;
import com.autonavi.aps.amapapi.utils.DateUtil;
import com.autonavi.aps.amapapi.utils.DebugUtils;
import com.autonavi.aps.amapapi.utils.OffsetUtil;
import com.autonavi.aps.amapapi.utils.ReportUtil;
import com.autonavi.aps.amapapi.utils.SPUtil;
import com.autonavi.aps.amapapi.utils.Utils;

public class FusionLocation implements ExtendedLocationController {
    /**
     * Address-bearing location shared by all instances; handleLocation copies its address to
     * nearby fixes, and setOption clears it on a language change. Every access in this class holds
     * geoLock.
     */
    public static volatile AMapLocation lastGeoLocation;
    /**
     * Boot-clock time and copy of the newest valid fix, written together under staticLock;
     * useCachedLocation replays the fix while it is at most 5000 ms old.
     */
    static long lastLocationTime;
    static Object staticLock = new Object();
    static long lastSavedGpsTime;
    static AMapLocation lastLocation;
    AMapLocationClientOption clientOption;
    LocFilter locFilter = null;
    /**
     * Fixes nearer than this to lastGeoLocation reuse its address; onCreate may restore it.
     */
    int geoCacheDistance = 240;
    /**
     * A geocode message goes out only for fixes farther than this from lastGeoLocation, or when
     * none is cached.
     */
    int geoRequestDistance = 80;
    Handler handler;
    AMapLocation lastFusedLocation = null;
    Object geoLock = new Object();
    Object lastLock = new Object();
    private Context context;
    private LocationEngine locationEngine;
    /**
     * Valid fixes since start or onDestroy; shake filtering begins once it reaches 3.
     */
    private int fixCount = 0;
    private int satelliteCount = 0;
    AMapLocationClientOption.GeoLanguage geoLanguage = AMapLocationClientOption.GeoLanguage.DEFAULT;
    /**
     * Boot time of the last qualifying dispatch; sendGeoRequest throttles against it when the
     * interval exceeds 8000 ms.
     */
    long lastRequestTime = 0;
    /**
     * Mocked fixes dropped in a row while mocks are disallowed; any real fix resets it.
     */
    int mockCount = 0;
    FusionListener listener = null;
    /**
     * Built once on the first start; setOption does not touch it, so new options reach the engine
     * only after onDestroy clears it.
     */
    private LocationOptions locationRequest;

    /**
     * handler may be null, in which case results and geocode messages are silently skipped.
     */
    public FusionLocation(Context context, Handler handler, LocationEngine device) {
        this.context = context;
        this.handler = handler;
        this.locationEngine = device;
        locFilter = new LocFilter();
    }

    @Override
    public void startLocation(AMapLocationClientOption option) {
        // A null option falls back to defaults; this must happen first because useCachedLocation
        // reads clientOption.
        this.clientOption = option;
        if (option == null) {
            this.clientOption = new AMapLocationClientOption();
        }
        try {
            lastSavedGpsTime = SPUtil.getPrefsLong(context, "pref",
                    "lagt", lastSavedGpsTime);
        } catch (Throwable e1) {
        }

        try {
            // Replays a recent fix before the engine delivers new ones.
            useCachedLocation();
            Utils.getTimeBoot();

            if (listener == null) {
                listener = new FusionListener(this);
            }
            if (locationRequest == null) {
                locationRequest = new LocationOptions();
                locationRequest.setRetryCount(4);
                locationRequest.setListener(listener);
                locationRequest.setMinDistance(clientOption.getDeviceModeDistanceFilter());
                locationRequest.setAccuracyLevel(clientOption.getLocationProtocol().equals(
                        AMapLocationClientOption.AMapLocationProtocol.HTTPS) ? 1 : 0);
                locationRequest.setSensorIntervalMillis(clientOption.getInterval());
                locationRequest.setLocationMode(clientOption.getGeoLanguage().equals(AMapLocationClientOption.GeoLanguage.EN) ? 2 : 1);
                locationRequest.setNeedAddress(true);
                locationRequest.setCacheEnabled(clientOption.isSensorEnable());
                locationRequest.setMockEnabled(clientOption.isNeedAddress());
                locationRequest.setIntervalMillis(clientOption.getHttpTimeOut());
            }
            this.locationEngine.requestLocationUpdates(this.locationRequest);
        } catch (SecurityException e) {
            DebugUtils.writeCat("FusionLocation | no location permission");
            ReportUtil.reportLocError(null, 2121);
        } catch (Throwable e) {
            DebugUtils.writeCat("FusionLocation | requestLocationUpdates error: " + e.getMessage());
            CoreUtil.reportError(e, "FusionLocation", "requestLocationUpdates part2");
        }
    }

    /**
     * Posts the location as obj of message 23. Error code 15, which handleLocation uses for
     * rejected mocked fixes, passes only in Hight_Accuracy mode. lastRequestTime is refreshed
     * except in Hight_Accuracy mode with a positive distance filter, which changes the geocode
     * throttle.
     */
    private void dispatchLocation(AMapLocation location) {
        if (location.getErrorCode() == 15 && !AMapLocationClientOption.AMapLocationMode.Hight_Accuracy.equals(clientOption.getLocationMode())) {
            return;
        }
        if (clientOption.getLocationMode().equals(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy) && clientOption.getDeviceModeDistanceFilter() > 0) {
            if (handler == null) {
                return;
            }
        } else {
            lastRequestTime = Utils.getTimeBoot();
            if (handler == null) {
                return;
            }
        }
        Message msg = Message.obtain();
        msg.obj = location;
        msg.what = 23;
        handler.sendMessage(msg);
    }

    /**
     * Replays lastLocation if it was stored at most 5000 ms ago and is valid, unless it is mocked
     * and mocks are off. Example: stored at boot time 10000 and checked at 14000 gives 4000, so it
     * is sent; at 15001 it is not.
     */
    private void useCachedLocation() {
        if (Utils.getTimeBoot() - lastLocationTime <= 5000
                && Utils.locCorrect(lastLocation)) {
            if (!clientOption.isMockEnable() && lastLocation.isMock()) {
                return;
            }
            Utils.getTimeBoot();
            dispatchLocation(lastLocation);
        }
    }

    /**
     * Coordinates shift only when CoreUtil.isChina accepts them and offset is requested;
     * otherwise, or on any exception, they stay as given with the offset flag false.
     */
    private void applyOffset(AMapLocation location) {
        try {
            if (CoreUtil.isChina(location.getLatitude(), location.getLongitude()) && clientOption.isOffset()) {
                DPoint offset = OffsetUtil.offset(context, new com.amap.api.location.DPoint(location.getLatitude(), location.getLongitude()));
                location.setLatitude(offset.getLatitude());
                location.setLongitude(offset.getLongitude());
                location.setOffset(clientOption.isOffset());
                location.setCoordType("");
            } else {
                location.setOffset(false);
                location.setCoordType("");
            }
        } catch (Throwable t) {
            location.setOffset(false);
            location.setCoordType("");
        }
    }

    /**
     * Detaching the listener makes late engine callbacks find no owner and do nothing. Static
     * lastLocation is kept, so a restart within 5000 ms still replays it.
     */
    @Override
    public void onDestroy() {
        try {
            if (listener != null && locationRequest != null) {
                locationEngine.removeLocationUpdates(locationRequest);
                listener.detach();
                listener = null;
                locationRequest = null;
            }
        } catch (Throwable t) {
        }

        try {
            if (handler != null) {
                handler.removeMessages(26);
            }
        } catch (Throwable e) {
        }

        // Fresh counters mean the next session again skips shake filtering for its first three
        // valid fixes.
        satelliteCount = 0;
        lastRequestTime = 0;
        fixCount = 0;
        mockCount = 0;
        locFilter.reset();
        lastFusedLocation = null;
    }

    /**
     * Restores the two geocode distances and a saved location, adopting the location only when its
     * ad code is non-empty; failures, including a missing parcelable, are reported rather than
     * thrown.
     */
    @Override
    public void onCreate(Bundle state) {
        if (state != null) {
            try {
                state.setClassLoader(AMapLocation.class.getClassLoader());
                geoCacheDistance = state.getInt("", geoCacheDistance);
                geoRequestDistance = state.getInt("", geoRequestDistance);
                AMapLocation location = state.getParcelable("");
                if (!TextUtils.isEmpty(location.getAdCode())) {
                    synchronized (geoLock) {
                        lastGeoLocation = location;
                    }
                }
            } catch (Throwable e) {
                CoreUtil.reportError(e, "FusionLocation", "setLastGeoLocation");
            }
        }
    }

    @Override
    public void setOption(AMapLocationClientOption option) {
        if (option == null) {
            option = new AMapLocationClientOption();
        }
        clientOption = option;
        if (clientOption.getLocationMode() != AMapLocationClientOption.AMapLocationMode.Hight_Accuracy) {
            if (handler != null) {
                handler.removeMessages(26);
            }
        }
        // A language change clears lastGeoLocation, so the next address-less fix sends a geocode
        // message without the distance gate, subject only to the time throttle.
        if (geoLanguage != clientOption.getGeoLanguage()) {
            synchronized (geoLock) {
                lastGeoLocation = null;
            }
        }
        geoLanguage = clientOption.getGeoLanguage();
    }

    /**
     * Handles one engine fix for the given instance; the fix is mutated step by step and
     * dispatched once at the end, while early returns drop it and any exception is reported.
     */
    static void handleLocation(FusionLocation fusionLocation, AmapLocation location, long adaptTime, String adCode, String type) {
        FusionLocation self = fusionLocation;

        AMapLocation aMapLocation;
        if (self.handler != null) {
            self.handler.removeMessages(26);
        }
        try {
            if (location == null) {
                return;
            }
            // Network fixes keep address fields only when an address is needed; reversegeo records
            // whether an ad code came with them.
            if (location instanceof AmapLocationNetwork) {
                if (fusionLocation.clientOption.isNeedAddress()) {
                    aMapLocation = new AMapLocationServer((AmapLocationNetwork) location);
                } else {
                    aMapLocation = new AMapLocationServer(location);
                }
                if (android.text.TextUtils.isEmpty(aMapLocation.getAdCode())) {
                    aMapLocation.setReversegeo(false);
                } else {
                    aMapLocation.setReversegeo(true);
                }
            } else {
                aMapLocation = new AMapLocation(location);
            }
            aMapLocation.setLocationType(location);
            aMapLocation.setAMapErrorCode(adCode, (int) adaptTime);
            if (!android.text.TextUtils.isEmpty(type)) {
                aMapLocation.setLocationDetail(type);
            } else {
                aMapLocation.setLocationDetail(Utils.getLocDetail(aMapLocation
                        .getErrorCode()));
            }
            if (location.getDiagnosisType() != 0) {
                aMapLocation.setMock(true);
                aMapLocation.setTrustedLevel(4);
                if (!fusionLocation.clientOption.isMockEnable()) {
                    // mocked fixes are dropped; once more than three were dropped, an error location is sent instead
                    if (fusionLocation.mockCount > 3) {
                        ReportUtil.reportLocError(null, 2152);
                        aMapLocation.setErrorCode(15);
                        aMapLocation.setLocationDetail("GpsLocation has been mocked!#1501");
                        aMapLocation.setLatitude(0.0D);
                        aMapLocation.setLongitude(0.0D);
                        aMapLocation.setAltitude(0.0D);
                        aMapLocation.setSpeed(0.0f);
                        aMapLocation.setAccuracy(0.0f);
                        aMapLocation.setBearing(0.0f);
                        aMapLocation.setExtras(null);
                        self.dispatchLocation(aMapLocation);
                        return;
                    }
                    // Trace: counts 0 to 3 drop silently and step up, so four fixes vanish; the
                    // fifth sees 4 and yields the error, as does each later one until a real fix
                    // resets the count.
                    fusionLocation.mockCount++;
                    return;
                }
            } else {
                self.mockCount = 0;
            }

            // With sensors on, only values the fix left at exactly zero are filled: altitude,
            // heading as bearing and average acceleration as speed.
            SensorHub sensor = SensorHub.getInstance();
            if (fusionLocation.clientOption.isSensorEnable() && sensor != null) {
                if (aMapLocation.getAltitude() == 0) {
                    aMapLocation.setAltitude(sensor.altitude);
                }
                if (aMapLocation.getBearing() == 0) {
                    aMapLocation.setBearing(sensor.getHeading());
                }
                if (aMapLocation.getSpeed() == 0) {
                    aMapLocation.setSpeed((float) sensor.getAverageAccel());
                }
            }
            fusionLocation.satelliteCount = (SatelliteTracker.getInstance()).getSatelliteCount();
            aMapLocation.setSatellites(fusionLocation.satelliteCount);
            // Offset runs first, so filtering, caching and address lookup all see shifted
            // coordinates.
            fusionLocation.applyOffset(aMapLocation);
            try {
                // 4 or more satellites give status 1, none gives -1, and 1 to 3 give 0; for
                // example 2 satellites yield 0.
                if (self.satelliteCount >= 4) {
                    aMapLocation.setGpsAccuracyStatus(1);
                } else if (self.satelliteCount == 0) {
                    aMapLocation.setGpsAccuracyStatus(-1);
                } else {
                    aMapLocation.setGpsAccuracyStatus(0);
                }
            } catch (Throwable e) {
            }
            // A valid fix whose time DateUtil corrects gets the corrected time and the mismatch is
            // reported.
            if (Utils.locCorrect(aMapLocation) && AuthUtil.isNeedCheckGpsTime()) {
                long tempLocTime = aMapLocation.getTime();
                long tempNowTime = System.currentTimeMillis();
                long tempGpsTime = DateUtil.getCorrectedGpsTime(tempLocTime, tempNowTime,
                        AuthUtil.getCheckGPSTimeOffsetYear());
                if (tempGpsTime != tempLocTime) {
                    aMapLocation.setTime(tempGpsTime);
                    ReportUtil.reportCheckGPSTime(tempLocTime, tempNowTime);
                }
            }
            // Filtering starts at the fourth valid fix (fixCount 3); negative or Float.MAX_VALUE
            // accuracy and speed are zeroed before the filter sees them.
            if (Utils.locCorrect(aMapLocation) && self.fixCount >= 3) {
                if (aMapLocation.getAccuracy() < 0.0f || aMapLocation.getAccuracy() == Float.MAX_VALUE) {
                    aMapLocation.setAccuracy(0);
                }
                if (aMapLocation.getSpeed() < 0.0f || aMapLocation.getSpeed() == Float.MAX_VALUE) {
                    aMapLocation.setSpeed(0);
                }
                aMapLocation = self.locFilter
                        .filterGPSShake(aMapLocation);
            }
            // Only fixes still valid after filtering are cached for replay and counted.
            if (Utils.locCorrect(aMapLocation)) {
                Utils.getTimeBoot();
                synchronized (staticLock) {
                    lastLocationTime = Utils.getTimeBoot();
                    lastLocation = aMapLocation.clone();
                }
                self.fixCount++;
            }
            // A geocode request may be posted; meanwhile lastGeoLocation's address is copied when
            // the fix is within geoCacheDistance, else the fix is marked not reverse-geocoded.
            if (self.clientOption.isNeedAddress()
                    && TextUtils.isEmpty(aMapLocation.getAdCode())) {
                self.sendGeoRequest(aMapLocation);

                synchronized (self.geoLock) {
                    AMapLocation geoLocation = lastGeoLocation;
                    if (geoLocation != null) {
                        if (self.clientOption.isNeedAddress()) {
                            if (Utils.dist(aMapLocation, geoLocation) < self.geoCacheDistance) {
                                CoreUtil.transformAddress(aMapLocation, geoLocation);
                                aMapLocation.setReversegeo(true);
                            } else {
                                aMapLocation.setReversegeo(false);
                            }
                        }
                    }
                }
            }
            try {
                if (Utils.locCorrect(aMapLocation)) {
                    if (fusionLocation.lastFusedLocation != null) {
                        location.getLocationUtcTime();
                        fusionLocation.lastFusedLocation.getTime();
                        Utils.dist(fusionLocation.lastFusedLocation, aMapLocation);
                    }
                    synchronized (self.lastLock) {
                        fusionLocation.lastFusedLocation = aMapLocation.clone();
                    }
                }
            } catch (Throwable e) {
                CoreUtil.reportError(e, "FusionLocation", "onLocationChangedLast");
            }
            // Invalid fixes are still dispatched; they only skip filtering, caching and counting.
            self.dispatchLocation(aMapLocation);
        } catch (Throwable e) {
            CoreUtil.reportError(e, "FusionLocation", "onLocationChanged");
        }
    }

    /**
     * Only the fused provider resets the satellite count.
     */
    static void handleProviderDisabled(FusionLocation fusionLocation, String provider) {
        try {
            if ("fused".equalsIgnoreCase(provider)) {
                fusionLocation.satelliteCount = 0;
            }
        } catch (Throwable e) {
        }

    }

    static void handleStatusChanged(FusionLocation fusionLocation, String provider, int status, Bundle extras) {
        switch (status) {
            case 0:
                try {
                    fusionLocation.satelliteCount = 0;
                } catch (Throwable e) {
                }
        }
    }

    /**
     * Posts message 24 carrying the fix's coordinates, offset flag, accuracy, time and type, for
     * valid fixes only. With an interval above 8000 ms, more than interval minus 8000 ms must have
     * passed since lastRequestTime; an interval of 20000 needs over 12000 ms. The fix must also
     * lie farther than geoRequestDistance from lastGeoLocation unless none is cached.
     */
    void sendGeoRequest(AMapLocation location) {
        if (Utils.locCorrect(location)) {
            if (handler != null) {
                long time = Utils.getTimeBoot();
                if (clientOption.getInterval() <= 8000 || time - lastRequestTime > clientOption.getInterval() - 8000) {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("lat", location.getLatitude());
                    bundle.putDouble("lon", location.getLongitude());
                    bundle.putBoolean("isOffset", location.isOffset());
                    bundle.putFloat("radius", location.getAccuracy());
                    bundle.putLong("time", location.getTime());
                    bundle.putInt("locationType", location.getLocationType());
                    Message message = Message.obtain();
                    message.setData(bundle);
                    message.what = 24;
                    synchronized (this.geoLock) {
                        if (lastGeoLocation == null || Utils.dist(location, lastGeoLocation) > geoRequestDistance) {
                            handler.sendMessage(message);
                        }
                    }
                }
            }
        }
    }

    /**
     * Forwards engine callbacks to the owner's static handlers; detach clears the owner so
     * callbacks after onDestroy do nothing.
     */
    static class FusionListener extends LocationListener2 {

        private FusionLocation owner;

        FusionListener(FusionLocation l) {
            owner = l;
        }

        @Override
        public void onLocationEvent(AmapLocation location, long adaptTime, String adCode, String type) {
            if (owner != null) {
                FusionLocation.handleLocation(owner, location, adaptTime, adCode, type);
            }
        }

        @Override
        public void onLocationChanged(AmapLocation location) {
        }

        @Override
        public void onStatusChanged(String provider, int status) {
            try {
                if (owner != null) {
                    FusionLocation.handleStatusChanged(owner, provider, status, null);
                }
            } catch (Throwable t) {
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
            try {
                if (owner != null) {
                    FusionLocation.handleProviderDisabled(owner, provider);
                }
            } catch (Throwable t) {
            }
        }

        void detach() {
            owner = null;
        }
    }
}
