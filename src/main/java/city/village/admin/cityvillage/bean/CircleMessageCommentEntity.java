/*
 * Holds a circle's new comments and likes: a result flag and a list of read-only entries, each
 * naming the sender and the post it concerns.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of a circle's new comments and likes.
 */
public class CircleMessageCommentEntity {
    private boolean result;
    private List<DataBean> data;

    public boolean isResult() {
        return result;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One comment or like: who, text, date, the post it refers to and its sub-type.
     */
    public static class DataBean {
        private String fromUserName;
        private String fromUserPhoto;
        private String content;
        private String date;
        /**
         * refDtlId, refContent and refImageUrl describe the referenced post, so a row can show it
         * without loading the post itself.
         */
        private String refDtlId;
        private String refContent;
        private String refImageUrl;
        /**
         * The getter for sTypeId is getSTypeId, with a capital S, because it follows the field
         * name.
         */
        private String sTypeId;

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

        public String getRefDtlId() {
            return refDtlId;
        }

        public String getRefContent() {
            return refContent;
        }

        public String getRefImageUrl() {
            return refImageUrl;
        }

        public String getSTypeId() {
            return sTypeId;
        }
    }
}
