/*
 * Holds the weighing home page reply: a result flag, a message and one data object with today's
 * figures, all of them settable.
 */
package city.village.admin.cityvillage.bean;

/**
 * Reply with today's figures of the weighing home page.
 */
public class ChengIndexInfo {
    private boolean result;
    private String message;
    /**
     * data is a single object, not a list, and is null until set, so callers must check it before
     * reading the figures.
     */
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Today's unpaid amount and received weight.
     */
    public static class DataBean {
        /**
         * code is a separate status string inside data, apart from the outer result flag, and the
         * two are set independently.
         */
        private String code;
        /**
         * The amount and the weight arrive as text for display, so parse them before any
         * arithmetic.
         */
        private String unPayAmount;
        private String receiveWeight;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getUnPayAmount() {
            return unPayAmount;
        }

        public void setUnPayAmount(String unPayAmount) {
            this.unPayAmount = unPayAmount;
        }

        public String getReceiveWeight() {
            return receiveWeight;
        }

        public void setReceiveWeight(String receiveWeight) {
            this.receiveWeight = receiveWeight;
        }
    }
}
