package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Reply with one delivery person's receipts per day for settlement and printing (a page).
 */
public class PayManageItemDetailEntity {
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
     * One page of days, with the person and the next date to pay.
     */
    public static class DataDTO {
        private String code;
        private String message;
        private int pageNo;
        private int pageSize;
        private int totalPageNum;
        private int totalRecord;
        private String deliveryPersonName;
        private String paymentToDateName;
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

        public String getDeliveryPersonName() {
            return deliveryPersonName;
        }

        public void setDeliveryPersonName(String deliveryPersonName) {
            this.deliveryPersonName = deliveryPersonName;
        }

        public String getPaymentToDateName() {
            return paymentToDateName;
        }

        public void setPaymentToDateName(String paymentToDateName) {
            this.paymentToDateName = paymentToDateName;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * One day: settlement, print and quote state, total amount and products; check/showCheck are screen state.
         */
        public static class ListDTO {
            private String dateName;
            private String payment;
            private String print;
            private String quotation;
            private String sumTotalAmount;
            private List<ObjectsDTO> objects;
            private boolean check;
            private boolean showCheck;

            public String getDateName() {
                return dateName;
            }

            public void setDateName(String dateName) {
                this.dateName = dateName;
            }

            public String getPayment() {
                return payment;
            }

            public void setPayment(String payment) {
                this.payment = payment;
            }

            public String getPrint() {
                return print;
            }

            public void setPrint(String print) {
                this.print = print;
            }

            public String getQuotation() {
                return quotation;
            }

            public void setQuotation(String quotation) {
                this.quotation = quotation;
            }

            public String getSumTotalAmount() {
                return sumTotalAmount;
            }

            public void setSumTotalAmount(String sumTotalAmount) {
                this.sumTotalAmount = sumTotalAmount;
            }

            public List<ObjectsDTO> getObjects() {
                return objects;
            }

            public void setObjects(List<ObjectsDTO> objects) {
                this.objects = objects;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public boolean isShowCheck() {
                return showCheck;
            }

            public void setShowCheck(boolean showCheck) {
                this.showCheck = showCheck;
            }

            /**
             * One product of the day with its spec rows.
             */
            public static class ObjectsDTO {
                private String productName;
                private List<ProductListDTO> productNameList;

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public List<ProductListDTO> getProductNameList() {
                    return productNameList;
                }

                public void setProductNameList(List<ProductListDTO> productNameList) {
                    this.productNameList = productNameList;
                }

                /**
                 * One spec row: weights, pieces, price and amount.
                 */
                public static class ProductListDTO {
                    private String esWeighingInfoId;
                    private String customerNo;
                    private String deliveryTime;
                    private String esLargeVarietyId;
                    private String esSmallVarietyId;
                    private String esSmallVarietySpecId;
                    private String specName;
                    private String grossWeight;
                    private String tareWeight;
                    private String netWeight;
                    private String quantity;
                    private String unitPrice;
                    private String totalAmount;
                    private List<WeightUnitItem> selectWeightUnitList;

                    public String getEsWeighingInfoId() {
                        return esWeighingInfoId;
                    }

                    public void setEsWeighingInfoId(String esWeighingInfoId) {
                        this.esWeighingInfoId = esWeighingInfoId;
                    }

                    public String getCustomerNo() {
                        return customerNo;
                    }

                    public void setCustomerNo(String customerNo) {
                        this.customerNo = customerNo;
                    }

                    public String getDeliveryTime() {
                        return deliveryTime;
                    }

                    public void setDeliveryTime(String deliveryTime) {
                        this.deliveryTime = deliveryTime;
                    }

                    public String getEsLargeVarietyId() {
                        return esLargeVarietyId;
                    }

                    public void setEsLargeVarietyId(String esLargeVarietyId) {
                        this.esLargeVarietyId = esLargeVarietyId;
                    }

                    public String getEsSmallVarietyId() {
                        return esSmallVarietyId;
                    }

                    public void setEsSmallVarietyId(String esSmallVarietyId) {
                        this.esSmallVarietyId = esSmallVarietyId;
                    }

                    public String getEsSmallVarietySpecId() {
                        return esSmallVarietySpecId;
                    }

                    public void setEsSmallVarietySpecId(String esSmallVarietySpecId) {
                        this.esSmallVarietySpecId = esSmallVarietySpecId;
                    }

                    public String getSpecName() {
                        return specName;
                    }

                    public void setSpecName(String specName) {
                        this.specName = specName;
                    }

                    public String getGrossWeight() {
                        return grossWeight;
                    }

                    public void setGrossWeight(String grossWeight) {
                        this.grossWeight = grossWeight;
                    }

                    public String getTareWeight() {
                        return tareWeight;
                    }

                    public void setTareWeight(String tareWeight) {
                        this.tareWeight = tareWeight;
                    }

                    public String getNetWeight() {
                        return netWeight;
                    }

                    public void setNetWeight(String netWeight) {
                        this.netWeight = netWeight;
                    }

                    public String getQuantity() {
                        return quantity;
                    }

                    public void setQuantity(String quantity) {
                        this.quantity = quantity;
                    }

                    public String getUnitPrice() {
                        return unitPrice;
                    }

                    public void setUnitPrice(String unitPrice) {
                        this.unitPrice = unitPrice;
                    }

                    public String getTotalAmount() {
                        return totalAmount;
                    }

                    public void setTotalAmount(String totalAmount) {
                        this.totalAmount = totalAmount;
                    }

                    public List<WeightUnitItem> getSelectWeightUnitList() {
                        return selectWeightUnitList;
                    }

                    public void setSelectWeightUnitList(List<WeightUnitItem> selectWeightUnitList) {
                        this.selectWeightUnitList = selectWeightUnitList;
                    }
                }
            }
        }
    }
}
