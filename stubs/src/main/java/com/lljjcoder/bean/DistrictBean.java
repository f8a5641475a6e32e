/*
 * Stand-in for the CityPickerView library (com.lljjcoder), which Maven Central does not serve: a
 * district (county) of the picker data.
 */
package com.lljjcoder.bean;

/** Id (administrative division code) and name of a district (county). */
public class DistrictBean {

    private String id;
    private String name;

    public DistrictBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
