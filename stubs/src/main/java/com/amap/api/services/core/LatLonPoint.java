/*
 * Stand-in for the AMap search SDK (its services are hosts that can't be reached here): a point
 * given by latitude and longitude.
 */
package com.amap.api.services.core;

/** A latitude/longitude pair. */
public class LatLonPoint {
    private double latitude;
    private double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
