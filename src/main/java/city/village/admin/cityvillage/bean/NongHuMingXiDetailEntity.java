/*
 * Holds one parsed detail response as a tree of plain mutable beans. The envelope carries a
 * success flag and a message, and DataDTO carries a code, a message and one DataInfoDTO header.
 * That header holds receiver and date fields plus a list of ListDTO product groups, and each group
 * lists InfoDTO records that point to small id/name objects. Every getter returns the stored
 * reference and every setter stores the given one, with no copying, checking or defaults beyond
 * Java's, so the tree can be filled and read field by field in any order. Below the envelope every
 * measure and money value is a string, so any arithmetic needs parsing by the caller.
 */
package city.village.admin.cityvillage.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The outer envelope of the detail response. result and message belong to the envelope, while data
 * wraps a second code/message pair around the payload. The outer class and all nested classes
 * implement Serializable, so an instance with non-null data can go through Java serialization.
 */
public class NongHuMingXiDetailEntity implements Serializable {

    /**
     * Null until set, and nothing here creates it, so code that reads getData().getData() must
     * null-check both levels.
     */
    private DataDTO data;
    private String message;
    /**
     * Primitive, so it reads false when never set, and an absent flag cannot be told apart from an
     * explicit false.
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
     * Static, so it can be created without an outer instance. Its code and message sit beside the
     * envelope's result and message, and nothing here keeps the two levels consistent. None of
     * these Serializable classes declares serialVersionUID, so the JVM derives one from each
     * class's shape. Adding, removing or retyping a field then makes earlier serialized forms fail
     * to load.
     */
    public static class DataDTO implements Serializable {
        private String code;
        /**
         * Holds a single header object rather than a list, and stays null until set.
         */
        private DataInfoDTO data;
        private String message;

        public String getCode() {
            return code;
        }

        public DataInfoDTO getData() {
            return data;
        }

