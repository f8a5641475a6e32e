/*
 * Holds a detail reply as a flat bean: an envelope of a result flag, a message string and one
 * TraceDetail payload. Every value moves only through plain getters and setters that store and
 * return the reference as given. Nothing here checks or converts values, so dates, times, image
 * fields and flags all stay as the raw strings they were set to, and updateDate stays an untyped
 * Object. The envelope may hold a null payload, which getData then returns unchanged.
 */
package city.village.admin.cityvillage.traceability;

import java.io.Serializable;

/**
 * Only TraceDetail, not this envelope, implements Serializable, so writing the envelope with Java
 * object serialization throws NotSerializableException while its payload can be written on its
 * own.
 */
public class TraceDetailResponse {

    private TraceDetail data;
    private String message;
    /**
     * Boxed Boolean, so it can be null as well as true or false; unboxing getResult() straight
     * into a boolean throws NullPointerException when it was never set.
     */
    private Boolean result;

    public TraceDetail getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getResult() {
        return result;
    }

    public void setData(TraceDetail data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can exist without an outer response instance; Java serialization of it
     * succeeds only while every field value is serializable, which the String fields always are
     * but updateDate, typed Object, may not be.
     */
    public static class TraceDetail implements Serializable {

        private String companyName;
        private String createBy;
        private String createDate;
        /**
         * Held as raw text with no parsing or range check, so an end time earlier than the start
         * time is stored as given.
         */
        private String effectiveEndTime;
        private String effectiveStartTime;
        private String farmerName;
        /**
         * Kept apart from farmerName: the two setters write different fields and neither getter
         * falls back to the other, so a value set on one is not seen through the other.
         */
        private String farmer_name;
        /**
         * Image fields are single strings; nothing here splits them into separate entries.
         */
        private String goodsAuthenticationImages;
        private String goodsName;
        private String goodsPlace;
        private String goodsSort;
        private String goodsSpecifications;
        private String id;
        private String images;
        private String isDelFlag;
        private String mainTableId;
        private String phone;
        private String promise;
        private String qrCodeUrl;
        private String updateBy;
        /**
         * Typed Object rather than String like createDate, so callers must check its runtime type
         * before use; a non-serializable value here makes serialization of the whole TraceDetail
         * fail.
         */
        private Object updateDate;

        public String getCompanyName() {
            return companyName;
        }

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

        public String getFarmerName() {
            return farmerName;
        }

        public String getFarmer_name() {
            return farmer_name;
        }

        public String getGoodsAuthenticationImages() {
            return goodsAuthenticationImages;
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

        public String getImages() {
            return images;
        }

        public String getIsDelFlag() {
            return isDelFlag;
        }

        public String getMainTableId() {
            return mainTableId;
        }

        public String getPhone() {
            return phone;
        }

        public String getPromise() {
            return promise;
        }

        public String getQrCodeUrl() {
            return qrCodeUrl;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public Object getUpdateDate() {
            return updateDate;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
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

        public void setFarmerName(String farmerName) {
            this.farmerName = farmerName;
        }

        public void setFarmer_name(String farmer_name) {
            this.farmer_name = farmer_name;
        }

        public void setGoodsAuthenticationImages(String goodsAuthenticationImages) {
            this.goodsAuthenticationImages = goodsAuthenticationImages;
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

        public void setImages(String images) {
            this.images = images;
        }

        public void setIsDelFlag(String isDelFlag) {
            this.isDelFlag = isDelFlag;
        }

        public void setMainTableId(String mainTableId) {
            this.mainTableId = mainTableId;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPromise(String promise) {
            this.promise = promise;
        }

        public void setQrCodeUrl(String qrCodeUrl) {
            this.qrCodeUrl = qrCodeUrl;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public void setUpdateDate(Object updateDate) {
            this.updateDate = updateDate;
        }
    }
}
