/*
 * Holds the reply of an identity check in two levels: the outer result flag and text message, and
 * a data object carrying its own status code and the person found (user id, name and phone).
 * Either level can be null until set, so reaching the phone means checking data and then data's
 * message first.
 */
package city.village.admin.cityvillage.bean;

/**
 * Reply of an identity check: the person found.
 */
public class IdentityAuthenticationEntity {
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
     * Status and the person.
     */
    public static class DataDTO {
        /**
         * The inner status is kept as a string, so any check on it compares text, not numbers.
         */
        private String code;
        /**
         * This message is an object, unlike the outer String message of the same name;
         * getData().getMessage() returns the person, not a text.
         */
        private MessageDTO message;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public MessageDTO getMessage() {
            return message;
        }

        public void setMessage(MessageDTO message) {
            this.message = message;
        }

        /**
         * The person: user id, name and phone.
         */
        public static class MessageDTO {
            private String userId;
            private String name;
            private String userPhone;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUserPhone() {
                return userPhone;
            }

            public void setUserPhone(String userPhone) {
                this.userPhone = userPhone;
            }
        }
    }
}
