/*
 * Holds the parsed reply to a save-weighing request. Gson fills an outer result flag and message
 * plus a data block, and that block holds a QR code payload and a list of per-variety weighing
 * lines. Every class is a plain bean with no logic, so each getter returns whatever Gson set, or
 * null when the key was absent or null. All four classes implement Serializable so the whole tree
 * can be serialized as one object. Any field added later must also be serializable, or Java
 * serialization throws NotSerializableException.
 */
package city.village.admin.cityvillage.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SaveWeighingInfo implements Serializable {
    @SerializedName("data")
    private DataDTO data;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private Boolean result;

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getResult() {
        return result;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    /**
     * The data block. getData() returns null when the reply has no data object or sends data as
     * null, so callers must check before reaching into it.
     */
    public static class DataDTO implements Serializable {
        @SerializedName("brefId")
        private String brefId;
        @SerializedName("code")
        private String code;
        @SerializedName("deliveryPersonNamePhone")
        private String deliveryPersonNamePhone;
        @SerializedName("message")
        private String message;
        @SerializedName("orderNo")
        private String orderNo;
        @SerializedName("printTime")
        private String printTime;
        @SerializedName("qrCodeInfo")
        private QrCodeInfoDTO qrCodeInfo;
        @SerializedName("receiverNamePhone")
        private String receiverNamePhone;
        /**
         * Totals and weights are kept as strings. Gson's string handling also accepts a JSON
         * number here, so 12.5 in the reply arrives as "12.5", and any arithmetic must parse these
         * first.
         */
        @SerializedName("total")
        private String total;
        @SerializedName("totalGrossWeight")
        private String totalGrossWeight;
        private String totalTotalAmount;
        /**
         * Null when the key is missing and empty when the reply sends an empty array, so code that
         * iterates it needs both checks.
         */
        @SerializedName("varietyList")
        private List<VarietyListDTO> varietyList;

        public String getBrefId() {
            return brefId;
        }

        public String getCode() {
            return code;
        }

        public String getDeliveryPersonNamePhone() {
            return deliveryPersonNamePhone;
        }

        public String getMessage() {
            return message;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPrintTime() {
            return printTime;
        }

        public QrCodeInfoDTO getQrCodeInfo() {
            return qrCodeInfo;
        }

        public String getReceiverNamePhone() {
            return receiverNamePhone;
        }

        public String getTotal() {
            return total;
        }

        public String getTotalGrossWeight() {
            return totalGrossWeight;
        }

        public String getTotalTotalAmount() {
            return totalTotalAmount;
        }

        public List<VarietyListDTO> getVarietyList() {
            return varietyList;
        }

        public void setBrefId(String brefId) {
            this.brefId = brefId;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDeliveryPersonNamePhone(String deliveryPersonNamePhone) {
            this.deliveryPersonNamePhone = deliveryPersonNamePhone;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPrintTime(String printTime) {
            this.printTime = printTime;
        }

        public void setQrCodeInfo(QrCodeInfoDTO qrCodeInfo) {
            this.qrCodeInfo = qrCodeInfo;
        }

        public void setReceiverNamePhone(String receiverNamePhone) {
            this.receiverNamePhone = receiverNamePhone;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setTotalGrossWeight(String totalGrossWeight) {
            this.totalGrossWeight = totalGrossWeight;
        }

        public void setTotalTotalAmount(String totalTotalAmount) {
            this.totalTotalAmount = totalTotalAmount;
        }

        public void setVarietyList(List<VarietyListDTO> varietyList) {
            this.varietyList = varietyList;
        }

        /**
         * Object under the qrCodeInfo key that groups a date with the delivery person id, the
         * receiver id and a list of weighing record ids. It is parsed as structured fields, not as
         * one raw string.
         */
        public static class QrCodeInfoDTO implements Serializable {
            @SerializedName("date")
            private String date;
            @SerializedName("deliveryPersonId")
            private String deliveryPersonId;
            @SerializedName("receiverId")
            private String receiverId;
            /**
             * Ids stay strings in the order sent. A List does no de-duplication, so a repeated id
             * appears twice.
             */
            @SerializedName("weighingInfoIds")
            private List<String> weighingInfoIds;

            public String getDate() {
                return date;
            }

            public String getDeliveryPersonId() {
                return deliveryPersonId;
            }

            public String getReceiverId() {
                return receiverId;
            }

            public List<String> getWeighingInfoIds() {
                return weighingInfoIds;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setDeliveryPersonId(String deliveryPersonId) {
                this.deliveryPersonId = deliveryPersonId;
            }

            public void setReceiverId(String receiverId) {
                this.receiverId = receiverId;
            }

            public void setWeighingInfoIds(List<String> weighingInfoIds) {
                this.weighingInfoIds = weighingInfoIds;
            }
        }

        /**
         * One entry of varietyList, holding a variety line's name, spec, unit, quantity, brix and
         * weights, all as strings.
         */
        public static class VarietyListDTO implements Serializable {
           /**
            * brix, quantity, tareWeight and unitName carry no annotation, so their JSON keys are
            * the field names themselves. Renaming any of them breaks the mapping without an error.
            */
           private String brix;
            @SerializedName("grossWeight")
            private String grossWeight;
            private String quantity;
            /**
             * Gross and tare weight are independent strings and no net weight is derived here. A
             * caller computing net must parse both, e.g. "12.5" minus "0.5" gives 12.0.
             */
            private String tareWeight;
            private String unitName;
            @SerializedName("varietyName")
            private String varietyName;
            @SerializedName("varietySpecName")
            private String varietySpecName;

            public String getBrix() {
                return brix;
            }

            public String getGrossWeight() {
                return grossWeight;
            }

            public String getQuantity() {
                return quantity;
            }

            public String getTareWeight() {
                return tareWeight;
            }

            public String getUnitName() {
                return unitName;
            }

            public String getVarietyName() {
                return varietyName;
            }

            public String getVarietySpecName() {
                return varietySpecName;
            }

            public void setBrix(String brix) {
                this.brix = brix;
            }

            public void setGrossWeight(String grossWeight) {
                this.grossWeight = grossWeight;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public void setTareWeight(String tareWeight) {
                this.tareWeight = tareWeight;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public void setVarietyName(String varietyName) {
                this.varietyName = varietyName;
            }

            /**
             * Setters only assign, with no trimming or validation, so a value passed here, null
             * included, is stored as is.
             */
            public void setVarietySpecName(String varietySpecName) {
                this.varietySpecName = varietySpecName;
            }
        }
    }
}
