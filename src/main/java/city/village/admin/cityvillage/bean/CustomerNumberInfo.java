/*
 * Holds the customer-number reply as a success flag, a message and a list of entries, each pairing
 * an id with a customer number. Every field has a getter and a setter that store and return the
 * references as given, with no copying.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Reply listing the customer numbers.
 */
public class CustomerNumberInfo {
    private boolean result;
    private String message;
    /**
     * Null until set, so check it before looping over it.
     */
    private List<DataDTO> data;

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

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * One customer number.
     */
    public static class DataDTO {
        private String id;
        private String customerNo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCustomerNo() {
            return customerNo;
        }

        public void setCustomerNo(String customerNo) {
            this.customerNo = customerNo;
        }
    }
}
