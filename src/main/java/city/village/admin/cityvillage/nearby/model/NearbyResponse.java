/*
 * Holds a server reply carrying a success flag, a message and a list of NearbyRecord entries, each
 * a named position with creation and update stamps in both raw and string form. Nothing here fills
 * or checks the values. The setters just store them and the getters return the same references, so
 * a caller that changes the returned list changes the one held here.
 */
package city.village.admin.cityvillage.nearby.model;

import java.util.List;

public class NearbyResponse {

    /**
     * Stays null until set, and callers must tell that apart from an empty list.
     */
    private List<NearbyRecord> data;

    private String message;

    /**
     * Boxed, so it has three states: true, false, and null until set. Unboxing a null value throws
     * NullPointerException.
     */
    private Boolean result;

    public List<NearbyRecord> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getResult() {
        return result;
    }

    public void setData(List<NearbyRecord> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    /**
     * Static, so a record can be created without an enclosing NearbyResponse.
     */
    public static class NearbyRecord {
        private String createDate;

        private String createDateStr;

        /**
         * Typed as Object, like remarks and startDate, so it accepts any value, and callers must
         * check the runtime type before using it.
         */
        private Object endDate;

        private String id;

        /**
         * The accessors are getIsNewRecord and setIsNewRecord, so a bean-style mapper sees the
         * property as isNewRecord.
         */
        private Boolean isNewRecord;

        private String name;

        private String position;

        private Object remarks;

        /**
         * Held as a String, so comparing these values orders them as text: "10" sorts before "9".
         */
        private String sort;

        private Object startDate;

        private String updateDate;

        private String updateDateStr;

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

        public Boolean getIsNewRecord() {
            return isNewRecord;
        }

        public String getName() {
            return name;
        }

        public String getPosition() {
            return position;
        }

        public Object getRemarks() {
            return remarks;
        }

        public String getSort() {
            return sort;
        }

        public Object getStartDate() {
            return startDate;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public String getUpdateDateStr() {
            return updateDateStr;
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

        public void setIsNewRecord(Boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setRemarks(Object remarks) {
            this.remarks = remarks;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setStartDate(Object startDate) {
            this.startDate = startDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public void setUpdateDateStr(String updateDateStr) {
            this.updateDateStr = updateDateStr;
        }
    }

}
