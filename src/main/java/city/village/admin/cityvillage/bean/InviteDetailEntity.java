/*
 * Holds one page of the users in an invite batch: a success flag, a message and a list of users
 * with photo address, phone and date. Its shape matches the invite-state page bean field for
 * field, but the two are separate types and cannot be passed for each other.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * One page of the users of an invite batch.
 */
public class InviteDetailEntity {
    private boolean result;
    private String message;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One invited user.
     */
    public static class DataBean {
        /**
         * All three values are strings returned as stored; the photo is an address, not image
         * data.
         */
        private String userPhoto;
        private String userPhone;
        private String date;

        public String getUserPhoto() {
            return userPhoto;
        }

        public void setUserPhoto(String userPhoto) {
            this.userPhoto = userPhoto;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
