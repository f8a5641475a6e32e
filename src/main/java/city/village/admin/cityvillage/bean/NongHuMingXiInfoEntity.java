/*
 * Holds one parsed info response as mutable beans. The envelope has a success flag and a message,
 * and DataDTO adds a code, a message and a list of ObjectsDTO groups. Each group carries receiver
 * and variety names plus a list of OListDTO records. Getters hand back the stored references and
 * setters store what they are given, so lists are shared with the caller rather than copied.
 * Unlike the detail response, each record keeps weights, amounts and prices as double and its
 * timestamp as long, so these arrive as numbers but read 0 when never set.
 */
package city.village.admin.cityvillage.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The outer envelope of the info response. This level and the nested data types implement
 * Serializable.
 */
public class NongHuMingXiInfoEntity implements Serializable {

    private DataDTO data;
    private String message;
    /**
     * Primitive boolean, false until set, so a missing flag reads the same as an explicit false.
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

    /**
     * Static, so it can be built without an outer instance. Its code and message are separate from
     * the envelope's, and nothing here checks that they agree.
     */
    public static class DataDTO implements Serializable {
        private String code;
        private String message;
        /**
         * Null until set. getObjects returns this very list, so changes made through it show up in
         * the entity.
         */
        private List<ObjectsDTO> objects;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public List<ObjectsDTO> getObjects() {
            return objects;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setObjects(List<ObjectsDTO> objects) {
            this.objects = objects;
        }

        /**
         * receiverName and the two variety names are stored on the group and again on each record,
         * and nothing here keeps the copies equal. No class here declares serialVersionUID, so
         * changing any field alters the derived one and breaks loading of earlier serialized
         * forms.
         */
        public static class ObjectsDTO implements Serializable {
            private String esLargeVarietyName;
            private String esSmallVarietyName;
            /**
             * Stays null until set and is handed out by reference, not copied.
             */
            private List<OListDTO> oList;
            private String receiverName;

            public String getEsLargeVarietyName() {
                return esLargeVarietyName;
            }

            public String getEsSmallVarietyName() {
                return esSmallVarietyName;
            }

            public List<OListDTO> getOList() {
                return oList;
            }

            public String getReceiverName() {
                return receiverName;
            }

            public void setEsLargeVarietyName(String esLargeVarietyName) {
                this.esLargeVarietyName = esLargeVarietyName;
            }

            public void setEsSmallVarietyName(String esSmallVarietyName) {
                this.esSmallVarietyName = esSmallVarietyName;
            }

            public void setOList(List<OListDTO> oList) {
                this.oList = oList;
            }

            public void setReceiverName(String receiverName) {
                this.receiverName = receiverName;
            }

            /**
             * Ids and names are flattened onto each record as plain fields rather than nested
             * objects.
             */
            public static class OListDTO implements Serializable {
                private String esWeighingInfoId;
                /**
                 * grossWeight, netWeight and tareWeight are primitive doubles set one by one, and
                 * nothing derives net from gross minus tare. Gross 10.0 and tare 1.5 leave
                 * netWeight at 0.0 until it is set. As doubles, values such as 0.1 are binary
                 * approximations.
                 */
                private double grossWeight;
                /**
                 * isPayment and isQuotation are strings rather than booleans, so callers compare
                 * text and must allow for null.
                 */
                private String isPayment;
                private String isQuotation;
                private String largeVarietyId;
                private String largeVarietyName;
                private double netWeight;
                /**
                 * quantity stays a String while the weights are doubles, so it needs parsing
                 * before arithmetic and may be null.
                 */
                private String quantity;
                private String receiverId;
                private String receiverName;
                private String receiverPhone;
                private String smallVarietyId;
                private String smallVarietyName;
                private String smallVarietySpecId;
                private String smallVarietySpecName;
                private double tareWeight;
                /**
                 * Primitive long, so it reads 0 when never set. Nothing here states its unit or
                 * converts it.
                 */
                private long timestamp;
                /**
                 * totalAmount is stored, not computed. unitPrice 2.5 and netWeight 4.0 do not make
                 * it 10.0 unless that value is set.
                 */
                private double totalAmount;
                private double unitPrice;

                public String getEsWeighingInfoId() {
                    return esWeighingInfoId;
                }

                public double getGrossWeight() {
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

                public double getNetWeight() {
                    return netWeight;
                }

                public String getQuantity() {
                    return quantity;
                }

                public String getReceiverId() {
                    return receiverId;
                }

                public String getReceiverName() {
                    return receiverName;
                }

                public String getReceiverPhone() {
                    return receiverPhone;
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

                public double getTareWeight() {
                    return tareWeight;
                }

                public long getTimestamp() {
                    return timestamp;
                }

                public double getTotalAmount() {
                    return totalAmount;
                }

                public double getUnitPrice() {
                    return unitPrice;
                }

                public void setEsWeighingInfoId(String esWeighingInfoId) {
                    this.esWeighingInfoId = esWeighingInfoId;
                }

                public void setGrossWeight(double grossWeight) {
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

                public void setNetWeight(double netWeight) {
                    this.netWeight = netWeight;
                }

                public void setQuantity(String quantity) {
                    this.quantity = quantity;
                }

                public void setReceiverId(String receiverId) {
                    this.receiverId = receiverId;
                }

                public void setReceiverName(String receiverName) {
                    this.receiverName = receiverName;
                }

                public void setReceiverPhone(String receiverPhone) {
                    this.receiverPhone = receiverPhone;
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

                public void setTareWeight(double tareWeight) {
                    this.tareWeight = tareWeight;
                }

                public void setTimestamp(long timestamp) {
                    this.timestamp = timestamp;
                }

                public void setTotalAmount(double totalAmount) {
                    this.totalAmount = totalAmount;
                }

                public void setUnitPrice(double unitPrice) {
                    this.unitPrice = unitPrice;
                }
            }
        }
    }
}
