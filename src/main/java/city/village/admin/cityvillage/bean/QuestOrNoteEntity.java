/*
 * Holds the server answer for a list of posts. Each post carries author details, text, place,
 * date, counters, pictures and flags for an expert author, the user's own post and the user's
 * like. The counters and the like flag have setters, so a shown list can be updated in place after
 * the user acts, without reloading.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of a question, consultation or market post list.
 */
public class QuestOrNoteEntity {
    private boolean result;
    private String message;
    private List<DataBean> data;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One post: author (expert or not, the user or not), product, text, place, date, counts,
     * pictures and whether the user liked it.
     */
    public static class DataBean {
        private String id;
        /**
         * The author's party id, separate from id, which names the post itself.
         */
        private String partyId;
        private String userName;
        private String userPhoto;
        private String productName;
        private String content;
        private String address;
        private String date;
        /**
         * Counts are ints and default to 0 when absent.
         */
        private int readCount;
        private int commentCount;
        /**
         * Change it together with greate: liking a post at 4 likes should give 5 and greate true,
         * and unliking gives 4 and false.
         */
        private int greatCount;
        private boolean expert;
        private boolean greate;
        /**
         * True for the user's own post; defaults to false when absent.
         */
        private boolean my;
        /**
         * May be null for a post without pictures, so check it before iterating.
         */
        private List<MbAttachmentListBean> mbAttachmentList;

        public String getId() {
            return id;
        }

        public String getPartyId() {
            return partyId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhoto() {
            return userPhoto;
        }

        public String getProductName() {
            return productName;
        }

        public String getContent() {
            return content;
        }

        public String getAddress() {
            return address;
        }

        public String getDate() {
            return date;
        }

        public int getReadCount() {
            return readCount;
        }

        /**
         * Lets a screen raise the count locally, for example from 10 to 11 after the post is
         * opened, without fetching the list again.
         */
        public void setReadCount(int readCount) {
            this.readCount = readCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getGreatCount() {
            return greatCount;
        }

        public void setGreatCount(int greatCount) {
            this.greatCount = greatCount;
        }

        public boolean isExpert() {
            return expert;
        }

        public boolean isGreate() {
            return greate;
        }

        public void setGreate(boolean greate) {
            this.greate = greate;
        }

        public boolean isMy() {
            return my;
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
