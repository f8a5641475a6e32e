/*
 * Holds one page of the user's stock records: a success flag, a message and a list of records.
 * Each record pairs ids with display names for product, variety, specification and unit, plus a
 * weight, a shown flag and a picture address. There are only getters, so values come in from the
 * reply alone, and data is null when absent.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of my stock records: one page.
 */
public class InventoryManagerEntity {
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
     * One stock record: product, variety, specification, unit, weight, shown flag and picture.
     */
    public static class DataBean {
        private String id;
        private String productId;
        private String productName;
        /**
         * The variety fields are named varityId and varityName here, unlike varietyName in the
         * listing beans, so code that moves values between them must use each name as it stands.
         */
        private String varityId;
        private String varityName;
        private String specId;
        private String spec;
        private String unitId;
        private String unit;
        private String weight;
        /**
         * The shown flag is a string, not a boolean, so a check on it compares text.
         */
        private String useFlag;
        private String imageUrl;

        public String getId() {
            return id;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getVarityId() {
            return varityId;
        }

        public String getVarityName() {
            return varityName;
        }

        public String getSpecId() {
            return specId;
        }

        public String getSpec() {
            return spec;
        }

        public String getUnitId() {
            return unitId;
        }

        public String getUnit() {
            return unit;
        }

        public String getWeight() {
            return weight;
        }

        public String getUseFlag() {
            return useFlag;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
