/*
 * Stand-in for the AMap search SDK, whose geocoding service is a host that cannot be reached here:
 * a geocode query (place name, city as name or area code).
 */
package com.amap.api.services.geocoder;

/** Which place to find. */
public class GeocodeQuery {
    private String locationName;
    private String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getCity() {
        return city;
    }
}
