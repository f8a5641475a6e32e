/*
 * Holds a server reply of the shape in the field comment, with a result flag, a message and a
 * nested data object, and exposes plain getters and setters so a JSON mapper such as Gson can fill
 * it by field name. The nested DataDTO carries only strings, including values that read as
 * booleans, so callers compare text such as "true" rather than testing a boolean.
 */
package city.village.admin.cityvillage.bean;

public class FsbCodeInfo {

    /**
     * data : {"registerUserTypeFsb":"apply","bankCardViewFsb":"false","userNameViewFsb":"true"}
     * message :
     * result : true
     */

    private DataDTO data;
    private String message;
    /**
     * result is a boxed Boolean, so getResult returns null when the reply left it out, and
     * unboxing that null in a condition throws NullPointerException.
     */
    private Boolean result;

    public DataDTO getData()
{
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getResult() {
        return result;
    }

    public void setData(DataDTO data)
{
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    /**
     * payUrlFsb, registerUserWholeCard and registerUserWholeName are not in the sample above; they
     * stay null whenever a reply omits them.
     */
    public static class DataDTO {
        /**
         * registerUserTypeFsb : apply
         * bankCardViewFsb : false
         * userNameViewFsb : true
         */

        private String bankCardViewFsb;
        private String payUrlFsb;
        private String registerUserTypeFsb;
        private String registerUserWholeCard;
        private String registerUserWholeName;
        private String userNameViewFsb;

        public String getBankCardViewFsb() {
            return bankCardViewFsb;
        }

        public String getPayUrlFsb() {
            return payUrlFsb;
        }

        public String getRegisterUserTypeFsb() {
            return registerUserTypeFsb;
        }

        public String getRegisterUserWholeCard() {
            return registerUserWholeCard;
        }

        public String getRegisterUserWholeName() {
            return registerUserWholeName;
        }

        public String getUserNameViewFsb() {
            return userNameViewFsb;
        }

        public void setBankCardViewFsb(String bankCardViewFsb) {
            this.bankCardViewFsb = bankCardViewFsb;
        }

        public void setPayUrlFsb(String payUrlFsb) {
            this.payUrlFsb = payUrlFsb;
        }

        public void setRegisterUserTypeFsb(String registerUserTypeFsb) {
            this.registerUserTypeFsb = registerUserTypeFsb;
        }

        public void setRegisterUserWholeCard(String registerUserWholeCard) {
            this.registerUserWholeCard = registerUserWholeCard;
        }

        public void setRegisterUserWholeName(String registerUserWholeName) {
            this.registerUserWholeName = registerUserWholeName;
        }

        public void setUserNameViewFsb(String userNameViewFsb) {
            this.userNameViewFsb = userNameViewFsb;
        }
    }
}
