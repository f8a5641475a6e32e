/*
 * Holds one page of summary rows. data carries the page position and totals together with list,
 * and each row names a receiver, a product, a payment state, an amount and a time as text. The
 * outer result and message wrap a second code and message in DataDTO. Getters and setters only
 * store and return values, and no paging arithmetic is done here.
 */
package city.village.admin.cityvillage.bean;

import java.io.Serializable;
import java.util.List;

public class NongHuMingXiListEntity implements Serializable {

    private DataDTO data;
    private String message;
    /**
     * Primitive, so it reads false when never set.
     */
    private boolean result;

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isResult() {
        return result;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public static class DataDTO {
        private String code;
        private String message;
        /**
         * Page counters are primitive ints, so each reads 0 until it is set. They are independent
         * fields: nothing ties totalPageNum to totalRecord divided by pageSize, or limits the list
         * length to pageSize.
         */
        private int pageNo;
        private int pageSize;
        private int totalPageNum;
        private int totalRecord;
        /**
         * Null until set, which is separate from an empty page.
         */
        private List<ListDTO> list;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalPageNum() {
            return totalPageNum;
        }

        public int getTotalRecord() {
            return totalRecord;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotalPageNum(int totalPageNum) {
            this.totalPageNum = totalPageNum;
        }

        public void setTotalRecord(int totalRecord) {
            this.totalRecord = totalRecord;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * One summary row. Every value, including the amount and timestamp, is a String, so
         * sorting or summing rows needs parsing by the caller. receiverId sits beside the display
         * name receiver and is set independently of it.
         */
        public static class ListDTO {
            private String dateName;
            private String payment;
            private String product;
            private String receiver;
            private String receiverId;
            private String timestamp;
            private String totalAmount;

            public String getDateName() {
                return dateName;
            }

            public String getPayment() {
                return payment;
            }

            public String getProduct() {
                return product;
            }

            public String getReceiver() {
                return receiver;
            }

            public String getReceiverId() {
                return receiverId;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public void setDateName(String dateName) {
                this.dateName = dateName;
            }

            public void setPayment(String payment) {
                this.payment = payment;
            }

            public void setProduct(String product) {
                this.product = product;
            }

            public void setReceiver(String receiver) {
                this.receiver = receiver;
            }

            public void setReceiverId(String receiverId) {
                this.receiverId = receiverId;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }
        }
    }
}
