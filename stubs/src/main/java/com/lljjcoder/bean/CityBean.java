/*
 * Stand-in for the CityPickerView library (com.lljjcoder), which Maven Central does not serve: a
 * city of the picker data.
 */
package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

/** Id (administrative division code) and name of a city; its districts are in getCityList(). */
public class CityBean {

    private String id;
    private String name;
    private List<DistrictBean> cityList = new ArrayList<>();

    public CityBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<DistrictBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
