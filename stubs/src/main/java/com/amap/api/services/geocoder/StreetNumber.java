/*
 * Stand-in for the AMap search SDK, whose geocoding service is a host that cannot be reached here:
 * the street point of an address.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StandInServer;
import com.google.gson.JsonObject;

/** The point of the address's street number, when the server knows one. */
public class StreetNumber {
    private final JsonObject data;

    StreetNumber(JsonObject data) {
        this.data = data;
    }

    /** The street (the township the point lies in). */
    public String getStreet() {
        return StandInServer.str(data, "township");
    }

    public String getNumber() {
        return StandInServer.str(data, "streetNumber");
    }

    /** Null when the address has no street point. */
    public LatLonPoint getLatLonPoint() {
        if (StandInServer.str(data, "streetLat").isEmpty()) {
            return null;
        }
        return new LatLonPoint(StandInServer.num(data, "streetLat"), StandInServer.num(data, "streetLng"));
    }
}
