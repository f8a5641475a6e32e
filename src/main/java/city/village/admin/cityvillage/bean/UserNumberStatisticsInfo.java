/*
 * Maps a JSON envelope through Gson's @SerializedName. The outer object holds result, message and
 * a DataDTO. DataDTO holds a code, a message, paging counters and a list of ListDTO entries, and
 * each ListDTO holds a customer number, two String totals and its own list of ListItemDTO rows.
 * When Gson reads it, fields are filled reflectively rather than through the setters, so keys
 * missing from the JSON leave references null, ints 0 and booleans false. Every amount and weight
 * is a String that the reader must parse.
 */
package city.village.admin.cityvillage.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserNumberStatisticsInfo implements Serializable{

    /**
     * The annotation value equals the field name, so the Java field can be renamed without
     * changing the JSON key it maps to.
     */
    @SerializedName("data")
    private DataDTO data;

    @SerializedName("message")
    private String message;

    @SerializedName("result")
    private boolean result;

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Uses the is prefix for the boolean getter. A false here may also mean the key was absent
     * from the JSON.
     */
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
         * This DataDTO has its own code and message, separate from the outer message; nothing
         * copies one into the other.
         */
        @SerializedName("code")
        private String code;

        @SerializedName("list")
        private List<ListDTO> list;

        @SerializedName("message")
        private String message;

        /**
         * Paging counters are stored as given; nothing checks them against each other or against
         * the size of list.
         */
        @SerializedName("pageNo")
        private int pageNo;

        @SerializedName("pageSize")
        private int pageSize;

        @SerializedName("totalPageNum")
        private int totalPageNum;

        @SerializedName("totalRecord")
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
         * Groups a customer number with a nested list of item rows and two String totals; nothing
         * here checks that the totals match the rows.
         */
        public static class ListDTO {

            @SerializedName("customerNo")
            private String customerNo;

            /**
             * Uses the same JSON key "list" as DataDTO's field one level up. Gson tells the two
             * apart by nesting, reading each into the type of the field it sits under.
             */
            @SerializedName("list")
            private List<ListItemDTO> list;
            private String totalAmount;
            private String totalNetWeight;

            public String getCustomerNo() {
                return customerNo;
            }

            public List<ListItemDTO> getList() {
                return list;
            }

            /**
             * Returned as the raw String. Double.parseDouble on it throws NullPointerException
             * when it is null and NumberFormatException on non-numeric text.
             */
            public String getTotalAmount() {
                return totalAmount;
            }

            public String getTotalNetWeight() {
                return totalNetWeight;
            }

            public void setCustomerNo(String customerNo) {
                this.customerNo = customerNo;
            }

            public void setList(List<ListItemDTO> list) {
                this.list = list;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public void setTotalNetWeight(String totalNetWeight) {
                this.totalNetWeight = totalNetWeight;
            }

            public static class ListItemDTO {

                /**
                 * Unannotated, unlike the other fields of this class, so its JSON key is tied to
                 * the Java field name averagePrice.
                 */
                private String averagePrice;

                @SerializedName("deliveryTime")
                private String deliveryTime;

                /**
                 * grossWeight, netWeight and tareWeight are separate Strings. Nothing here
                 * computes one from the others, so any relation between them rests on the data
                 * received.
                 */
                @SerializedName("grossWeight")
                private String grossWeight;

                @SerializedName("netWeight")
                private String netWeight;

                @SerializedName("smallVarietyName")
                private String smallVarietyName;

                @SerializedName("smallVarietySpecName")
                private String smallVarietySpecName;

                @SerializedName("tareWeight")
                private String tareWeight;

                /**
                 * Shares its key name with ListDTO's totalAmount but is a different field at a
                 * different level; the two are not linked.
                 */
                @SerializedName("totalAmount")
                private String totalAmount;

                public String getAveragePrice() {
                    return averagePrice;
                }

                public String getDeliveryTime() {
                    return deliveryTime;
                }

                public String getGrossWeight() {
                    return grossWeight;
                }

                public String getNetWeight() {
                    return netWeight;
                }

                public String getSmallVarietyName() {
                    return smallVarietyName;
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

                public void setAveragePrice(String averagePrice) {
                    this.averagePrice = averagePrice;
                }

                public void setDeliveryTime(String deliveryTime) {
                    this.deliveryTime = deliveryTime;
                }

                public void setGrossWeight(String grossWeight) {
                    this.grossWeight = grossWeight;
                }

                public void setNetWeight(String netWeight) {
                    this.netWeight = netWeight;
                }

                public void setSmallVarietyName(String smallVarietyName) {
                    this.smallVarietyName = smallVarietyName;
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
            }
        }
    }
}
