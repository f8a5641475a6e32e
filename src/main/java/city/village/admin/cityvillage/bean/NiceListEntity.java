/*
 * Holds the like list as a result flag, a message and a list of name and photo pairs, each exposed
 * only through getters.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of the list of people who liked a post.
 */
public class NiceListEntity {
    private boolean result;
    private String message;
    /**
     * Stays null when never assigned, so callers check it before iterating.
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
     * One person.
     */
    public static class DataBean {
        private String name;
        private String photo;

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
