/*
 * Holds one page of print records in a reply wrapper, nested as reply, page, record. All types are
 * plain beans, and the amounts and dates stay strings. The edit and select flags on each record
 * are set only by callers, and no rule here links them. Callers need null checks on data and list,
 * since nothing sets defaults.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Reply with the print history (a page).
 */
public class PrintManageEntity {
    /**
     * Starts false, so a reply that never sets it counts as a failure.
     */
    private boolean result;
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
     * One page of print records.
     */
    public static class DataDTO {
        /**
         * The page-level code and message are separate from the outer message.
         */
        private String code;
        private String message;
        /**
         * Paging values are kept as given, and nothing checks pageNo against totalPageNum; pageNo
         * 4 with totalPageNum 3 is stored unchanged.
         */
        private int pageNo;
        private int pageSize;
        private int totalPageNum;
        private int totalRecord;
        /**
         * Records in the order received; the getter returns this list itself.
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
         * One print record; edit/select are screen state.
         */
        public static class ListDTO {
            /**
             * The id is the only field that identifies a record; nothing here makes names or
             * phones unique.
             */
            private String id;
            private String deliveryPersonName;
            private String deliveryPersonPhone;
            /**
             * Payment and print dates are strings that are not parsed here, so ordering by date
             * needs parsing by the caller.
             */
            private String paymentDate;
            private String printDate;
            /**
             * The amount is a string, unlike the numeric sumTotalAmount in
             * PayManageItemDetailEntity.
             */
            private String totalAmount;
            /**
             * edit and select both start false and are independent of each other; turning edit off
             * does not clear select.
             */
            private boolean edit;
            private boolean select;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDeliveryPersonName() {
                return deliveryPersonName;
            }

            public void setDeliveryPersonName(String deliveryPersonName) {
                this.deliveryPersonName = deliveryPersonName;
            }

            public String getDeliveryPersonPhone() {
                return deliveryPersonPhone;
            }

            public void setDeliveryPersonPhone(String deliveryPersonPhone) {
                this.deliveryPersonPhone = deliveryPersonPhone;
            }

            public String getPaymentDate() {
                return paymentDate;
            }

            public void setPaymentDate(String paymentDate) {
                this.paymentDate = paymentDate;
            }

            public String getPrintDate() {
                return printDate;
            }

            public void setPrintDate(String printDate) {
                this.printDate = printDate;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public boolean isEdit() {
                return edit;
            }

            public void setEdit(boolean edit) {
                this.edit = edit;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
