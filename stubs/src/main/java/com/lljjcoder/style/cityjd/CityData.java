/*
 * Stand-in for the CityPickerView library (com.lljjcoder), which Maven Central does not serve: the
 * picker's region data, a small set of provinces, cities and districts with their administrative
 * division codes, kept as JSON text.
 */
package com.lljjcoder.style.cityjd;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Parses the region tree: each entry is {id, name, cityList}. */
final class CityData {

    private static final String JSON = "["
            + "{\"id\":\"370000\",\"name\":\"山东省\",\"cityList\":["
            + "{\"id\":\"370200\",\"name\":\"青岛市\",\"cityList\":["
            + "{\"id\":\"370202\",\"name\":\"市南区\"},{\"id\":\"370203\",\"name\":\"市北区\"},"
            + "{\"id\":\"370211\",\"name\":\"黄岛区\"},{\"id\":\"370212\",\"name\":\"崂山区\"},"
            + "{\"id\":\"370213\",\"name\":\"李沧区\"},{\"id\":\"370214\",\"name\":\"城阳区\"},"
            + "{\"id\":\"370215\",\"name\":\"即墨区\"},{\"id\":\"370281\",\"name\":\"胶州市\"},"
            + "{\"id\":\"370283\",\"name\":\"平度市\"},{\"id\":\"370285\",\"name\":\"莱西市\"}]},"
            + "{\"id\":\"370100\",\"name\":\"济南市\",\"cityList\":["
            + "{\"id\":\"370102\",\"name\":\"历下区\"},{\"id\":\"370103\",\"name\":\"市中区\"},"
            + "{\"id\":\"370104\",\"name\":\"槐荫区\"},{\"id\":\"370105\",\"name\":\"天桥区\"},"
            + "{\"id\":\"370112\",\"name\":\"历城区\"}]},"
            + "{\"id\":\"370600\",\"name\":\"烟台市\",\"cityList\":["
            + "{\"id\":\"370602\",\"name\":\"芝罘区\"},{\"id\":\"370611\",\"name\":\"福山区\"},"
            + "{\"id\":\"370612\",\"name\":\"牟平区\"},{\"id\":\"370613\",\"name\":\"莱山区\"}]},"
            + "{\"id\":\"370700\",\"name\":\"潍坊市\",\"cityList\":["
            + "{\"id\":\"370702\",\"name\":\"潍城区\"},{\"id\":\"370703\",\"name\":\"寒亭区\"},"
            + "{\"id\":\"370704\",\"name\":\"坊子区\"},{\"id\":\"370705\",\"name\":\"奎文区\"}]}]},"
            + "{\"id\":\"110000\",\"name\":\"北京市\",\"cityList\":["
            + "{\"id\":\"110100\",\"name\":\"北京市\",\"cityList\":["
            + "{\"id\":\"110101\",\"name\":\"东城区\"},{\"id\":\"110102\",\"name\":\"西城区\"},"
            + "{\"id\":\"110105\",\"name\":\"朝阳区\"},{\"id\":\"110106\",\"name\":\"丰台区\"},"
            + "{\"id\":\"110108\",\"name\":\"海淀区\"}]}]},"
            + "{\"id\":\"310000\",\"name\":\"上海市\",\"cityList\":["
            + "{\"id\":\"310100\",\"name\":\"上海市\",\"cityList\":["
            + "{\"id\":\"310101\",\"name\":\"黄浦区\"},{\"id\":\"310104\",\"name\":\"徐汇区\"},"
            + "{\"id\":\"310115\",\"name\":\"浦东新区\"}]}]},"
            + "{\"id\":\"320000\",\"name\":\"江苏省\",\"cityList\":["
            + "{\"id\":\"320100\",\"name\":\"南京市\",\"cityList\":["
            + "{\"id\":\"320102\",\"name\":\"玄武区\"},{\"id\":\"320104\",\"name\":\"秦淮区\"},"
            + "{\"id\":\"320106\",\"name\":\"鼓楼区\"}]},"
            + "{\"id\":\"320500\",\"name\":\"苏州市\",\"cityList\":["
            + "{\"id\":\"320505\",\"name\":\"虎丘区\"},{\"id\":\"320506\",\"name\":\"吴中区\"},"
            + "{\"id\":\"320508\",\"name\":\"姑苏区\"}]}]},"
            + "{\"id\":\"440000\",\"name\":\"广东省\",\"cityList\":["
            + "{\"id\":\"440100\",\"name\":\"广州市\",\"cityList\":["
            + "{\"id\":\"440104\",\"name\":\"越秀区\"},{\"id\":\"440105\",\"name\":\"海珠区\"},"
            + "{\"id\":\"440106\",\"name\":\"天河区\"}]},"
            + "{\"id\":\"440300\",\"name\":\"深圳市\",\"cityList\":["
            + "{\"id\":\"440303\",\"name\":\"罗湖区\"},{\"id\":\"440304\",\"name\":\"福田区\"},"
            + "{\"id\":\"440305\",\"name\":\"南山区\"}]}]}"
            + "]";

    private CityData() {
    }

    /** Returns a fresh tree of provinces, cities and districts. */
    static List<ProvinceBean> provinces() {
        List<ProvinceBean> provinces = new ArrayList<>();
        try {
            JSONArray provinceArray = new JSONArray(JSON);
            for (int p = 0; p < provinceArray.length(); p++) {
                JSONObject provinceJson = provinceArray.getJSONObject(p);
                ProvinceBean province = new ProvinceBean(provinceJson.getString("id"), provinceJson.getString("name"));
                JSONArray cityArray = provinceJson.getJSONArray("cityList");
                for (int c = 0; c < cityArray.length(); c++) {
                    JSONObject cityJson = cityArray.getJSONObject(c);
                    CityBean city = new CityBean(cityJson.getString("id"), cityJson.getString("name"));
                    JSONArray districtArray = cityJson.getJSONArray("cityList");
                    for (int d = 0; d < districtArray.length(); d++) {
                        JSONObject districtJson = districtArray.getJSONObject(d);
                        city.getCityList().add(new DistrictBean(districtJson.getString("id"), districtJson.getString("name")));
                    }
                    province.getCityList().add(city);
                }
                provinces.add(province);
            }
        } catch (JSONException e) {
            throw new IllegalStateException("bad city data", e);
        }
        return provinces;
    }
}
