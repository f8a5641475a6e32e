/*
 * Carries the data for a printed record as parsed by Gson. The top level has result and message,
 * then a DataDTO with its own code and message, one InfoDTO header and a resultCollect list of
 * line entries. The header holds dates, the delivery person's id, name and phone, the receiver,
 * remarks and a total. Each line entry holds product ids and name, weights, quantity, unit, price,
 * total and three status flags. Every scalar value except result and isNewRecord is a string, so
 * dates, weights and amounts arrive unparsed. The class computes nothing and only stores what Gson
 * assigns.
 */
package city.village.admin.cityvillage.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 *  打印的信息
 */

public class PrintDetailEntity implements Serializable {


    /**
     * Annotations repeat the field names, so they pin the JSON keys even if a field is renamed
     * later.
     */
    @SerializedName("data")
    private DataDTO data;
    @SerializedName("message")
    private String message;
    /**
     * Primitive; an absent key reads as false.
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
     * A second status layer: the code and message here are separate from the outer result and
     * message.
     */
    public static class DataDTO {
        @SerializedName("code")
        private String code;
        @SerializedName("info")
        private InfoDTO info;
        @SerializedName("message")
        private String message;
        /**
         * Null when the key is absent, not an empty list, so check it before iterating.
         */
        @SerializedName("resultCollect")
        private List<ResultCollectDTO> resultCollect;

        public String getCode() {
            return code;
        }

        public InfoDTO getInfo() {
            return info;
        }

        public String getMessage() {
            return message;
        }

