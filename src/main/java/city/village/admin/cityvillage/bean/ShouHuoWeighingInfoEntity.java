/*
 * Models one page of receipts summed per day. An outer result flag and message wrap DataDTO, which
 * holds its own code and message, the paging counters and the list of day rows. Each ListDTO row
 * keeps every figure (gross and net weight, amount and counts) as a String. Any caller doing
 * arithmetic must therefore parse them and handle null or non-numeric text itself. Nothing here
 * computes or checks a value; the class is only getters and setters.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Reply with the receipts summed per day (a page).
 */
public class ShouHuoWeighingInfoEntity {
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
     * One page of days.
     */
    public static class DataDTO {
        private String code;
        private String message;
        /**
         * pageNo, pageSize, totalPageNum and totalRecord are stored as given. Nothing here ties
         * them together: for example, totalPageNum is not derived from totalRecord and pageSize.
         */
        private int pageNo;
        private int pageSize;
        private int totalPageNum;
        private int totalRecord;
        /**
         * Stays null until setList is called, so a reader must treat a null list and an empty page
         * alike.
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
         * One day: its products, weights, amount and number of people.
         */
        public static class ListDTO {
            /**
             * The day is kept as a display label, not a parsed date, so sorting or comparing days
             * needs parsing first.
             */
            private String dateName;
            private String product;
            /**
             * The weights are text, not numbers; summing two rows needs parsing first, for example
             * "12.5" plus "7.5" gives 20.0.
             */
            private String grossWeight;
            private String netWeight;
            /**
             * totalAmount is also text and is shown as it came.
             */
            private String totalAmount;
            private String totalNumber;
            private String tradeNumber;

            public String getDateName() {
                return dateName;
            }

            public void setDateName(String dateName) {
                this.dateName = dateName;
            }

            public String getProduct() {
                return product;
            }

            public void setProduct(String product) {
                this.product = product;
            }

            public String getGrossWeight() {
                return grossWeight;
            }

            public void setGrossWeight(String grossWeight) {
                this.grossWeight = grossWeight;
            }

            public String getNetWeight() {
                return netWeight;
            }

            public void setNetWeight(String netWeight) {
                this.netWeight = netWeight;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public String getTotalNumber() {
                return totalNumber;
            }

            public void setTotalNumber(String totalNumber) {
                this.totalNumber = totalNumber;
            }

            public String getTradeNumber() {
                return tradeNumber;
            }

            public void setTradeNumber(String tradeNumber) {
                this.tradeNumber = tradeNumber;
            }
        }
    }
}
