/*
 * Maps a JSON response through Gson annotations into three levels: an envelope with a result flag
 * and message, a DataDTO with summary totals as text, and a list of ObjectsDTO items, each
 * describing one weighed entry. Every value below the envelope is a String, so weights, prices and
 * counts arrive as unconverted text, and callers must parse them before doing arithmetic. The
 * accessors only read and write fields, with no derivation linking the summary values to the
 * items.
 */
package city.village.admin.cityvillage.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * When parsed by Gson, the annotated fields are read and written directly, so the getters and
 * setters play no part in the JSON mapping. A key absent from the JSON leaves its field null, or
 * false for result.
 */
public class WeightTodayInfo implements Serializable {

    @SerializedName("data")
    private DataDTO data;
    /**
     * A top-level message, separate from DataDTO.message. The two come from keys at different
     * depths and are never reconciled here.
     */
    @SerializedName("message")
    private String message;
    /**
     * A primitive, so a response with no result key reads false, the same as an explicit false.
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
     * Static nested, so Gson or a caller can create it without a WeightTodayInfo instance.
     */
    public static class DataDTO {

        @SerializedName("code")
        private String code;
        @SerializedName("deliveryPerson")
        private String deliveryPerson;
        @SerializedName("message")
        private String message;
        /**
         * totalAmount, totalGrossWeight and unpayment are Strings filled straight from the JSON.
         * Nothing here sums the objects list to produce them. To use them as numbers, parse first:
         * Double.parseDouble("12.50") gives 12.5, while non-numeric text throws
         * NumberFormatException and null throws NullPointerException.
         */
        @SerializedName("totalAmount")
        private String totalAmount;
        @SerializedName("totalGrossWeight")
        private String totalGrossWeight;
        @SerializedName("unpayment")
        private String unpayment;
        /**
         * Null when the JSON has no objects key, so check it before iterating.
         */
        @SerializedName("objects")
        private List<ObjectsDTO> objects;

        public String getCode() {
            return code;
        }

        public String getDeliveryPerson() {
            return deliveryPerson;
        }

