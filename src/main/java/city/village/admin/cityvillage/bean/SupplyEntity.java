/*
 * Read-only model of one page of supply listings: a result flag, a message and a list of DataBean
 * entries. Each entry holds the product, price and unit, place, circle, date and picture, all as
 * strings. No setters exist and nothing here assigns the fields.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of a supply list: one page of listings.
 */
public class SupplyEntity {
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
     * One listing: product, price and unit, place, circle, date and picture.
     */
    public static class DataBean {
        private String id;
        private String productName;
        /**
         * The price is text; sorting by price needs parsing first.
         */
        private String price;
        private String unit;
        private String address;
        private String circleName;
        /**
         * The date is kept as received text, not as a date object.
         */
        private String date;
        private String imageUrl;

        public String getId() {
            return id;
        }

        public String getProductName() {
            return productName;
        }

        public String getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }

        public String getAddress() {
            return address;
        }

        public String getCircleName() {
            return circleName;
        }

        public String getDate() {
            return date;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
