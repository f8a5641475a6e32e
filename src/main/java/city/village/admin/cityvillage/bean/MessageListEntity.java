/*
 * Holds one page of messages as a result flag plus a list of nested message records. Nothing in
 * this file assigns the fields, so each keeps whatever value is put in from outside, or its
 * default (false or null) otherwise.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of a message type's list: one page of messages.
 */
public class MessageListEntity {
    /**
     * Stays false unless something assigns it.
     */
    private boolean result;
    /**
     * Stays null if never assigned, so a caller iterating it must check for null first.
     */
    private List<DataBean> data;

    public boolean isResult() {
        return result;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One message: sender, text, date, the post it refers to and its sub-type.
     */
    public static class DataBean {
        private String fromUserId;
        private String fromUserName;
        private String fromUserPhoto;
        private String content;
        private String date;
        /**
         * refId, refContent and refUserName describe the referenced post, separate from the sender
         * fields above.
         */
        private String refId;
        private String refContent;
        private String refUserName;
        private String sTypeId;

        public String getFromUserId() {
            return fromUserId;
        }

        public String getFromUserName() {
            return fromUserName;
        }

        public String getFromUserPhoto() {
            return fromUserPhoto;
        }

        public String getContent() {
            return content;
        }

        public String getDate() {
            return date;
        }

        public String getRefId() {
            return refId;
        }

        public String getRefContent() {
            return refContent;
        }

        public String getRefUserName() {
            return refUserName;
        }

        public String getSTypeId() {
            return sTypeId;
        }
    }
}
