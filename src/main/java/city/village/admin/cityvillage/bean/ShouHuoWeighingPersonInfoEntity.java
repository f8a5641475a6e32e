/*
 * Models a paged JSON reply as a tree of plain beans: an outer result flag and message, one page
 * of records, each record holding groups of product rows, and each row able to hold further rows
 * of its own type. When read with Gson, fields are filled by matching field names, except the unit
 * list, which is bound to a differently named key. The classes hold no logic; getters and setters
 * only read and write fields, so every rule about the values, such as parsing amounts and weights
 * held as text, falls to the calling code.
 */
package city.village.admin.cityvillage.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Outer envelope of the reply. Because result is a primitive, a reply without that key reads as
 * false, while data stays null when its key is missing, so callers should check both before using
 * getData().
 */
public class ShouHuoWeighingPersonInfoEntity implements Serializable {

    private DataDTO data;
    private String message;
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
     * One page of records with its paging counters. The counters are ints, so a missing key leaves
     * them at 0, which a caller cannot tell apart from a real zero sent by the server.
     */
    public static class DataDTO {
        private String code;
        /**
         * Null when the key is absent and empty when the key holds an empty array, so code that
         * loops over the page must handle both cases.
         */
        private List<ListDTO> list;
        private String message;
        private int pageNo;
        private int pageSize;
        private int totalPageNum;
        private int totalRecord;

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

        public int getTotalPageNum() {
            return totalPageNum;
        }

