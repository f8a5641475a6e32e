/*
 * Describes a paged price response without Gson annotations, so each JSON key must equal its Java
 * field name. The top level has result and message plus a DataDTO that holds its own code and
 * message, the paging totals and a list of ListDTO groups. Each ListDTO has a dateName and carries
 * two lists: objects, a flat list of priced items, and productNameList, where items are grouped
 * under a product name. Both lists use the same ObjectsDTO type, so a change to it alters both
 * parses.
 */
package city.village.admin.cityvillage.bean;

import java.io.Serializable;
import java.util.List;

public class PriceManagerEntity implements Serializable {

    private DataDTO data;
    private String message;
    /**
     * Primitive, so a response without result reads as false.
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
        /**
         * Separate from the outer message and result; both levels are plain strings that this
         * class never compares.
         */
        private String code;
        private List<ListDTO> list;
        private String message;
        /**
         * Paging numbers are ints that read as 0 when absent; the class derives none of them from
         * another or from the list size.
         */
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

        public static class ListDTO {
            /**
             * Label of the group as sent; payment and quotation beside it are also strings, not
             * booleans or numbers.
             */
            private String dateName;
            private List<ObjectsDTO> objects;
            private String payment;
            /**
             * Parsed separately from objects, so an item that appears in both lists becomes two
             * distinct instances, and changing one leaves the other as it was.
             */
            private List<ProductNameListDTO> productNameList;
            private String quotation;

            public String getDateName() {
                return dateName;
            }

            public List<ObjectsDTO> getObjects() {
                return objects;
            }

            public String getPayment() {
                return payment;
            }

            public List<ProductNameListDTO> getProductNameList() {
                return productNameList;
            }

            public String getQuotation() {
                return quotation;
            }

            public void setDateName(String dateName) {
                this.dateName = dateName;
            }

            public void setObjects(List<ObjectsDTO> objects) {
                this.objects = objects;
            }

            public void setPayment(String payment) {
                this.payment = payment;
            }

            public void setProductNameList(List<ProductNameListDTO> productNameList) {
                this.productNameList = productNameList;
            }

            public void setQuotation(String quotation) {
                this.quotation = quotation;
            }

            public static class ObjectsDTO {
                /**
                 * The three ids, along with productName and specName, identify the priced item;
                 * all are strings.
                 */
                private String esLargeVarietyId;
                private String esSmallVarietyId;
                private String esSmallVarietySpecId;
                private String productName;
                private String specName;
                /**
                 * Price kept as text. Gson also accepts a JSON number here, so 12.5 is stored as
                 * "12.5"; parse it before doing any arithmetic.
                 */
                private String unitPrice;

                public String getEsLargeVarietyId() {
                    return esLargeVarietyId;
                }

                public String getEsSmallVarietyId() {
                    return esSmallVarietyId;
                }

                public String getEsSmallVarietySpecId() {
                    return esSmallVarietySpecId;
                }

                public String getProductName() {
                    return productName;
                }

                public String getSpecName() {
                    return specName;
                }

                public String getUnitPrice() {
                    return unitPrice;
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

            public static class ProductNameListDTO {
                /**
                 * Reuses ObjectsDTO, so items under a product name have the same shape as the flat
                 * objects list.
                 */
                private List<ObjectsDTO> list;
                private String productName;

                public List<ObjectsDTO> getList() {
                    return list;
                }

                public String getProductName() {
                    return productName;
                }

                public void setList(List<ObjectsDTO> list) {
                    this.list = list;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }
            }
        }
    }
}