        public String getMessage() {
            return message;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this DataDTO.
         */
        public List<ObjectsDTO> getObjects() {
            return objects;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getTotalGrossWeight() {
            return totalGrossWeight;
        }

        public String getUnpayment() {
            return unpayment;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDeliveryPerson(String deliveryPerson) {
            this.deliveryPerson = deliveryPerson;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setObjects(List<ObjectsDTO> objects) {
            this.objects = objects;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setTotalGrossWeight(String totalGrossWeight) {
            this.totalGrossWeight = totalGrossWeight;
        }

        public void setUnpayment(String unpayment) {
            this.unpayment = unpayment;
        }

        /**
         * One entry in the objects list. Every field, weights and prices included, is a String
         * holding the JSON text unconverted, and none is validated.
         */
        public static class ObjectsDTO {

            @SerializedName("brix")
            private String brix;
            @SerializedName("deliveryPersonId")
            private String deliveryPersonId;
            @SerializedName("deliveryPersonName")
            private String deliveryPersonName;
            @SerializedName("deliveryPersonPhone")
            private String deliveryPersonPhone;
            @SerializedName("esWeighingInfoId")
            private String esWeighingInfoId;
            /**
             * grossWeight, tareWeight and netWeight are stored separately. No relation among them
             * is checked or computed here, so they may disagree.
             */
            @SerializedName("grossWeight")
            private String grossWeight;
            /**
             * isPayment and isQuotation are Strings, not booleans, so a test must compare their
             * text rather than use them directly as conditions.
             */
            @SerializedName("isPayment")
            private String isPayment;
            @SerializedName("isQuotation")
            private String isQuotation;
            @SerializedName("largeVarietyId")
            private String largeVarietyId;
            @SerializedName("largeVarietyName")
            private String largeVarietyName;
            @SerializedName("level")
            private String level;
            @SerializedName("netWeight")
            private String netWeight;
            @SerializedName("quantity")
            private String quantity;
            @SerializedName("smallVarietyId")
            private String smallVarietyId;
            @SerializedName("smallVarietyName")
            private String smallVarietyName;
            @SerializedName("smallVarietySpecId")
            private String smallVarietySpecId;
            @SerializedName("smallVarietySpecName")
            private String smallVarietySpecName;
            @SerializedName("tareWeight")
            private String tareWeight;
            /**
             * Kept as text. Any parsing into a date or number is left to callers.
             */
            @SerializedName("timestamp")
            private String timestamp;
            /**
             * The per-item totalAmount, separate from DataDTO.totalAmount. This class does not
             * derive either one from unitPrice and quantity.
             */
            @SerializedName("totalAmount")
            private String totalAmount;
            @SerializedName("unitId")
            private String unitId;
            @SerializedName("unitName")
            private String unitName;
            @SerializedName("unitPrice")
            private String unitPrice;

            public String getBrix() {
                return brix;
            }

            public String getDeliveryPersonId() {
                return deliveryPersonId;
            }

            public String getDeliveryPersonName() {
                return deliveryPersonName;
            }

            public String getDeliveryPersonPhone() {
                return deliveryPersonPhone;
            }

            public String getEsWeighingInfoId() {
                return esWeighingInfoId;
            }

            public String getGrossWeight() {
                return grossWeight;
            }

            public String getIsPayment() {
                return isPayment;
            }

            public String getIsQuotation() {
                return isQuotation;
            }

            public String getLargeVarietyId() {
                return largeVarietyId;
            }

            public String getLargeVarietyName() {
                return largeVarietyName;
            }

            public String getLevel() {
                return level;
            }

            public String getNetWeight() {
                return netWeight;
            }

            public String getQuantity() {
                return quantity;
            }

            public String getSmallVarietyId() {
                return smallVarietyId;
            }

            public String getSmallVarietyName() {
                return smallVarietyName;
            }

            public String getSmallVarietySpecId() {
                return smallVarietySpecId;
            }

            public String getSmallVarietySpecName() {
                return smallVarietySpecName;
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

            public String getUnitId() {
                return unitId;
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

            public void setDeliveryPersonId(String deliveryPersonId) {
                this.deliveryPersonId = deliveryPersonId;
            }

            public void setDeliveryPersonName(String deliveryPersonName) {
                this.deliveryPersonName = deliveryPersonName;
            }

            public void setDeliveryPersonPhone(String deliveryPersonPhone) {
                this.deliveryPersonPhone = deliveryPersonPhone;
            }

            public void setEsWeighingInfoId(String esWeighingInfoId) {
                this.esWeighingInfoId = esWeighingInfoId;
            }

            public void setGrossWeight(String grossWeight) {
                this.grossWeight = grossWeight;
            }

            public void setIsPayment(String isPayment) {
                this.isPayment = isPayment;
            }

            public void setIsQuotation(String isQuotation) {
                this.isQuotation = isQuotation;
            }

            public void setLargeVarietyId(String largeVarietyId) {
                this.largeVarietyId = largeVarietyId;
            }

            public void setLargeVarietyName(String largeVarietyName) {
                this.largeVarietyName = largeVarietyName;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public void setNetWeight(String netWeight) {
                this.netWeight = netWeight;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public void setSmallVarietyId(String smallVarietyId) {
                this.smallVarietyId = smallVarietyId;
            }

            public void setSmallVarietyName(String smallVarietyName) {
                this.smallVarietyName = smallVarietyName;
            }

            public void setSmallVarietySpecId(String smallVarietySpecId) {
                this.smallVarietySpecId = smallVarietySpecId;
            }

            public void setSmallVarietySpecName(String smallVarietySpecName) {
                this.smallVarietySpecName = smallVarietySpecName;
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

            public void setUnitId(String unitId) {
                this.unitId = unitId;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public void setUnitPrice(String unitPrice) {
                this.unitPrice = unitPrice;
            }
        }
    }
}
