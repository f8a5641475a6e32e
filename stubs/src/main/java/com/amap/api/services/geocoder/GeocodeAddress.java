/*
 * Stand-in for the AMap search SDK, whose geocoding service is a host that cannot be reached here:
 * one place found by a geocode.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StandInServer;
import com.google.gson.JsonObject;

/** A place and its point. */
public class GeocodeAddress {
    private final JsonObject data;

    GeocodeAddress(JsonObject data) {
        this.data = data;
    }

    public LatLonPoint getLatLonPoint() {
        return new LatLonPoint(StandInServer.num(data, "lat"), StandInServer.num(data, "lng"));
    }
}
