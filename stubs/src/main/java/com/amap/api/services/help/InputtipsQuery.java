/*
 * Stand-in for the AMap search SDK, whose input-tips service is a host that cannot be reached here:
 * an input-tips query (keyword, city, whether to keep to the city).
 */
package com.amap.api.services.help;

/** The typed keyword and the city to search in. */
public class InputtipsQuery {
    private String keyword;
    private String city;
    private boolean cityLimit;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    public void setCityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
    }

    String getKeyword() {
        return keyword;
    }

    String getCity() {
        return city;
    }

    boolean getCityLimit() {
        return cityLimit;
    }
}
