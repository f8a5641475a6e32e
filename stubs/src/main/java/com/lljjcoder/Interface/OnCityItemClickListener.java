/*
 * Stand-in for the CityPickerView library (com.lljjcoder), which Maven Central does not serve:
 * result listener of the picker.
 */
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

/** Receives the province, city and district picked, or the cancel of the picker. */
public interface OnCityItemClickListener {

    void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    void onCancel();
}
