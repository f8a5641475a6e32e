/*
 * Holds one page of a group-buy list: a success flag, a message and a list of entries. Each entry
 * keeps its values behind getters. Type is the only field with a setter, so it is the one value
 * code can change after an entry exists.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of a group-buy list: one page of group buys.
 */
public class FightBillEntity {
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
     * One group buy: product and specification, price and unit, amount and what is left, my share,
     * circle, state, date and picture; type is set by the screen that lists it.
     */
    public static class DataBean {
        private String id;
        private String productName;
        private String spec;
        private String price;
        private String unit;
        private String amount;
        private String surplusAmount;
        /**
         * A primitive double, so my share reads 0.0 when missing.
         */
        private double myweight;
        private String circleName;
        private String state;
        private String date;
        private String imageUrl;
        /**
         * Held as a String, and isMy returns that String rather than a boolean, so callers must
         * compare its text instead of testing it as true or false.
         */
        private String my;
        /**
         * Null until setType is called.
         */
        private String type;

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

        public String getAmount() {
            return amount;
        }

        public String getSurplusAmount() {
            return surplusAmount;
        }

        public double getMyweight() {
            return myweight;
        }

        public String getCircleName() {
            return circleName;
        }

        public String getState() {
            return state;
        }

        public String getDate() {
            return date;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String isMy() {
            return my;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
