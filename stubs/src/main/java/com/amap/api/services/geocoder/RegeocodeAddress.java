/*
 * Stand-in for the AMap search SDK, whose geocoding service is a host that cannot be reached here:
 * the address of a point, read from the stand-in server's reply.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.StandInServer;
import com.google.gson.JsonObject;

/** District, area code, full address and the nearest street point. */
public class RegeocodeAddress {
    private final JsonObject data;

    RegeocodeAddress(JsonObject data) {
        this.data = data;
    }

    public String getDistrict() {
        return StandInServer.str(data, "district");
    }

    public String getProvince() {
        return StandInServer.str(data, "province");
    }

    public String getCity() {
        return StandInServer.str(data, "city");
    }

    public String getAdCode() {
        return StandInServer.str(data, "adcode");
    }

    public String getFormatAddress() {
        return StandInServer.str(data, "formatAddress");
    }

    public StreetNumber getStreetNumber() {
        return new StreetNumber(data);
    }
}
