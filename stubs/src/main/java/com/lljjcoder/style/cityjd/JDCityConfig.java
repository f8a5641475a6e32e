/*
 * Stand-in for the CityPickerView library (com.lljjcoder), which Maven Central does not serve:
 * settings of the JD-style picker.
 */
package com.lljjcoder.style.cityjd;

/** Settings of {@link JDCityPicker}: which levels are picked. */
public class JDCityConfig {

    /** Levels picked: province, city and district. */
    public enum ShowType {
        PRO_CITY_DIS
    }

    private ShowType showType = ShowType.PRO_CITY_DIS;

    private JDCityConfig() {
    }

    public ShowType getShowType() {
        return showType;
    }

    public void setShowType(ShowType showType) {
        this.showType = showType;
    }

    /** Creates a config with the defaults. */
    public static class Builder {
        public JDCityConfig build() {
            return new JDCityConfig();
        }
    }
}
