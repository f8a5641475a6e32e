/*
 * Holds the parsed reply for one settlement's detail. An outer result flag and message wrap a data
 * block with a code, a message, an info record and a list of collected result rows. The info
 * record carries delivery person and receiver fields, start, end, payment, print and create/update
 * dates, and a total amount, all as strings apart from one flag. The row type is borrowed from
 * PrintDetailEntity, so both replies parse those rows with one shape. There is no logic: Gson sets
 * the fields and the getters return them.
 */
package city.village.admin.cityvillage.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SettlementDetailEntity implements Serializable {
    @SerializedName("data")
    private DataDTO data;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private boolean result;

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Gson binds the field directly, so the getter's name plays no part in parsing.
     */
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
     * Inner data block. Its code and message sit beside the outer message, so a reply can carry
     * status text at both levels, and each must be read from its own getter.
     */
    public static class DataDTO implements Serializable {
        @SerializedName("code")
        private String code;
        @SerializedName("info")
        private InfoDTO info;
        @SerializedName("message")
        private String message;

        /**
         * The element type is PrintDetailEntity's ResultCollectDTO, so any change to that class's
         * fields or keys also changes how these rows parse. This is null when the key is absent.
         */
        @SerializedName("resultCollect")
        private List<PrintDetailEntity.DataDTO.ResultCollectDTO> resultCollect;

        public String getCode() {
            return code;
        }

        public InfoDTO getInfo() {
            return info;
        }

        public String getMessage() {
            return message;
        }

        public List<PrintDetailEntity.DataDTO.ResultCollectDTO> getResultCollect() {
            return resultCollect;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setInfo(InfoDTO info) {
            this.info = info;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setResultCollect(List<PrintDetailEntity.DataDTO.ResultCollectDTO> resultCollect) {
            this.resultCollect = resultCollect;
        }


        /**
         * The settlement record. createDate and updateDate have separate ...Str fields, and Gson
         * fills each only from its own key, so one can be present while the other is null.
         */
        public static class InfoDTO implements Serializable {
            @SerializedName("createDate")
            private String createDate;
            @SerializedName("createDateStr")
            private String createDateStr;
            @SerializedName("deliveryPerson")
            private String deliveryPerson;
            @SerializedName("deliveryPersonName")
            private String deliveryPersonName;
            @SerializedName("deliveryPersonPhone")
            private String deliveryPersonPhone;
            @SerializedName("endDate")
            private String endDate;
            @SerializedName("id")
            private String id;
            /**
             * Primitive, so it reads false when the key is absent or null. The JSON key is
             * isNewRecord itself and the accessors are isIsNewRecord and setIsNewRecord. Gson uses
             * the field, so renaming the accessors does not affect parsing.
             */
            @SerializedName("isNewRecord")
            private boolean isNewRecord;
            private String payId;
            private String payName;
            @SerializedName("paymentDate")
            private String paymentDate;
            @SerializedName("printDate")
            private String printDate;
            @SerializedName("receiver")
            private String receiver;
            @SerializedName("remarks")
            private String remarks;
            /**
             * startDate and endDate are raw strings. Nothing here parses them or checks that start
             * precedes end.
             */
            @SerializedName("startDate")
            private String startDate;
            /**
             * Kept as a string. A numeric JSON value such as 12.5 is accepted and stored as
             * "12.5", so sums need parsing first.
             */
            @SerializedName("totalAmount")
            private String totalAmount;
            @SerializedName("updateDate")
            private String updateDate;
            @SerializedName("updateDateStr")
            private String updateDateStr;
            /**
             * weighingInfoDate is read from its own key, apart from the start/end range and the
             * create/update dates. Each is stored as sent, with no cross-check between them.
             */
            @SerializedName("weighingInfoDate")
            private String weighingInfoDate;

            public String getCreateDate() {
                return createDate;
            }

            public String getCreateDateStr() {
                return createDateStr;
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

            public String getEndDate() {
                return endDate;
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

            public String getReceiver() {
                return receiver;
            }

            public String getRemarks() {
                return remarks;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            public String getUpdateDateStr() {
                return updateDateStr;
            }

            public String getWeighingInfoDate() {
                return weighingInfoDate;
            }

            public boolean isIsNewRecord() {
                return isNewRecord;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setCreateDateStr(String createDateStr) {
                this.createDateStr = createDateStr;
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

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsNewRecord(boolean isNewRecord) {
                this.isNewRecord = isNewRecord;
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

            public void setReceiver(String receiver) {
                this.receiver = receiver;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public void setUpdateDate(String updateDate) {
                this.updateDate = updateDate;
            }

            public void setUpdateDateStr(String updateDateStr) {
                this.updateDateStr = updateDateStr;
            }

            /**
             * Like every setter here it only assigns, so null or malformed date text is stored
             * unchanged.
             */
            public void setWeighingInfoDate(String weighingInfoDate) {
                this.weighingInfoDate = weighingInfoDate;
            }
        }

    }
}
