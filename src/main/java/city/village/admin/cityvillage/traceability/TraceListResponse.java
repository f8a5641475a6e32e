/*
 * Models a list reply as nested plain beans: the envelope carries a result flag, a message and a
 * TraceListData, which in turn carries a list of TraceSourceInfo items plus a background image URL
 * and two ids. TraceabilityAdapter reads the item list directly, showing goods name, goods sort
 * and the two effective times of each item, so those getters feed the rows. None of these classes
 * implements Serializable, unlike TraceDetailResponse.TraceDetail, and none validates or copies
 * what its setters receive.
 */
package city.village.admin.cityvillage.traceability;

import java.util.List;

public class TraceListResponse {

    /**
     * Null until setData is called; nothing here creates an empty TraceListData.
     */
    private TraceListData data;
    private String message;
    private Boolean result;

    public TraceListData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getResult() {
        return result;
    }

    public void setData(TraceListData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public static class TraceListData {

        /**
         * The list reference is stored and returned as is, so changes made through the returned
         * list show up here and in any adapter built on it; it stays null until set.
         */
        private List<TraceSourceInfo> agriTraceSourceCodeInfoVoList;
        private String backgroundImageUrl;
        private String id;
        private String userId;

        public List<TraceSourceInfo> getAgriTraceSourceCodeInfoVoList() {
            return agriTraceSourceCodeInfoVoList;
        }

        public String getBackgroundImageUrl() {
            return backgroundImageUrl;
        }

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public void setAgriTraceSourceCodeInfoVoList(List<TraceSourceInfo> agriTraceSourceCodeInfoVoList) {
            this.agriTraceSourceCodeInfoVoList = agriTraceSourceCodeInfoVoList;
        }

        public void setBackgroundImageUrl(String backgroundImageUrl) {
            this.backgroundImageUrl = backgroundImageUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Lighter than TraceDetailResponse.TraceDetail: it has the goods and time fields shown in
         * list rows but no company, farmer, phone, image or QR code fields.
         */
        public static class TraceSourceInfo {

            private String createBy;
            private String createDate;
            /**
             * The adapter formats these two only when both are non-null and non-empty, and then
             * takes their first ten characters, so each must hold at least ten characters or
             * binding throws StringIndexOutOfBoundsException; a value beginning yyyy-MM-dd is
             * shown as yyyy.MM.dd.
             */
            private String effectiveEndTime;
            private String effectiveStartTime;
            private String goodsName;
            private String goodsPlace;
            private String goodsSort;
            private String goodsSpecifications;
            private String id;
            private String mainTableId;
            private String updateBy;
            /**
             * Untyped Object as in TraceDetail, while createDate is a String, so readers must test
             * its runtime type.
             */
            private Object updateDate;

            public String getCreateBy() {
                return createBy;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getEffectiveEndTime() {
                return effectiveEndTime;
            }

            public String getEffectiveStartTime() {
                return effectiveStartTime;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsPlace() {
                return goodsPlace;
            }

            public String getGoodsSort() {
                return goodsSort;
            }

            public String getGoodsSpecifications() {
                return goodsSpecifications;
            }

            public String getId() {
                return id;
            }

            public String getMainTableId() {
                return mainTableId;
            }

            public String getUpdateBy() {
                return updateBy;
            }

            public Object getUpdateDate() {
                return updateDate;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setEffectiveEndTime(String effectiveEndTime) {
                this.effectiveEndTime = effectiveEndTime;
            }

            public void setEffectiveStartTime(String effectiveStartTime) {
                this.effectiveStartTime = effectiveStartTime;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setGoodsPlace(String goodsPlace) {
                this.goodsPlace = goodsPlace;
            }

            public void setGoodsSort(String goodsSort) {
                this.goodsSort = goodsSort;
            }

            public void setGoodsSpecifications(String goodsSpecifications) {
                this.goodsSpecifications = goodsSpecifications;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMainTableId(String mainTableId) {
                this.mainTableId = mainTableId;
            }

            public void setUpdateBy(String updateBy) {
                this.updateBy = updateBy;
            }

            public void setUpdateDate(Object updateDate) {
                this.updateDate = updateDate;
            }
        }
    }
}
