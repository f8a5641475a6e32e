/*
 * Models a paged settlement answer in three levels. The reply holds a result flag and a message,
 * its data holds paging numbers and a list, and each list entry is one delivery person's unpaid
 * record. Every field at every level has a getter and a setter, so callers can build or adjust any
 * part in place. The data level carries its own code and message beside the outer ones, so there
 * are two message fields to tell apart.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Reply with the settlement state of each delivery person (a page).
 */
public class PayManageInfoEntity {
    private boolean result;
    /**
     * Separate from DataDTO's own message field; each is set and read on its own.
     */
    private String message;
    private DataDTO data;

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

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * One page of delivery persons.
     */
    public static class DataDTO {
        private String code;
        private String message;
        /**
         * pageNo, pageSize, totalPageNum and totalRecord are ints, so each reads 0 when no value
         * was assigned. For example, totalRecord 45 with pageSize 20 means 3 pages, but this class
         * stores totalPageNum as given and never computes it.
         */
        private int pageNo;
        private int pageSize;
        private int totalPageNum;
        private int totalRecord;
        /**
         * Stays null when never assigned, which callers must tell apart from an empty page.
         */
        private List<ListDTO> list;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotalPageNum() {
            return totalPageNum;
        }

        public void setTotalPageNum(int totalPageNum) {
            this.totalPageNum = totalPageNum;
        }

        public int getTotalRecord() {
            return totalRecord;
        }

        public void setTotalRecord(int totalRecord) {
            this.totalRecord = totalRecord;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * One delivery person: the unpaid dates and total amount.
         */
        public static class ListDTO {
            private String deliveryPersonId;
            private String deliveryPersonName;
            private String phone;
            /**
             * The unpaid dates and the total amount are both text. totalAmount needs parsing
             * before any sums, and this class never checks it against nonPayment.
             */
            private String nonPayment;
            private String totalAmount;

            public String getDeliveryPersonId() {
                return deliveryPersonId;
            }

            public void setDeliveryPersonId(String deliveryPersonId) {
                this.deliveryPersonId = deliveryPersonId;
            }

            public String getDeliveryPersonName() {
                return deliveryPersonName;
            }

            public void setDeliveryPersonName(String deliveryPersonName) {
                this.deliveryPersonName = deliveryPersonName;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getNonPayment() {
                return nonPayment;
            }

            public void setNonPayment(String nonPayment) {
                this.nonPayment = nonPayment;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }
        }
    }
}
