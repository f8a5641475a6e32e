/*
 * Stand-in for the AMap search SDK, whose input-tips service is a host that cannot be reached here:
 * one suggested place.
 */
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StandInServer;
import com.google.gson.JsonObject;

/** A place's name, address and point. */
public class Tip {
    private final JsonObject data;

    Tip(JsonObject data) {
        this.data = data;
    }

    public String getName() {
        return StandInServer.str(data, "name");
    }

    public String getAddress() {
        return StandInServer.str(data, "address");
    }

    public LatLonPoint getPoint() {
        return new LatLonPoint(StandInServer.num(data, "lat"), StandInServer.num(data, "lng"));
    }
}
