/*
 * Holds one circle's information: a result flag and a single data object, not a list, with getters
 * only.
 */
package city.village.admin.cityvillage.bean;

/**
 * Answer of a circle's information.
 */
public class CircleMsgEntity {
    private boolean result;
    /**
     * data is null until filled, so check it before reading the name, picture, description or
     * createDate.
     */
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The circle: name, picture, description and creation date.
     */
    public static class DataBean {
        private String name;
        private String imageUrl;
        private String description;
        private String createDate;

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getDescription() {
            return description;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
