/*
 * Stand-in for the CityPickerView library (com.lljjcoder), which Maven Central does not serve: a
 * province of the picker data.
 */
package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

/** Id (administrative division code) and name of a province; its cities are in getCityList(). */
public class ProvinceBean {

    private String id;
    private String name;
    private List<CityBean> cityList = new ArrayList<>();

    public ProvinceBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
