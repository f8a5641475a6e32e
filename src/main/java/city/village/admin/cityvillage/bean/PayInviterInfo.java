/*
 * Holds a list of inviter records returned with a message and a result flag. Each DataDTO pairs a
 * registering user's names and cards with the inviter's id, name and position, and adds a payment
 * link and a bank card view. Here, unlike the other response holders in this package, data is a
 * list at the top level and result is a boxed Boolean. All members only store and return
 * references.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

public class PayInviterInfo {

    /**
     * Top-level list with no inner envelope or code. It is null until set.
     */
    private List<DataDTO> data;
    private String message;
    /**
     * Boxed Boolean, so it can be null. if (getResult()) throws NullPointerException when it is
     * unset, while Boolean.TRUE.equals(getResult()) simply yields false.
     */
    private Boolean result;

    public List<DataDTO> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getResult() {
        return result;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public static class DataDTO {
        private String bankCardView;
        /**
         * Audit fields are typed Object, so their runtime type depends on whatever set them.
         * Callers must check with instanceof before casting, or a wrong cast throws
         * ClassCastException.
         */
        private Object createBy;
        private Object createDate;
        /**
         * delFlag is an Object as well, so testing it needs equals against the matching type: a
         * String and an Integer with the same digits never compare equal.
         */
        private Object delFlag;
        private String id;
        private String inviterId;
        private String inviterName;
        private String inviterPosition;
        private String name;
        private String nameCard;
        /**
         * Payment link kept as plain text; nothing here checks its form.
         */
        private String payUrlFsb;
        private String positionName;
        /**
         * The registering user's whole card and whole name sit beside name and nameCard. All four
         * are set independently, and nothing links them.
         */
        private String registerUserWholeCard;
        private String registerUserWholeName;
        private Object updateBy;
        private Object updateDate;

        public String getBankCardView() {
            return bankCardView;
        }

        public Object getCreateBy() {
            return createBy;
        }

        public Object getCreateDate() {
            return createDate;
        }

        public Object getDelFlag() {
            return delFlag;
        }

        public String getId() {
            return id;
        }

        public String getInviterId() {
            return inviterId;
        }

        public String getInviterName() {
            return inviterName;
        }

        public String getInviterPosition() {
            return inviterPosition;
        }

        public String getName() {
            return name;
        }

        public String getNameCard() {
            return nameCard;
        }

        public String getPayUrlFsb() {
            return payUrlFsb;
        }

        public String getPositionName() {
            return positionName;
        }

        public String getRegisterUserWholeCard() {
            return registerUserWholeCard;
        }

        public String getRegisterUserWholeName() {
            return registerUserWholeName;
        }

        public Object getUpdateBy() {
            return updateBy;
        }

        public Object getUpdateDate() {
            return updateDate;
        }

        public void setBankCardView(String bankCardView) {
            this.bankCardView = bankCardView;
        }

        public void setCreateBy(Object createBy) {
            this.createBy = createBy;
        }

        public void setCreateDate(Object createDate) {
            this.createDate = createDate;
        }

        public void setDelFlag(Object delFlag) {
            this.delFlag = delFlag;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInviterId(String inviterId) {
            this.inviterId = inviterId;
        }

        public void setInviterName(String inviterName) {
            this.inviterName = inviterName;
        }

        public void setInviterPosition(String inviterPosition) {
            this.inviterPosition = inviterPosition;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNameCard(String nameCard) {
            this.nameCard = nameCard;
        }

        public void setPayUrlFsb(String payUrlFsb) {
            this.payUrlFsb = payUrlFsb;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public void setRegisterUserWholeCard(String registerUserWholeCard) {
            this.registerUserWholeCard = registerUserWholeCard;
        }

        public void setRegisterUserWholeName(String registerUserWholeName) {
            this.registerUserWholeName = registerUserWholeName;
        }

        public void setUpdateBy(Object updateBy) {
            this.updateBy = updateBy;
        }

        public void setUpdateDate(Object updateDate) {
            this.updateDate = updateDate;
        }
    }
}
