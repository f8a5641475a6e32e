/*
 * Stand-in for the AMap search SDK, whose geocoding service is a host that cannot be reached here:
 * the answer of a reverse geocode.
 */
package com.amap.api.services.geocoder;

/** The query and the address found for it. */
public class RegeocodeResult {
    private RegeocodeQuery query;
    private RegeocodeAddress address;

    RegeocodeResult(RegeocodeQuery query, RegeocodeAddress address) {
        this.query = query;
        this.address = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
