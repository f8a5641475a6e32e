/*
 * Holds the reply of a statistics query grouped by goods category, mapping JSON keys through
 * Gson's @SerializedName. The outer object carries the result flag and message. DataDTO carries
 * the query's own code, message and paging figures, InfoDTO the totals over the whole query, and
 * each ListDTO one row for a variety and spec. Every weight, price, amount, count and page figure
 * is kept as a String, so callers parse it before any arithmetic. All nested classes implement
 * Serializable so the whole tree can go through Java serialization, and none of them runs any
 * logic beyond storing values.
 */
package city.village.admin.cityvillage.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 物品大类统计列表实体类
 */

public class TypeStatisticInfo implements Serializable {

    /**
     * data : {"code":"0","info":{"grossWeight":"1.2","netWeight":"1.1","tareWeight":"0.1","totalAmount":"11.0","tradeNumber":"2"},"list":[{"averagePrice":"10.0","grossWeight":"1.2","largeVarietyId":"1","largeVarietyName":"蔬菜","netWeight":"1.1","productName":"蔬菜","serialNo":"1","smallVarietyId":"7","smallVarietyName":"平顶花菜","smallVarietySpecId":"15","smallVarietySpecName":"精品","tareWeight":"0.1","totalAmount":"11.0"},{"averagePrice":"10.0","grossWeight":"1.2","largeVarietyId":"1","largeVarietyName":"蔬菜","netWeight":"1.1","productName":"蔬菜","serialNo":"2","smallVarietyId":"6","smallVarietyName":"草菇","smallVarietySpecId":"14","smallVarietySpecName":"精品","tareWeight":"0.1","totalAmount":"11.0"}],"message":"查询成功","pageNo":1,"pageSize":10,"totalPageNum":1,"totalRecord":2}
     * message : 成功
     * result : true
     */

    @SerializedName("data")
    private DataDTO data;
    /**
     * Top-level text of the reply; DataDTO keeps its own separate message field, so a caller
     * showing status has to choose which of the two to read.
     */
    @SerializedName("message")
    private String message;
    /**
     * A primitive, so a reply without a result key leaves it false, the same value a failed call
     * gives; this field alone cannot tell the two apart.
     */
    @SerializedName("result")
    private boolean result;

    /**
     * Returns null when the reply has no data key or sends it as JSON null, so check before
     * calling getInfo or getList on it.
     */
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
     * Payload of the query: code and message describe its outcome, info gives the totals, list
     * gives the rows of one page, and the four paging fields place that page within the whole
     * result set.
     */
    public static class DataDTO implements Serializable {
        /**
         * code : 0
         * info : {"grossWeight":"1.2","netWeight":"1.1","tareWeight":"0.1","totalAmount":"11.0","tradeNumber":"2"}
         * list : [{"averagePrice":"10.0","grossWeight":"1.2","largeVarietyId":"1","largeVarietyName":"蔬菜","netWeight":"1.1","productName":"蔬菜","serialNo":"1","smallVarietyId":"7","smallVarietyName":"平顶花菜","smallVarietySpecId":"15","smallVarietySpecName":"精品","tareWeight":"0.1","totalAmount":"11.0"},{"averagePrice":"10.0","grossWeight":"1.2","largeVarietyId":"1","largeVarietyName":"蔬菜","netWeight":"1.1","productName":"蔬菜","serialNo":"2","smallVarietyId":"6","smallVarietyName":"草菇","smallVarietySpecId":"14","smallVarietySpecName":"精品","tareWeight":"0.1","totalAmount":"11.0"}]
         * message : 查询成功
         * pageNo : 1
         * pageSize : 10
         * totalPageNum : 1
         * totalRecord : 2
         */
        @SerializedName("code")
        private String code;
        @SerializedName("info")
        private InfoDTO info;
        /**
         * Rows of the current page; null when the key is absent, and otherwise built by Gson as an
         * ArrayList, which keeps the tree serializable.
         */
        @SerializedName("list")
        private List<ListDTO> list;
        @SerializedName("message")
        private String message;
        /**
         * Declared String though the sample sends a bare JSON number; Gson's String adapter
         * accepts a number token and keeps its text, so 1 arrives as "1" and must be parsed before
         * comparing with totalPageNum.
         */
        @SerializedName("pageNo")
        private String pageNo;
        @SerializedName("pageSize")
        private String pageSize;
        @SerializedName("totalPageNum")
        private String totalPageNum;
        /**
         * Row count across all pages, as text; with pageSize "10" and totalRecord "2" as in the
         * sample, one page holds every row, which agrees with totalPageNum "1", though nothing
         * here computes or checks that.
         */
        @SerializedName("totalRecord")
        private String totalRecord;

        public String getCode() {
            return code;
        }

