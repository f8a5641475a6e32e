/*
 * Holds the stored content of a purchase listing so it can be loaded back for editing: a result
 * flag and one data object with the product, variety, quantity, unit, price range, address,
 * description, chosen specifications and pictures. The bean has no setters and no message field,
 * so it carries only what the reply supplies.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of a purchase listing being edited: what it holds.
 */
public class IssuePurchaseEntity {
    private boolean result;
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The purchase: product and variety, quantity, unit, price range, address, description, specifications and pictures.
     */
    public static class DataBean {
        /**
         * The product comes with both id and name, but the variety only with its id, so a screen
         * that shows the variety name must find it elsewhere.
         */
        private String productId;
        private String productName;
        private String varietyId;
        private String weight;
        private String unitId;
        /**
         * The price range is two strings; nothing here checks that either is a number or that
         * priceMin is at most priceMax.
         */
        private String priceMin;
        private String priceMax;
        private String addressId;
        private String address;
        private String description;
        /**
         * Both lists are null when absent, and each getter returns the same list object, so
         * changes a caller makes show through later getter calls.
         */
        private List<MbdictListBean> mbdictList;
        private List<MbAttachmentListBean> mbAttachmentList;

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getVarietyId() {
            return varietyId;
        }

        public String getWeight() {
            return weight;
        }

        public String getUnitId() {
            return unitId;
        }

        public String getPriceMin() {
            return priceMin;
        }

        public String getPriceMax() {
            return priceMax;
        }

        public String getAddressId() {
            return addressId;
        }

        public String getAddress() {
            return address;
        }

        public String getDescription() {
            return description;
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
