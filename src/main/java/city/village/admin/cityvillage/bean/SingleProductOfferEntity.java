/*
 * Read-only model of the quotes received on one purchase request: a result flag and message plus a
 * list of DataBean quotes. Neither class has setters, and nothing in them assigns the fields, so
 * they stay null or false until filled from outside. The price is text, so comparing quotes needs
 * parsing first.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of the quotes received on one purchase request.
 */
public class SingleProductOfferEntity {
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
     * One quote: who, price and unit, supplies and address.
     */
    public static class DataBean {
        private String id;
        private String userName;
        /**
         * The price and unit are separate strings; a display must join them itself.
         */
        private String price;
        private String unit;
        private String supplies;
        private String address;

        public String getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }

        public String getSupplies() {
            return supplies;
        }

        public String getAddress() {
            return address;
        }
    }
}
