package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of a product list (of a category, or found by name).
 */
public class ProductEntity {
    private boolean result;
    private String message;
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
     * One product; customized marks one of the user's own crops.
     */
    public static class DataBean {
        private String id;
        private String name;
        private String imageUrl;
        private boolean customized;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public boolean isCustomized() {
            return customized;
        }

        public void setCustomized(boolean customized) {
            this.customized = customized;
        }
    }
}
