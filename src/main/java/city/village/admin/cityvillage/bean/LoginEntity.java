/*
 * Holds the login reply: a success flag, a message and the signed-in user's data, with a getter
 * and a setter for every field. Because the saved copy is read back by field name, renaming any
 * field would make that value come back null from the stored JSON.
 */
package city.village.admin.cityvillage.bean;

/**
 * Answer of login, register and one-key login. The whole JSON is also kept in the preferences
 * under USER_INFO and read back with Gson, so field names are the JSON keys.
 */
public class LoginEntity {
    private boolean result;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The signed-in user: ids and names, the identity (office) and real-name state, and the
     * session id the server gave.
     */
    public static class DataBean {
        private String id;
        private String loginName;
        private String name;
        private String phone;
        private String photo;
        /**
         * officeId and officeName hold the user's identity; both are strings and stay null until
         * set.
         */
        private String officeId;
        private String officeName;
        /**
         * realName (a string) and isRealName (a boolean) are two separate fields: getRealName
         * returns the name text, while isRealName() returns the flag.
         */
        private String realName;
        private boolean isRealName;
        /**
         * sessionid is all lower case, unlike the other camel-case names, so its saved key is
         * spelled the same way.
         */
        private String sessionid;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getOfficeId() {
            return officeId;
        }

        public void setOfficeId(String officeId) {
            this.officeId = officeId;
        }

        public String getOfficeName() {
            return officeName;
        }

        public void setOfficeName(String officeName) {
            this.officeName = officeName;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public boolean isRealName() {
            return isRealName;
        }

        /**
         * The flag's setter is setIsRealName, while the string uses setRealName; mixing them up
         * sets the wrong field.
         */
        public void setIsRealName(boolean isRealName) {
            this.isRealName = isRealName;
        }

        public String getSessionid() {
            return sessionid;
        }

        public void setSessionid(String sessionid) {
            this.sessionid = sessionid;
        }
    }
}
