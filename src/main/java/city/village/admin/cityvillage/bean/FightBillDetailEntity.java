/*
 * Holds one group buy's detail reply: a success flag and a message, then a data part. The data
 * part covers the product, its price and unit, totals and what is left, the seller, the place and
 * the list of users who joined. Amounts come as text while weights are numbers, so code that
 * compares the two must parse the text first. Every field is read through a getter and no setter
 * exists, so values stay as they were filled.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of one group buy's detail.
 */
public class FightBillDetailEntity {
    private boolean result;
    private String message;
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The group buy: product, specification, price and unit, amounts and weights, limits, dates,
     * the seller, address, distance, picture and who joined.
     */
    public static class DataBean {
        private String productName;
        private String spec;
        private String price;
        private String unit;
        /**
         * Both held as text, unlike the weight fields below, which are doubles.
         */
        private String amount;
        private String surplusAmount;
        /**
         * Primitive doubles: a missing value reads as 0.0, so a zero here cannot be told apart
         * from an absent one.
         */
        private double weight;
        private double surplusWeight;
        /**
         * A boxed Double, unlike weight and surplusWeight, so it can be null. Check it for null
         * before unboxing, since unboxing null throws a NullPointerException.
         */
        private Double limitedWeight;
        private String panciBuyCount;
        private String state;
        private String date;
        private String tradeDate;
        private String discription;
        private String address;
        private String distance;
        private String imageUrl;
        private String salesUserId;
        private String salesUserName;
        private String salesPhone;
        /**
         * Null when no joiner list was filled in; the getter returns this list itself.
         */
        private List<MbPancibuyingDtlListBean> mbPancibuyingDtlList;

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

        public double getWeight() {
            return weight;
        }

        public double getSurplusWeight() {
            return surplusWeight;
        }

        public Double getLimitedWeight() {
            return limitedWeight;
        }

        public String getPanciBuyCount() {
            return panciBuyCount;
        }

        public String getState() {
            return state;
        }

        public String getDate() {
            return date;
        }

        public String getTradeDate() {
            return tradeDate;
        }

        public String getDiscription() {
            return discription;
        }

        public String getAddress() {
            return address;
        }

        public String getDistance() {
            return distance;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getSalesUserId() {
            return salesUserId;
        }

        public String getSalesUserName() {
            return salesUserName;
        }

        public String getSalesPhone() {
            return salesPhone;
        }

        public List<MbPancibuyingDtlListBean> getMbPancibuyingDtlList() {
            return mbPancibuyingDtlList;
        }

        /**
         * One user who joined: weight, note and date.
         */
        public static class MbPancibuyingDtlListBean {
            private String userId;
            private String userName;
            private String userPhoto;
            /**
             * This joiner's weight as a primitive double; it reads 0.0 when missing.
             */
            private double weight;
            private String discription;
            private String date;

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserPhoto() {
                return userPhoto;
            }

            public double getWeight() {
                return weight;
            }

            public String getDiscription() {
                return discription;
            }

            public String getDate() {
                return date;
            }
        }
    }
}
