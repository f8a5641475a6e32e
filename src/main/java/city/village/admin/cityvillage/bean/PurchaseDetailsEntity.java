/*
 * Holds the server answer for one purchase listing's detail: a success flag and the listing, with
 * its specifications and pictures in two nested lists. Unlike most answers here it has no message
 * field, so a failure gives only result false.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of a purchase listing's detail.
 */
public class PurchaseDetailsEntity {
    private boolean result;
    /**
     * Null until filled, so check result and null before use.
     */
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The purchase: product, quantity and unit, address, date, description, buyer, state ("500" open, "1000" ended), offers (offerId: the user's own offer, if any), specifications, pictures, and whether it is the user's own.
     */
    public static class DataBean {
        /**
         * The listing's own id, distinct from offerId, which names the user's offer on it.
         */
        private String id;
        private String productName;
        private String weight;
        private String unit;
        private String address;
        private String date;
        private String description;
        private String userName;
        private String userImageUrl;
        /**
         * State is a String code, so compare it with equals, not ==.
         */
        private String state;
        /**
         * An int, so a missing count reads as 0 rather than null.
         */
        private int offerCount;
        /**
         * Check for null before using it as an id.
         */
        private String offerId;
        /**
         * Defaults to false when absent.
         */
        private boolean my;
        /**
         * Either list may be null when the listing has no specifications or no pictures.
         */
        private List<MbdictListBean> mbdictList;
        private List<MbAttachmentListBean> mbAttachmentList;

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

        public String getDate() {
            return date;
        }

        public String getDescription() {
            return description;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserImageUrl() {
            return userImageUrl;
        }

        public String getState() {
            return state;
        }

        public int getOfferCount() {
            return offerCount;
        }

        public String getOfferId() {
            return offerId;
        }

        public boolean isMy() {
            return my;
        }

        public List<MbdictListBean> getMbdictList() {
            return mbdictList;
        }

        public List<MbAttachmentListBean> getMbAttachmentList() {
            return mbAttachmentList;
        }

        /**
         * One specification: its name and the chosen option (childrenName).
         */
        public static class MbdictListBean {
            private String id;
            private String name;
            private String childrenName;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getChildrenName() {
                return childrenName;
            }
        }

        /**
         * One picture; imageUrl is relative to the server.
         */
        public static class MbAttachmentListBean {
            private String id;
            private String imageUrl;

            public String getId() {
                return id;
            }

            public String getImageUrl() {
                return imageUrl;
            }
        }
    }
}
