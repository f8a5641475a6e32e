/*
 * Carries the reply for one post's detail. The top level holds a success flag and a message, and
 * data holds the post: author name and photo, text, date, read count, like flag and picture list.
 * Only the like flag has a setter; every other value can only be read from outside the class.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of a post's detail.
 */
public class DetailContentEntity {
    private boolean result;
    private String message;
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The post: author, text, date, reads, pictures and whether the user liked it.
     */
    public static class DataBean {
        private String userName;
        private String userPhoto;
        private String content;
        private String date;
        /**
         * A primitive int, so a missing count reads as 0.
         */
        private int readCount;
        private boolean greate;
        /**
         * Null when no list was filled in; the getter returns this same list, not a copy.
         */
        private List<MbAttachmentListBean> mbAttachmentList;

        public String getUserName() {
            return userName;
        }

        public String getUserPhoto() {
            return userPhoto;
        }

        public String getContent() {
            return content;
        }

        public String getDate() {
            return date;
        }

        public int getReadCount() {
            return readCount;
        }

        public boolean isGreate() {
            return greate;
        }

        /**
         * Changes this object in place, so any code holding the same DataBean sees the new like
         * state.
         */
        public void setGreate(boolean greate) {
            this.greate = greate;
        }

        public List<MbAttachmentListBean> getMbAttachmentList() {
            return mbAttachmentList;
        }

        /**
         * One picture; imageUrl is relative to the server.
         */
        public static class MbAttachmentListBean {
            private String imageUrl;

            public String getImageUrl() {
                return imageUrl;
            }
        }
    }
}