        public List<ResultCollectDTO> getResultCollect() {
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

        public void setResultCollect(List<ResultCollectDTO> resultCollect) {
            this.resultCollect = resultCollect;
        }

        /**
         * One line entry. brix, freight, quantity and unitName carry no annotation, but Gson's
         * default naming maps them by field name, so they bind the same way as the annotated
         * fields.
         */
        public static class ResultCollectDTO {

            private String brix;
            @SerializedName("dateName")
            private String dateName;
            @SerializedName("esLargeVarietyId")
            private String esLargeVarietyId;
            @SerializedName("esSmallVarietyId")
            private String esSmallVarietyId;
            @SerializedName("esSmallVarietySpecId")
            private String esSmallVarietySpecId;
            private String freight;
            @SerializedName("grossWeight")
            private String grossWeight;
            /**
             * These three flags are strings, not booleans, and the class never interprets them. A
             * JSON true or false still fits, because Gson reads booleans into a String field as
             * "true" or "false", so callers compare the text themselves.
             */
            @SerializedName("isPayment")
            private String isPayment;
            @SerializedName("isPrint")
            private String isPrint;
            @SerializedName("isQuotation")
            private String isQuotation;
            /**
             * Gross, tare and net weights are each taken as sent; none is computed from the others
             * here.
             */
            @SerializedName("netWeight")
            private String netWeight;
            @SerializedName("productName")
            private String productName;
            private String quantity;
            @SerializedName("tareWeight")
            private String tareWeight;
            /**
             * Text in whatever format the response uses; nothing here converts it to a time.
             */
            @SerializedName("timestamp")
            private String timestamp;
            /**
             * Line total, kept apart from InfoDTO.totalAmount; neither is summed from the other in
             * this class.
             */
            @SerializedName("totalAmount")
            private String totalAmount;
            private String unitName;
            /**
             * Unit price as text. A JSON number is accepted too and kept in its string form, for
             * example 3.2 becomes "3.2".
             */
            @SerializedName("unitPrice")
            private String unitPrice;

            public String getBrix() {
                return brix;
            }

            public String getDateName() {
                return dateName;
            }

            public String getEsLargeVarietyId() {
                return esLargeVarietyId;
            }

            public String getEsSmallVarietyId() {
                return esSmallVarietyId;
            }

            public String getEsSmallVarietySpecId() {
                return esSmallVarietySpecId;
            }

            public String getFreight() {
                return freight;
            }

            public String getGrossWeight() {
                return grossWeight;
            }

            public String getIsPayment() {
                return isPayment;
            }

            public String getIsPrint() {
                return isPrint;
            }

            public String getIsQuotation() {
                return isQuotation;
            }

            public String getNetWeight() {
                return netWeight;
            }

            public String getProductName() {
                return productName;
            }

            public String getQuantity() {
                return quantity;
            }

            public String getTareWeight() {
                return tareWeight;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public String getUnitName() {
                return unitName;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public void setBrix(String brix) {
                this.brix = brix;
            }

            public void setDateName(String dateName) {
                this.dateName = dateName;
            }

            public void setEsLargeVarietyId(String esLargeVarietyId) {
                this.esLargeVarietyId = esLargeVarietyId;
            }

            public void setEsSmallVarietyId(String esSmallVarietyId) {
                this.esSmallVarietyId = esSmallVarietyId;
            }

            public void setEsSmallVarietySpecId(String esSmallVarietySpecId) {
                this.esSmallVarietySpecId = esSmallVarietySpecId;
            }

            public void setFreight(String freight) {
                this.freight = freight;
            }

            public void setGrossWeight(String grossWeight) {
                this.grossWeight = grossWeight;
            }

            public void setIsPayment(String isPayment) {
                this.isPayment = isPayment;
            }

            public void setIsPrint(String isPrint) {
                this.isPrint = isPrint;
            }

            public void setIsQuotation(String isQuotation) {
                this.isQuotation = isQuotation;
            }

            public void setNetWeight(String netWeight) {
                this.netWeight = netWeight;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public void setTareWeight(String tareWeight) {
                this.tareWeight = tareWeight;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public void setUnitPrice(String unitPrice) {
                this.unitPrice = unitPrice;
            }
        }




        /**
         * Header of the record. createDate and updateDate each have an ...Str twin, and both forms
         * are kept as sent; nothing parses or compares them.
         */
        public static class InfoDTO {

            @SerializedName("createDate")
            private String createDate;
            @SerializedName("createDateStr")
            private String createDateStr;
            /**
             * deliveryPerson sits beside separate name and phone fields, and none of them is
             * looked up from another.
             */
            @SerializedName("deliveryPerson")
            private String deliveryPerson;
            @SerializedName("deliveryPersonName")
            private String deliveryPersonName;
            @SerializedName("deliveryPersonPhone")
            private String deliveryPersonPhone;
            /**
             * startDate and endDate are stored without any check that one comes before the other.
             */
            @SerializedName("endDate")
            private String endDate;
            @SerializedName("id")
            private String id;
            /**
             * Primitive, so false when absent. Gson binds through the field, so the key is
             * isNewRecord whatever the accessors are called.
             */
            @SerializedName("isNewRecord")
            private boolean isNewRecord;
            /**
             * paymentDate and printDate are strings that are null when their keys are absent.
             */
            @SerializedName("paymentDate")
            private String paymentDate;
            @SerializedName("printDate")
            private String printDate;
            @SerializedName("receiver")
            private String receiver;
            @SerializedName("remarks")
            private String remarks;
            @SerializedName("startDate")
            private String startDate;
            /**
             * Total for the whole record, kept apart from each line's totalAmount.
             */
            @SerializedName("totalAmount")
            private String totalAmount;
            @SerializedName("updateDate")
            private String updateDate;
            @SerializedName("updateDateStr")
            private String updateDateStr;
            /**
             * Date of the weighing info as text, parsed by nothing here.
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

            /**
             * The getter name is "is" followed by the field name. Gson does not use accessors, so
             * renaming it leaves parsing unchanged but breaks callers.
             */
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

            /**
             * Changes only this object's copy of the flag.
             */
            public void setIsNewRecord(boolean isNewRecord) {
                this.isNewRecord = isNewRecord;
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

            public void setWeighingInfoDate(String weighingInfoDate) {
                this.weighingInfoDate = weighingInfoDate;
            }

        }
    }
}
