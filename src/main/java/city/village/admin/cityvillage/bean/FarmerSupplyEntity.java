/*
 * Holds one page of supply listings: a success flag, a message and a list of entries. Each entry
 * has an id, product name, specification, price, unit, date and picture address, all read through
 * getters only.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of my (or a circle's) supply listings: one page.
 */
public class FarmerSupplyEntity {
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
     * One listing: product, specification, price and unit, date and picture.
     */
    public static class DataBean {
        private String id;
        private String productName;
        private String spec;
        /**
         * Held as text, so arithmetic needs parsing first; it pairs with unit, for example a price
         * of "3.5" with unit "kg".
         */
        private String price;
        private String unit;
        private String date;
        private String imageUrl;

        public String getId() {
            return id;
        }

        public String getProductName() {
            return productName;
        }

        public String getSpec() {
            return spec;
        }

        public String getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }

        public String getDate() {
            return date;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