        public InfoDTO getInfo() {
            return info;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public String getMessage() {
            return message;
        }

        public String getPageNo() {
            return pageNo;
        }

        public String getPageSize() {
            return pageSize;
        }

        public String getTotalPageNum() {
            return totalPageNum;
        }

        public String getTotalRecord() {
            return totalRecord;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setInfo(InfoDTO info) {
            this.info = info;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setPageNo(String pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotalPageNum(String totalPageNum) {
            this.totalPageNum = totalPageNum;
        }

        public void setTotalRecord(String totalRecord) {
            this.totalRecord = totalRecord;
        }

        /**
         * Summary totals for the whole query, with the same weight and amount fields as a ListDTO
         * row plus a trade count; nothing in this class sums the rows or checks the totals against
         * them.
         */
        public static class InfoDTO implements Serializable {
            /**
             * grossWeight : 1.2
             * netWeight : 1.1
             * tareWeight : 0.1
             * totalAmount : 11.0
             * tradeNumber : 2
             */
            @SerializedName("grossWeight")
            private String grossWeight;
            @SerializedName("netWeight")
            private String netWeight;
            @SerializedName("tareWeight")
            private String tareWeight;
            @SerializedName("totalAmount")
            private String totalAmount;
            /**
             * Count of trades behind the totals, as text; parse it before arithmetic, and expect
             * null when the key is missing.
             */
            @SerializedName("tradeNumber")
            private String tradeNumber;

            public String getGrossWeight() {
                return grossWeight;
            }

            public String getNetWeight() {
                return netWeight;
            }

            public String getTareWeight() {
                return tareWeight;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public String getTradeNumber() {
                return tradeNumber;
            }

            public void setGrossWeight(String grossWeight) {
                this.grossWeight = grossWeight;
            }

            public void setNetWeight(String netWeight) {
                this.netWeight = netWeight;
            }

            public void setTareWeight(String tareWeight) {
                this.tareWeight = tareWeight;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public void setTradeNumber(String tradeNumber) {
                this.tradeNumber = tradeNumber;
            }
        }

        /**
         * One statistics row: the large variety, small variety and spec it belongs to, each as an
         * id plus display name, with the weights, average price and amount for that group.
         */
        public static class ListDTO implements Serializable {
            /**
             * averagePrice : 10.0
             * grossWeight : 1.2
             * largeVarietyId : 1
             * largeVarietyName : 蔬菜
             * netWeight : 1.1
             * productName : 蔬菜
             * serialNo : 1
             * smallVarietyId : 7
             * smallVarietyName : 平顶花菜
             * smallVarietySpecId : 15
             * smallVarietySpecName : 精品
             * tareWeight : 0.1
             * totalAmount : 11.0
             */
            @SerializedName("averagePrice")
            private String averagePrice;
            /**
             * Gross, net and tare weights are stored as three separate strings; in the sample 1.1
             * net plus 0.1 tare gives 1.2 gross, but this class derives none of them from the
             * others.
             */
            @SerializedName("grossWeight")
            private String grossWeight;
            @SerializedName("largeVarietyId")
            private String largeVarietyId;
            @SerializedName("largeVarietyName")
            private String largeVarietyName;
            @SerializedName("netWeight")
            private String netWeight;
            @SerializedName("productName")
            private String productName;
            /**
             * Row number as text, starting at "1" in the sample; sorting on the raw String puts
             * "10" before "2", so parse it first for numeric order.
             */
            @SerializedName("serialNo")
            private String serialNo;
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
            @SerializedName("totalAmount")
            private String totalAmount;
            /**
             * Mapped from a tradeNumber key that the sample rows do not carry; when the key is
             * missing Gson leaves it null, so getTradeNumber can return null even on a successful
             * reply.
             */
            @SerializedName("tradeNumber")
            private String tradeNumber;

            /**
             * Average price as text; in the sample 10.0 times the net weight 1.1 gives the
             * totalAmount 11.0, a relation that nothing here computes or checks.
             */
            public String getAveragePrice() {
                return averagePrice;
            }

            public String getGrossWeight() {
                return grossWeight;
            }

            public String getLargeVarietyId() {
                return largeVarietyId;
            }

            public String getLargeVarietyName() {
                return largeVarietyName;
            }

            public String getNetWeight() {
                return netWeight;
            }

            public String getProductName() {
                return productName;
            }

            public String getSerialNo() {
                return serialNo;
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

            public String getTotalAmount() {
                return totalAmount;
            }

            public String getTradeNumber() {
                return tradeNumber;
            }

            public void setAveragePrice(String averagePrice) {
                this.averagePrice = averagePrice;
            }

            public void setGrossWeight(String grossWeight) {
                this.grossWeight = grossWeight;
            }

            public void setLargeVarietyId(String largeVarietyId) {
                this.largeVarietyId = largeVarietyId;
            }

            public void setLargeVarietyName(String largeVarietyName) {
                this.largeVarietyName = largeVarietyName;
            }

            public void setNetWeight(String netWeight) {
                this.netWeight = netWeight;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setSerialNo(String serialNo) {
                this.serialNo = serialNo;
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

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            /**
             * Setters only replace the stored string; none of them updates the totals in InfoDTO
             * or any other row.
             */
            public void setTradeNumber(String tradeNumber) {
                this.tradeNumber = tradeNumber;
            }
        }
    }
}
