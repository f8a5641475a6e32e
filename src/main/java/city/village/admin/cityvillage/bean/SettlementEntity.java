/*
 * Models one page of settlement records returned as JSON, mapped by Gson into a result flag, a
 * message and a data object. The data object carries the page position and totals along with that
 * page's rows. Each row pairs received values with two local flags, isEdit and select, which
 * screens can toggle without touching the received fields. Page number and size are ints while
 * page count and record count are strings, so comparing them needs a parse first.
 */
package city.village.admin.cityvillage.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SettlementEntity implements Serializable {

    @SerializedName("data")
    private DataDTO data;
    @SerializedName("message")
    private String message;
    /**
     * A missing result key reads as false.
     */
    @SerializedName("result")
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

    /**
     * Null when data is absent, so check getData() before paging.
     */
    public static class DataDTO {
        @SerializedName("code")
        private String code;

        /**
         * Rows for the page given by pageNo; null when the key is missing.
         */
        @SerializedName("list")
        private List<ListDTO> list;
        @SerializedName("message")
        private String message;
        /**
         * pageNo and pageSize default to 0 when absent, so a caller computing the next page as
         * pageNo + 1 would get 1 in that case.
         */
        @SerializedName("pageNo")
        private int pageNo;
        @SerializedName("pageSize")
        private int pageSize;
        /**
         * A string, unlike pageNo: pageNo < Integer.parseInt(totalPageNum) with pageNo 3 and
         * totalPageNum "3" compares 3 with 3 and is false.
         */
        @SerializedName("totalPageNum")
        private String totalPageNum;
        @SerializedName("totalRecord")
        private String totalRecord;

        public String getCode() {
            return code;
        }

        public List<ListDTO> getList() {
            return list;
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

        public String getTotalPageNum() {
            return totalPageNum;
        }

        public String getTotalRecord() {
            return totalRecord;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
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

        public void setTotalPageNum(String totalPageNum) {
            this.totalPageNum = totalPageNum;
        }

        public void setTotalRecord(String totalRecord) {
            this.totalRecord = totalRecord;
        }

        public static class ListDTO {
            @SerializedName("deliveryPerson")
            private String deliveryPerson;
            @SerializedName("deliveryPersonName")
            private String deliveryPersonName;
            @SerializedName("deliveryPersonPhone")
            private String deliveryPersonPhone;
            @SerializedName("id")
            private String id;
            private String payId;
            private String payName;

            /**
             * The field is named isEdit, so its JSON key is isEdit while its accessors are
             * isEdit() and setEdit(); renaming the field changes the key.
             */
            private boolean isEdit;
            /**
             * paymentDate, printDate and weighingInfoDate are raw strings with no parsing in this
             * class.
             */
            @SerializedName("paymentDate")
            private String paymentDate;
            @SerializedName("printDate")
            private String printDate;
            /**
             * Count held as a string; parse it before arithmetic.
             */
            private String quantity;
            @SerializedName("receiver")
            private String receiver;
            /**
             * Amount as received, kept as text; parse to a decimal type before summing rows rather
             * than joining strings.
             */
            @SerializedName("totalAmount")
            private String totalAmount;
            @SerializedName("weighingInfoDate")
            private String weighingInfoDate;
            /**
             * Starts false on every parsed row; toggling it changes only this in-memory object,
             * and parsing the same page again yields false again.
             */
            private boolean select; // 辅助

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public boolean isEdit() {
                return isEdit;
            }

            public void setEdit(boolean edit) {
                isEdit = edit;
            }

            public String getDeliveryPerson() {
                return deliveryPerson;
            }

            public String getDeliveryPersonName() {
                return deliveryPersonName;
            }

            public String getDeliveryPersonPhone() {
                return deliveryPersonPhone;
            }

            public String getId() {
                return id;
            }

            public String getPayId() {
                return payId;
            }

            public String getPayName() {
                return payName;
            }

            public String getPaymentDate() {
                return paymentDate;
            }

            public String getPrintDate() {
                return printDate;
            }

            public String getQuantity() {
                return quantity;
            }

            public String getReceiver() {
                return receiver;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public String getWeighingInfoDate() {
                return weighingInfoDate;
            }

            public void setDeliveryPerson(String deliveryPerson) {
                this.deliveryPerson = deliveryPerson;
            }

            public void setDeliveryPersonName(String deliveryPersonName) {
                this.deliveryPersonName = deliveryPersonName;
            }

            public void setDeliveryPersonPhone(String deliveryPersonPhone) {
                this.deliveryPersonPhone = deliveryPersonPhone;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setPayId(String payId) {
                this.payId = payId;
            }

            public void setPayName(String payName) {
                this.payName = payName;
            }

            public void setPaymentDate(String paymentDate) {
                this.paymentDate = paymentDate;
            }

            public void setPrintDate(String printDate) {
                this.printDate = printDate;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public void setReceiver(String receiver) {
                this.receiver = receiver;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public void setWeighingInfoDate(String weighingInfoDate) {
                this.weighingInfoDate = weighingInfoDate;
            }
        }
    }
}
