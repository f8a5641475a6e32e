/*
 * Stand-in for the AMap location SDK, whose location service is a host that cannot be reached
 * here: receives the fixes of the stand-in client.
 */
package com.amap.api.location;

/** Receives location fixes. */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
