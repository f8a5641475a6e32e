/*
 * Holds a server answer that lists product categories: a success flag, a message and the
 * categories, each carried as an id and a name, all read through getters.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of the product categories.
 */
public class ProductClassify {
    private boolean result;
    private String message;
    /**
     * Stays null unless filled, so check it before iterating.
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
     * One category.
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
