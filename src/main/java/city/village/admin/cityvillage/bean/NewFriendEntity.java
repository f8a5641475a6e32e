/*
 * Carries the friend-request list as a result flag and nested request records. Only the request
 * state has a setter, so it is the one field a caller can change after the records are filled.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of the new-friend list: friend requests to the user.
 */
public class NewFriendEntity {
    private boolean result;
    private List<DataBean> data;

    public boolean isResult() {
        return result;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One request: who sent it and its state (validateFlag).
     */
    public static class DataBean {
        private String id;
        private String userId;
        private String userName;
        private String userPhoto;
        /**
         * Kept as a String rather than a boolean, so any check on it is a text comparison.
         */
        private String validateFlag;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhoto() {
            return userPhoto;
        }

        public String getValidateFlag() {
            return validateFlag;
        }

        /**
         * Changes only this in-memory record; nothing here sends the new state anywhere.
         */
        public void setValidateFlag(String validateFlag) {
            this.validateFlag = validateFlag;
        }
    }
}