        public String getMessage() {
            return message;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setData(DataInfoDTO data) {
            this.data = data;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * Totals and receiver fields are strings stored exactly as set. The header's totalWeight
         * is therefore not computed from the per-product totalWeight values in list.
         */
        public static class DataInfoDTO implements Serializable {
            private String accountsPayable;
            private String bookkeepingDate;
            /**
             * Null until set.
             */
            private List<ListDTO> list;
            private String receiverName;
            private String receiverPhone;
            private String totalWeight;
            private String transactionTime;

            public String getAccountsPayable() {
                return accountsPayable;
            }

            public String getBookkeepingDate() {
                return bookkeepingDate;
            }

            /**
             * Returns the list the entity itself holds, so adding or removing entries through it
             * changes this entity.
             */
            public List<ListDTO> getList() {
                return list;
            }

            public String getReceiverName() {
                return receiverName;
            }

            public String getReceiverPhone() {
                return receiverPhone;
            }

            public String getTotalWeight() {
                return totalWeight;
            }

            public String getTransactionTime() {
                return transactionTime;
            }

            public void setAccountsPayable(String accountsPayable) {
                this.accountsPayable = accountsPayable;
            }

            public void setBookkeepingDate(String bookkeepingDate) {
                this.bookkeepingDate = bookkeepingDate;
            }

            public void setList(List<ListDTO> list) {
                this.list = list;
            }

            public void setReceiverName(String receiverName) {
                this.receiverName = receiverName;
            }

            public void setReceiverPhone(String receiverPhone) {
                this.receiverPhone = receiverPhone;
            }

            public void setTotalWeight(String totalWeight) {
                this.totalWeight = totalWeight;
            }

            public void setTransactionTime(String transactionTime) {
                this.transactionTime = transactionTime;
            }

            /**
             * total and totalWeight are stored beside the info records, and nothing here sums
             * those records. With records whose netWeight strings are "2" and "3", totalWeight
             * holds only whatever string was set, not "5".
             */
            public static class ListDTO implements Serializable {
                /**
                 * Null when never set, and the reference passes through getInfo and setInfo
                 * unchanged.
                 */
                private List<InfoDTO> info;
                private String productName;
                private String total;
                private String totalWeight;

                public List<InfoDTO> getInfo() {
                    return info;
                }

                public String getProductName() {
                    return productName;
                }

                public String getTotal() {
                    return total;
                }

                public String getTotalWeight() {
                    return totalWeight;
                }

                public void setInfo(List<InfoDTO> info) {
                    this.info = info;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public void setTotal(String total) {
                    this.total = total;
                }

                public void setTotalWeight(String totalWeight) {
                    this.totalWeight = totalWeight;
                }

                /**
                 * Weights, prices, flags and the timestamp are all strings. A value such as
                 * "12.50" keeps its text form and must be parsed before it is used in arithmetic.
                 */
                public static class InfoDTO implements Serializable {
                    private String deliveryPerson;
                    /**
                     * grossWeight, tareWeight and netWeight are independent fields. Setting gross
                     * "10" and tare "1" leaves netWeight null until it is set itself.
                     */
                    private String grossWeight;
                    private String id;
                    /**
                     * isPayment and isQuotation are strings, not booleans, so callers compare text
                     * and must handle null when the field was never set.
                     */
                    private String isPayment;
                    private String isQuotation;
                    /**
                     * largeVariety, smallVariety and smallVarietySpec are nested objects that stay
                     * null unless set, so reading a name needs a null check at each step.
                     */
                    private LargeVarietyDTO largeVariety;
                    private String netWeight;
                    private String quantity;
                    private String receiver;
                    private SmallVarietyDTO smallVariety;
                    private SmallVarietySpecDTO smallVarietySpec;
                    private String tareWeight;
                    /**
                     * A string here, and nothing in this class parses it or ties it to
                     * transactionTime or bookkeepingDate in the header.
                     */
                    private String timestamp;
                    private String totalAmount;
                    private String unitPrice;

                    public String getDeliveryPerson() {
                        return deliveryPerson;
                    }

                    public String getGrossWeight() {
                        return grossWeight;
                    }

                    public String getId() {
                        return id;
                    }

                    public String getIsPayment() {
                        return isPayment;
                    }

                    public String getIsQuotation() {
                        return isQuotation;
                    }

                    public LargeVarietyDTO getLargeVariety() {
                        return largeVariety;
                    }

                    public String getNetWeight() {
                        return netWeight;
                    }

                    public String getQuantity() {
                        return quantity;
                    }

                    public String getReceiver() {
                        return receiver;
                    }

                    public SmallVarietyDTO getSmallVariety() {
                        return smallVariety;
                    }

                    public SmallVarietySpecDTO getSmallVarietySpec() {
                        return smallVarietySpec;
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

                    public String getUnitPrice() {
                        return unitPrice;
                    }

                    public void setDeliveryPerson(String deliveryPerson) {
                        this.deliveryPerson = deliveryPerson;
                    }

                    public void setGrossWeight(String grossWeight) {
                        this.grossWeight = grossWeight;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public void setIsPayment(String isPayment) {
                        this.isPayment = isPayment;
                    }

                    public void setIsQuotation(String isQuotation) {
                        this.isQuotation = isQuotation;
                    }

                    public void setLargeVariety(LargeVarietyDTO largeVariety) {
                        this.largeVariety = largeVariety;
                    }

                    public void setNetWeight(String netWeight) {
                        this.netWeight = netWeight;
                    }

                    public void setQuantity(String quantity) {
                        this.quantity = quantity;
                    }

                    public void setReceiver(String receiver) {
                        this.receiver = receiver;
                    }

                    public void setSmallVariety(SmallVarietyDTO smallVariety) {
                        this.smallVariety = smallVariety;
                    }

                    public void setSmallVarietySpec(SmallVarietySpecDTO smallVarietySpec) {
                        this.smallVarietySpec = smallVarietySpec;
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

                    public void setUnitPrice(String unitPrice) {
                        this.unitPrice = unitPrice;
                    }

                    /**
                     * Id and name pair, and both stay null until set.
                     */
                    public static class SmallVarietySpecDTO implements Serializable {
                        private String id;
                        private String name;

                        public String getId() {
                            return id;
                        }

                        public String getName() {
                            return name;
                        }

                        public void setId(String id) {
                            this.id = id;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }
                    }

                    public static class SmallVarietyDTO implements Serializable {
                        private String id;
                        private String name;

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }
                    }

                    /**
                     * Id and name pair, and both stay null until set.
                     */
                    public static class LargeVarietyDTO implements Serializable {
                        private String id;
                        private String name;

                        public String getId() {
                            return id;
                        }

                        public String getName() {
                            return name;
                        }

                        public void setId(String id) {
                            this.id = id;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }
                    }
                }
            }
        }
    }
}
