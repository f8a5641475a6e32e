/*
 * Holds the server answer that lists purchase requests open to quotes: a success flag, a message
 * and one row per request, with every row field carried as text.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of the purchase requests I may quote on (or have quoted on).
 */
public class ProductOffer {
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
     * One purchase request: product, quantity and unit, address, state, quotes, date and picture.
     */
    public static class DataBean {
        private String id;
        private String productName;
        /**
         * Quantity arrives as text and is paired with unit for display, so parse it before any sum
         * or comparison.
         */
        private String weight;
        private String unit;
        private String address;
        private String state;
        /**
         * The quote count is a String here, while the purchase detail answer carries it as an int,
         * so numeric use needs parsing.
         */
        private String offerCount;
        private String date;
        private String imageUrl;

        public String getId() {
            return id;
        }

        public String getProductName() {
            return productName;
        }

        public String getWeight() {
            return weight;
        }

        public String getUnit() {
            return unit;
        }

        public String getAddress() {
            return address;
        }

        public String getState() {
            return state;
        }

        public String getOfferCount() {
            return offerCount;
        }

        public String getDate() {
            return date;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
