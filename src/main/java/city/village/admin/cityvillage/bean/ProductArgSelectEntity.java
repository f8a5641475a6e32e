/*
 * Carries a list of varieties as id and name pairs; there are only getters, so each field keeps
 * false or null unless it is filled by other means.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of a product's varieties.
 */
public class ProductArgSelectEntity {
    private boolean result;
    private String message;
    /**
     * Null until filled; the getter returns the list itself.
     */
    private List<DataBean> data;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One variety.
     */
    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
