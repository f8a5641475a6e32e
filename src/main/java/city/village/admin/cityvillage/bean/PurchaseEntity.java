package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of the user's purchase list.
 */
public class PurchaseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One purchase: product, specification, picture, date, how many were pushed the offer and how many offered (and unread offers).
     */
    public static class DataBean {
        private String id;
        private String productName;
        private String spec;
        private String imageUrl;
        private String date;
        private int pushCount;
        private int offerCount;
        private int offerNotReadCount;

        public String getId() {
            return id;
        }

        public String getProductName() {
            return productName;
        }

        public String getSpec() {
            return spec;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getDate() {
            return date;
        }

        public int getPushCount() {
            return pushCount;
        }

        public int getOfferCount() {
            return offerCount;
        }

        public int getOfferNotReadCount() {
            return offerNotReadCount;
        }
    }
}
