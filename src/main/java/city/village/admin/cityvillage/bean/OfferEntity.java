/*
 * Models one quote's detail as a result flag, a message and a single nested quote record, which in
 * turn holds a list of picture records. Every field has only a getter. The values therefore come
 * from outside this code and cannot be changed afterwards through these classes.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of one quote's detail.
 */
public class OfferEntity {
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
     * The quote: product, specification, price and unit, supplies, content, address, phone, the
     * quoting user and the quote's pictures.
     */
    public static class DataBean {
        private String id;
        private String productName;
        private String spec;
        /**
         * Price is text, not a number, so it can be shown as it is, but any calculation needs
         * parsing first.
         */
        private String price;
        private String unit;
        private String supplies;
        private String content;
        private String remarks;
        private String address;
        private String phone;
        private String userId;
        private String userName;
        private String userImageUrl;
        /**
         * The only numeric field of the quote. As a double it defaults to 0.0 when absent, which
         * looks the same as a real score of zero.
         */
        private double userEvaluateScore;
        /**
         * Stays null when the quote carries no list, so callers guard against null before showing
         * pictures.
         */
        private List<MbAttachmentListBean> mbAttachmentList;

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

        public String getSupplies() {
            return supplies;
        }

        public String getContent() {
            return content;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserImageUrl() {
            return userImageUrl;
        }

        public double getUserEvaluateScore() {
            return userEvaluateScore;
        }

        public List<MbAttachmentListBean> getMbAttachmentList() {
            return mbAttachmentList;
        }

        /**
         * One picture of the quote.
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
