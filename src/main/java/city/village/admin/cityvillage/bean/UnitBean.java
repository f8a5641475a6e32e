/*
 * Holds the reply of a weight-unit lookup, mapped by Gson through @SerializedName: a result flag,
 * a message and a list of unit records directly under data. Each DataDTO record carries an id, a
 * unit name, create and update times as text, and three fields typed Object whose runtime type
 * depends on the JSON sent. Two more fields, unitWeight and selected, have no annotation, so Gson
 * matches them by their field names like the rest.
 */
package city.village.admin.cityvillage.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 获取重量单位接口实体类
 */

public class UnitBean implements Serializable {

    /**
     * Here data is the JSON array itself rather than a wrapping object; null when the key is
     * missing, otherwise an ArrayList built by Gson.
     */
    @SerializedName("data")
    private List<DataDTO> data;
    @SerializedName("message")
    private String message;
    /**
     * Primitive, so a reply without a result key reads as false.
     */
    @SerializedName("result")
    private boolean result;

    public List<DataDTO> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isResult() {
        return result;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public static class DataDTO implements Serializable {
        @SerializedName("createDate")
        private String createDate;
        @SerializedName("createDateStr")
        private String createDateStr;
        /**
         * Typed Object, so Gson picks the runtime type from the JSON: null stays null, text
         * becomes String, a number becomes Double and an object becomes a map, so check with
         * instanceof before casting.
         */
        @SerializedName("endDate")
        private Object endDate;
        @SerializedName("id")
        private String id;
        /**
         * Gson binds by field name, not by getter, so the isIsNewRecord getter name has no effect
         * on reading the isNewRecord key.
         */
        @SerializedName("isNewRecord")
        private boolean isNewRecord;
        @SerializedName("remarks")
        private Object remarks;
        @SerializedName("startDate")
        private Object startDate;
        @SerializedName("unitName")
        private String unitName;
        @SerializedName("updateDate")
        private String updateDate;
        @SerializedName("updateDateStr")
        private String updateDateStr;
        /**
         * Without an annotation Gson still reads a unitWeight or selected key by field name; when
         * the reply lacks them they stay null and false until a setter changes them.
         */
        private String unitWeight;
        private boolean selected;

        public String getCreateDate() {
            return createDate;
        }

        public String getCreateDateStr() {
            return createDateStr;
        }

        public Object getEndDate() {
            return endDate;
        }

        public String getId() {
            return id;
        }

        public Object getRemarks() {
            return remarks;
        }

        public Object getStartDate() {
            return startDate;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getUnitWeight() {
            return unitWeight;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public String getUpdateDateStr() {
            return updateDateStr;
        }

        public boolean isIsNewRecord() {
            return isNewRecord;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setCreateDateStr(String createDateStr) {
            this.createDateStr = createDateStr;
        }

        public void setEndDate(Object endDate) {
            this.endDate = endDate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public void setRemarks(Object remarks) {
            this.remarks = remarks;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setStartDate(Object startDate) {
            this.startDate = startDate;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setUnitWeight(String unitWeight) {
            this.unitWeight = unitWeight;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public void setUpdateDateStr(String updateDateStr) {
            this.updateDateStr = updateDateStr;
        }
    }
}
