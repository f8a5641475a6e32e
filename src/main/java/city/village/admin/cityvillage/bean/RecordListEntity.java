package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of the payment record list: how many trades there are and one page of them.
 */
public class RecordListEntity {
    private boolean result;
    private String message;
    private RecordData data;

    public boolean getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public RecordData getData() {
        return data;
    }

    /**
     * The number of trades and one page of them.
     */
    public static class RecordData {
        private int count;
        private List<RList> list;

        public int getCount() {
            return count;
        }

        public List<RList> getList() {
            return list;
        }
    }

    /**
     * One trade: product, amount (jin), price, total, date, and the running total of all trades.
     */
    public static class RList {
        private String productName;
        private String amount;
        private String price;
        private String totalPrice;
        private String totalMoney;
        private String createDate;

        public String getProductName() {
            return productName;
        }

        public String getAmount() {
            return amount;
        }

        public String getPrice() {
            return price;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
