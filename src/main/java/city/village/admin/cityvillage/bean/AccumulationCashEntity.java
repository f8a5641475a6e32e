/*
 * Holds the reply of MoneyApi.accumulationCash: a success flag, a message and one page of earning
 * records, each with a date, an amount and a remark. Unlike the other MoneyApi lists, this call
 * sends its page number as a string.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * One page of earnings (累计获得 / 明细详情).
 */
public class AccumulationCashEntity {
    private boolean result;
    private String message;
    /**
     * Has no initializer, so it stays null until it is set; check it before iterating.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One earning: when, how much and why.
     */
    public static class DataBean {
        private String date;
        /**
         * The amount is a double, so a sum over several records can pick up binary rounding.
         */
        private double money;
        private String remarks;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }
    }
}