        public int getTotalRecord() {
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

        public void setTotalPageNum(int totalPageNum) {
            this.totalPageNum = totalPageNum;
        }

        public void setTotalRecord(int totalRecord) {
            this.totalRecord = totalRecord;
        }

        /**
         * One record in the page. Its totalAmount sits beside the rows' own totalAmount values and
         * is not derived from them; nothing in these classes sums the rows, so the record's figure
         * is exactly what was received.
         */
        public static class ListDTO {
            private String deliveryPersonId;
            private String deliveryPersonName;
            /**
             * Defaults to "1" through the field initializer. Gson builds this class with its
             * implicit no-argument constructor, so the initializer runs and the "1" survives
             * whenever the JSON omits the key, while an explicit JSON null still replaces it with
             * null.
             */
            private String deliveryPersonNo="1";
            /**
             * Groups of product rows for this record; null when the key is missing, so walk it
             * with a null check.
             */
            private List<ObjectsDTO> objects;
            private String payment;
            private String phone;
            private String print;
            private String quotation;
            private String time;
            private String totalAmount;

            public String getDeliveryPersonId() {
                return deliveryPersonId;
            }

            public String getDeliveryPersonName() {
                return deliveryPersonName;
            }

            public String getDeliveryPersonNo() {
                return deliveryPersonNo;
            }

            public List<ObjectsDTO> getObjects() {
                return objects;
            }

            public String getPayment() {
                return payment;
            }

            public String getPhone() {
                return phone;
            }

            public String getPrint() {
                return print;
            }

            public String getQuotation() {
                return quotation;
            }

            public String getTime() {
                return time;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public void setDeliveryPersonId(String deliveryPersonId) {
                this.deliveryPersonId = deliveryPersonId;
            }

            public void setDeliveryPersonName(String deliveryPersonName) {
                this.deliveryPersonName = deliveryPersonName;
            }

            public void setDeliveryPersonNo(String deliveryPersonNo) {
                this.deliveryPersonNo = deliveryPersonNo;
            }

            public void setObjects(List<ObjectsDTO> objects) {
                this.objects = objects;
            }

            public void setPayment(String payment) {
                this.payment = payment;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setPrint(String print) {
                this.print = print;
            }

            public void setQuotation(String quotation) {
                this.quotation = quotation;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            /**
             * A named group of rows. The group's productName and each row's productName are
             * separate fields, and nothing here keeps them equal.
             */
            public static class ObjectsDTO {

                private String productName;

                private List<ProductListDTO> productNameList;

                public String getProductName() {
                    return productName;
                }

                public List<ProductListDTO> getProductNameList() {
                    return productNameList;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public void setProductNameList(List<ProductListDTO> productNameList) {
                    this.productNameList = productNameList;
                }

                /**
                 * A single weighing row. Every value except the two lists is a String exactly as
                 * received, so any field used as a number must be parsed by the caller, which has
                 * to cope with null and with text that is not numeric.
                 */
                public static class ProductListDTO {

                    /**
                     * Holds rows of this same type, so rows form a tree. Parsing creates a new
                     * object for each JSON node, so the result is a finite tree, and a recursive
                     * walk stops at rows whose list is null or empty.
                     */
                    private List<ProductListDTO> childrenList;
                    private String customerNo;
                    private String brix;
                    private String esWeighingInfoId;
                    private String grossWeight;
                    private String isQuotation;
                    private String isShow;
                    /**
                     * Defaults to "0" in the same way as deliveryPersonNo, keeping that value when
                     * the key is missing. It is not set from a row's depth in childrenList, so a
                     * nested child still reads "0" unless the JSON or a caller sets it.
                     */
                    private String level = "0";
                    private String netWeight;
                    private String productName;
                    private String quantity;
                    private String refId;
                    private String remarks;
                    private String smallVarietyId;
                    private String smallVarietySpecId;
                    private String specName;
                    private String tareWeight;
                    private String totalAmount;
                    private String unitId;
                    private String unitName;
                    private String unitPrice;
                    private String freight;
                    private String deliveryTime;
                    /**
                     * Gson reads this list from the JSON key "unitList" and writes it back under
                     * that key. A lookup by the Java name, such as a key in a map or a JSON path,
                     * will not find "selectWeightUnitList".
                     */
                    @SerializedName("unitList")
                    private List<WeightUnitItem> selectWeightUnitList;

                    public String getBrix() {
                        return brix;
                    }

                    public List<ProductListDTO> getChildrenList() {
                        return childrenList;
                    }

                    public String getCustomerNo() {
                        return customerNo;
                    }

                    public String getDeliveryTime() {
                        return deliveryTime;
                    }

                    public String getEsWeighingInfoId() {
                        return esWeighingInfoId;
                    }

                    public String getFreight() {
                        return freight;
                    }

                    public String getGrossWeight() {
                        return grossWeight;
                    }

                    public String getIsQuotation() {
                        return isQuotation;
                    }

                    public String getIsShow() {
                        return isShow;
                    }

                    public String getLevel() {
                        return level;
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

                    public String getRefId() {
                        return refId;
                    }

                    public String getRemarks() {
                        return remarks;
                    }

                    public List<WeightUnitItem> getSelectWeightUnitList() {
                        return selectWeightUnitList;
                    }

                    public String getSmallVarietyId() {
                        return smallVarietyId;
                    }

                    public String getSmallVarietySpecId() {
                        return smallVarietySpecId;
                    }

                    public String getSpecName() {
                        return specName;
                    }

                    public String getTareWeight() {
                        return tareWeight;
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

                    public void setChildrenList(List<ProductListDTO> childrenList) {
                        this.childrenList = childrenList;
                    }

                    public void setCustomerNo(String customerNo) {
                        this.customerNo = customerNo;
                    }

                    public void setDeliveryTime(String deliveryTime) {
                        this.deliveryTime = deliveryTime;
                    }

                    public void setEsWeighingInfoId(String esWeighingInfoId) {
                        this.esWeighingInfoId = esWeighingInfoId;
                    }

                    public void setFreight(String freight) {
                        this.freight = freight;
                    }

                    public void setGrossWeight(String grossWeight) {
                        this.grossWeight = grossWeight;
                    }

                    public void setIsQuotation(String isQuotation) {
                        this.isQuotation = isQuotation;
                    }

                    public void setIsShow(String isShow) {
                        this.isShow = isShow;
                    }

                    /**
                     * Overwrites the "0" default; passing null makes getLevel() return null rather
                     * than falling back to "0".
                     */
                    public void setLevel(String level) {
                        this.level = level;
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

                    public void setRefId(String refId) {
                        this.refId = refId;
                    }

                    public void setRemarks(String remarks) {
                        this.remarks = remarks;
                    }

                    public void setSelectWeightUnitList(List<WeightUnitItem> selectWeightUnitList) {
                        this.selectWeightUnitList = selectWeightUnitList;
                    }

                    public void setSmallVarietyId(String smallVarietyId) {
                        this.smallVarietyId = smallVarietyId;
                    }

                    public void setSmallVarietySpecId(String smallVarietySpecId) {
                        this.smallVarietySpecId = smallVarietySpecId;
                    }

                    public void setSpecName(String specName) {
                        this.specName = specName;
                    }

                    public void setTareWeight(String tareWeight) {
                        this.tareWeight = tareWeight;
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
    }
}
