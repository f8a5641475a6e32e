/*
 * Holds price quotations grouped in three levels. data.data lists one item per receiver and
 * quotation date, each item lists products, and each product lists its specs with a unit price.
 * The outer result and message wrap a second code and message in DataDTO. Every class just stores
 * and returns references; unit prices stay as text, and nothing is parsed or checked.
 */
package city.village.admin.cityvillage.bean;

import java.io.Serializable;
import java.util.List;

public class NongHuMingXiTodayEntity implements Serializable {

    private DataDTO data;
    private String message;
    /**
     * Primitive, so it reads false when never set.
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

    public static class DataDTO {
        private String code;
        private String message;
        /**
         * Named data like the outer field, so the item list is reached as getData().getData(). It
         * is null until set.
         */
        private List<DataItemDTO> data;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public List<DataItemDTO> getData() {
            return data;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setData(List<DataItemDTO> data) {
            this.data = data;
        }

        /**
         * One receiver's quotation for a date. Both are text, and list holds the product groups.
         */
        public static class DataItemDTO {
            private String quotationDate;
            private String receiverName;
            private List<ListDTO> list;

            public String getQuotationDate() {
                return quotationDate;
            }

            public String getReceiverName() {
                return receiverName;
            }

            public List<ListDTO> getList() {
                return list;
            }

            public void setQuotationDate(String quotationDate) {
                this.quotationDate = quotationDate;
            }

            public void setReceiverName(String receiverName) {
                this.receiverName = receiverName;
            }

            public void setList(List<ListDTO> list) {
                this.list = list;
            }

            /**
             * One product group. productName here labels the group, while each ProductNameListDTO
             * carries a productName of its own, and nothing here keeps the two equal.
             */
            public static class ListDTO {
                private String productName;
                private List<ProductNameListDTO> productNameList;

                public String getProductName() {
                    return productName;
                }

                public List<ProductNameListDTO> getProductNameList() {
                    return productNameList;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public void setProductNameList(List<ProductNameListDTO> productNameList) {
                    this.productNameList = productNameList;
                }

                public static class ProductNameListDTO {
                    private String productName;
                    private String specName;
                    /**
                     * Unit price is a String, so comparing or sorting prices needs parsing. As
                     * text, "10.5" sorts before "9.0" because the character 1 comes before 9.
                     */
                    private String unitPrice;

                    public String getProductName() {
                        return productName;
                    }

                    public String getSpecName() {
                        return specName;
                    }

                    public String getUnitPrice() {
                        return unitPrice;
                    }

                    public void setProductName(String productName) {
                        this.productName = productName;
                    }

                    public void setSpecName(String specName) {
                        this.specName = specName;
                    }

                    public void setUnitPrice(String unitPrice) {
                        this.unitPrice = unitPrice;
                    }
                }
            }
        }
    }
}
