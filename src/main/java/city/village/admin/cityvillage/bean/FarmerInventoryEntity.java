/*
 * Carries a circle's stock reply: a success flag, a message and a list of products. Each product
 * entry names the product and lists each member's stock of it. The nesting runs from product down
 * to member rows, so one product's rows are read from its mbUserStockGroupDtlList. All fields are
 * read through getters only.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of a circle's stock, grouped by product.
 */
public class FarmerInventoryEntity {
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
     * One product and the members' stock of it.
     */
    public static class DataBean {
        private String productName;
        private List<MbUserStockGroupDtlListBean> mbUserStockGroupDtlList;

        public String getProductName() {
            return productName;
        }

        public List<MbUserStockGroupDtlListBean> getMbUserStockGroupDtlList() {
            return mbUserStockGroupDtlList;
        }

        /**
         * One member's stock: variety, weight and unit.
         */
        public static class MbUserStockGroupDtlListBean {
            private String userName;
            private String userImageUrl;
            private String varityName;
            /**
             * Held as text, not as a number; any sum or comparison must parse it first, and it
             * only makes sense together with unit.
             */
            private String weight;
            private String unit;

            public String getUserName() {
                return userName;
            }

            public String getUserImageUrl() {
                return userImageUrl;
            }

            public String getVarityName() {
                return varityName;
            }

            public String getWeight() {
                return weight;
            }

            public String getUnit() {
                return unit;
            }
        }
    }
}
