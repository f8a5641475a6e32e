/*
 * Stand-in for the AMap location SDK, whose location service is a host that cannot be reached
 * here: one fix: the set position with the address the stand-in server gives for it.
 */
package com.amap.api.location;

import android.location.Location;

/** A location fix with its address parts and error code (0 = fine). */
public class AMapLocation extends Location {
    /** Location types: 1 = satellite fix. */
    static final int LOCATION_TYPE_GPS = 1;

    int errorCode;
    int locationType = LOCATION_TYPE_GPS;
    String country = "";
    String province = "";
    String city = "";
    String cityCode = "";
    String district = "";
    String adCode = "";
    String street = "";
    String streetNum = "";
    String address = "";
    String locationDetail = "";

    AMapLocation(double latitude, double longitude) {
        super("gps");
        setLatitude(latitude);
        setLongitude(longitude);
        setTime(System.currentTimeMillis());
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getAddress() {
        return address;
    }

    public String getLocationDetail() {
        return locationDetail;
    }
}
