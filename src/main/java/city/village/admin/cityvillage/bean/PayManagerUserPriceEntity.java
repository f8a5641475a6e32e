/*
 * Holds one page of delivery persons, each with the weighing rows that need a unit price, nested
 * as reply, page, person, row. The beans only store and return values. The change flags on a
 * person and on each row are plain booleans that no code here keeps in step, so any rule that
 * marks a person changed when one of its rows changes lives with the caller. Unit prices stay
 * strings, so input is stored exactly as entered.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Reply with the priced rows of each delivery person for one date (a page).
 */
public class PayManagerUserPriceEntity {
    /**
     * Starts false, so a reply that never sets it counts as a failure.
     */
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
     * One page of delivery persons.
     */
    public static class DataDTO {
        private String code;
        private String message;
        /**
         * Paging numbers are stored as given, with no bounds or consistency checks.
         */
        private int pageNo;
        private int pageSize;
        private int totalPageNum;
        private int totalRecord;
        /**
         * One entry per delivery person; the getter hands back this same list, so edits made
         * through it change the page.
         */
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

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * One delivery person and the rows to price; change marks unsaved edits.
         */
        public static class ListDTO {
            /**
             * The person id is the only identifier here; name and phone are labels with no
             * uniqueness rule.
             */
            private String deliveryPersonId;
            private String deliveryPersonName;
            private String phone;
            private List<ObjectsDTO> objects;
            /**
             * Person-level flag, starting false and independent of the rows' own change flags.
             */
            private boolean change;

            public String getDeliveryPersonId() {
                return deliveryPersonId;
            }

            public void setDeliveryPersonId(String deliveryPersonId) {
                this.deliveryPersonId = deliveryPersonId;
            }

            public String getDeliveryPersonName() {
                return deliveryPersonName;
            }

            public void setDeliveryPersonName(String deliveryPersonName) {
                this.deliveryPersonName = deliveryPersonName;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public List<ObjectsDTO> getObjects() {
                return objects;
            }

            public void setObjects(List<ObjectsDTO> objects) {
                this.objects = objects;
            }

            public boolean isChange() {
                return change;
            }

            public void setChange(boolean change) {
                this.change = change;
            }

            /**
             * One weighing row to price.
             */
            public static class ObjectsDTO {
                /**
                 * The same field name appears on the spec rows of PayManageItemDetailEntity.
                 */
                private String esWeighingInfoId;
                private String productName;
                private String specName;
                /**
                 * The price is a string, so empty, partial or non-numeric text is kept as is; a
                 * caller must parse and validate it before use.
                 */
                private String unitPrice;
                /**
                 * Row-level flag, starting false; setting it does not touch the owning person's
                 * flag.
                 */
                private boolean change;

                public String getEsWeighingInfoId() {
                    return esWeighingInfoId;
                }

                public void setEsWeighingInfoId(String esWeighingInfoId) {
                    this.esWeighingInfoId = esWeighingInfoId;
                }

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public String getSpecName() {
                    return specName;
                }

                public void setSpecName(String specName) {
                    this.specName = specName;
                }

                public String getUnitPrice() {
                    return unitPrice;
                }

                public void setUnitPrice(String unitPrice) {
                    this.unitPrice = unitPrice;
                }

                public boolean isChange() {
                    return change;
                }

                public void setChange(boolean change) {
                    this.change = change;
                }
            }
        }
    }
}
