package city.village.admin.cityvillage.bean;

/**
 * Answer of a payment query: the amount (in fen) and the payment ids.
 */
public class PaySuccessEntity {
    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The payment: amount in fen, merchant id and transaction id.
     */
    public static class DataBean {
        private int amount;
        private String cusid;
        private String trxid;

        public int getAmount() {
            return amount;
        }

        public String getCusid() {
            return cusid;
        }

        public String getTrxid() {
            return trxid;
        }
    }
}
