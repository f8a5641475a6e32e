package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of an order list (bought, sold or a circle's): one page of orders.
 */
public class MarkerOrderEntity {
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
     * One order: product, quantity and unit, price and total, state, address, date, picture and the
     * ids of the evaluations each side left.
     */
    public static class DataBean {
        private String id;
        private String productName;
        private String weight;
        private String unit;
        private String price;
        private String total;
        private String state;
        private String address;
        private String date;
        private String imageUrl;
        private String buyEvaluateId;
        private String sellEvaluateId;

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

        public String getPrice() {
            return price;
        }

        public String getTotal() {
            return total;
        }

        public String getState() {
            return state;
        }

        public String getAddress() {
            return address;
        }

        public String getDate() {
            return date;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getBuyEvaluateId() {
            return buyEvaluateId;
        }

        public String getSellEvaluateId() {
            return sellEvaluateId;
        }
    }
}
