/*
 * Stand-in for the AMap search SDK, whose geocoding service is a host that cannot be reached here:
 * a reverse-geocode query (point, radius in metres, coordinate type).
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** Which point to describe. */
public class RegeocodeQuery {
    private LatLonPoint point;
    private float radius;
    private String latLonType;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
