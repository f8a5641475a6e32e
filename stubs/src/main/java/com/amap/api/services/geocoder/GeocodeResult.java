/*
 * Stand-in for the AMap search SDK, whose geocoding service is a host that cannot be reached here:
 * the answer of a geocode.
 */
package com.amap.api.services.geocoder;

import java.util.List;

/** The query and the places found for it, best first. */
public class GeocodeResult {
    private GeocodeQuery query;
    private List<GeocodeAddress> list;

    GeocodeResult(GeocodeQuery query, List<GeocodeAddress> list) {
        this.query = query;
        this.list = list;
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return list;
    }
}
