/*
 * Holds the broker circle reply: a result flag and a list of circles that carry only an id, with
 * getters and no setters.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of the user's broker (sales) circles.
 */
public class BrokerCircleEntity {
    private boolean result;
    private List<DataBean> data;

    public boolean isResult() {
        return result;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One circle.
     */
    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
