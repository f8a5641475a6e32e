/*
 * Holds a post's comments: a result flag and a list of comments, each with its own list of
 * replies. Most fields are read-only. A comment can change only its like count and liked flag, and
 * a reply can change only the two fields that name its parent comment and that comment's author.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of a post's comment list: comments with their replies.
 */
public class CommentDetailEntity {
    private boolean result;
    private List<DataBean> data;

    public boolean isResult() {
        return result;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One comment: author (expert or not, the user or not), text, date, likes and whether the user
     * liked it, and its replies.
     */
    public static class DataBean {
        private String id;
        private String userId;
        private String userName;
        private String userPhoto;
        private String content;
        private String date;
        /**
         * greatCount and greate have setters, so a like toggle can be shown without reloading;
         * they are independent fields, and changing one leaves the other as it was.
         */
        private int greatCount;
        private boolean expert;
        private boolean greate;
        /**
         * my and expert are booleans that default to false when absent, so a missing value reads
         * as not the user's and not an expert.
         */
        private boolean my;
        /**
         * mbCommentList is returned as held and is null if never filled, so iterate over it only
         * after a null check.
         */
        private List<MbCommentListBean> mbCommentList;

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

        public String getContent() {
            return content;
        }

        public String getDate() {
            return date;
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

        public List<MbCommentListBean> getMbCommentList() {
            return mbCommentList;
        }

        /**
         * One reply: author, the person replied to, text and date; the screen adds the comment it
         * belongs to and that comment's author.
         */
        public static class MbCommentListBean {
            private String id;
            private String userId;
            private String userName;
            private String userPhoto;
            /**
             * toUserId and toUserName are kept apart from mainCommentUserID, so the person
             * answered and the parent comment's author are separate values.
             */
            private String toUserId;
            private String toUserName;
            private String content;
            private String date;
            private boolean expert;
            private boolean my;
            /**
             * mainCommentID and mainCommentUserID are null until set, so code that reads them on a
             * reply must run after they are filled.
             */
            private String mainCommentID;
            private String mainCommentUserID;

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

            public String getToUserId() {
                return toUserId;
            }

            public String getToUserName() {
                return toUserName;
            }

            public String getContent() {
                return content;
            }

            public String getDate() {
                return date;
            }

            public boolean isExpert() {
                return expert;
            }

            public boolean isMy() {
                return my;
            }

            public String getMainCommentID() {
                return mainCommentID;
            }

            public void setMainCommentID(String mainCommentID) {
                this.mainCommentID = mainCommentID;
            }

            public String getMainCommentUserID() {
                return mainCommentUserID;
            }

            public void setMainCommentUserID(String mainCommentUserID) {
                this.mainCommentUserID = mainCommentUserID;
            }
        }
    }
}
