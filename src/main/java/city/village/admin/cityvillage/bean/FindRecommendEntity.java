/*
 * Models the circle tab's feed reply as a success flag, a message and a list of rows. Each row
 * carries an int type that decides which of its payloads applies: a post in note, circles in
 * circleList or experts in expertList. Each payload is null until filled. CircleListBean and
 * ExpertListBean have the same fields but are separate types, so code that handles both reads them
 * the same way without sharing a type. Every class has a getter and a setter per field that store
 * and return references as given.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of the circle tab's recommendation feed: one page of rows, each a circle post (type 1),
 * a row of recommended circles (type 2) or a row of recommended experts (type 3).
 */
public class FindRecommendEntity {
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

    /**
     * Replaces the whole list reference; nothing from an earlier list is kept or merged.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One feed row: its type and, by type, the post, the circles or the experts. circleOrExpert is
     * set by the screen to tell the adapter which card row it draws.
     */
    public static class DataBean {
        /**
         * A missing type reads as 0, which matches none of the three row kinds, so code that
         * branches on it must handle that case.
         */
        private int type;
        /**
         * Used for rows of type 2; null until set.
         */
        private List<CircleListBean> circleList;
        /**
         * Used for rows of type 3; null until set.
         */
        private List<ExpertListBean> expertList;
        /**
         * Used for rows of type 1; null until set.
         */
        private NoteBean note;
        /**
         * Reads false until set; it is separate from type and setting one does not change the
         * other.
         */
        private boolean circleOrExpert;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            // Stores any int as given; nothing checks it against the known row kinds.
            this.type = type;
        }

        public List<CircleListBean> getCircleList() {
            return circleList;
        }

        public void setCircleList(List<CircleListBean> circleList) {
            this.circleList = circleList;
        }

        public List<ExpertListBean> getExpertList() {
            return expertList;
        }

        public void setExpertList(List<ExpertListBean> expertList) {
            this.expertList = expertList;
        }

        public NoteBean getNote() {
            return note;
        }

        public void setNote(NoteBean note) {
            this.note = note;
        }

        public boolean isCircleOrExpert() {
            return circleOrExpert;
        }

        /**
         * Changes only this row's flag; type keeps its value.
         */
        public void setCircleOrExpert(boolean circleOrExpert) {
            this.circleOrExpert = circleOrExpert;
        }

        /** A recommended circle; isAdd is "0" not joined, "2" applied, "3" joined. */
        public static class CircleListBean {
            private String id;
            private String name;
            private String imageUrl;
            /**
             * The join state is text, so compare it with equals, not ==; for example
             * "2".equals(isAdd) tests for applied.
             */
            private String isAdd;
            /**
             * Primitive ints, so missing counts read as 0.
             */
            private int personCount;
            private int articleCount;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getIsAdd() {
                return isAdd;
            }

            /**
             * Changes this circle in place, so every row holding the same object shows the new
             * join state.
             */
            public void setIsAdd(String isAdd) {
                this.isAdd = isAdd;
            }

            public int getPersonCount() {
                return personCount;
            }

            public void setPersonCount(int personCount) {
                this.personCount = personCount;
            }

            public int getArticleCount() {
                return articleCount;
            }

            public void setArticleCount(int articleCount) {
                this.articleCount = articleCount;
            }
        }

        /** A recommended expert; isAdd is "0" not followed, "3" followed. */
        public static class ExpertListBean {
            private String id;
            private String name;
            private String imageUrl;
            /**
             * The follow state is text; compare it with equals, for example "3".equals(isAdd) for
             * followed.
             */
            private String isAdd;
            private int personCount;
            private int articleCount;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getIsAdd() {
                return isAdd;
            }

            /**
             * Changes this expert in place, so any holder of the same object sees the new state.
             */
            public void setIsAdd(String isAdd) {
                this.isAdd = isAdd;
            }

            public int getPersonCount() {
                return personCount;
            }

            public void setPersonCount(int personCount) {
                this.personCount = personCount;
            }

            public int getArticleCount() {
                return articleCount;
            }

            public void setArticleCount(int articleCount) {
                this.articleCount = articleCount;
            }
        }

        /**
         * A circle post with its author, its circle (add: the user's join state, as in
         * CircleListBean), counts, pictures, and whether the user liked it or wrote it.
         */
        public static class NoteBean {
            private String id;
            private String content;
            private String date;
            private String userId;
            private String userName;
            private String userPhoto;
            /**
             * Id of the circle the post sits in, followed by that circle's name and picture.
             */
            private String circleId;
            private String circleName;
            private String circleImageUrl;
            private int articleCount;
            private int personCount;
            /**
             * Primitive int counts of comments, likes and reads; each reads 0 when missing and
             * changes only through its own setter.
             */
            private int commentCount;
            private int greatCount;
            private int readCount;
            /**
             * Null when no picture list was filled in; the getter returns this list itself, so
             * changes to it show in the post.
             */
            private List<MbAttachmentListBean> mbAttachmentList;
            /**
             * Held and returned by isAdd as text, not as a boolean; its values follow
             * CircleListBean's isAdd.
             */
            private String add;
            /**
             * setGreate changes only this flag and leaves greatCount as it was. Code that toggles
             * a like must update the count itself with setGreatCount, or the two drift apart.
             */
            private boolean greate;
            /**
             * True for the user's own post; false by default.
             */
            private boolean my;
            /**
             * Reads false until setShowFootView is called; nothing else in the class sets it.
             */
            private boolean showFootView;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserPhoto() {
                return userPhoto;
            }

            public void setUserPhoto(String userPhoto) {
                this.userPhoto = userPhoto;
            }

            public String getCircleId() {
                return circleId;
            }

            public void setCircleId(String circleId) {
                this.circleId = circleId;
            }

            public String getCircleName() {
                return circleName;
            }

            public void setCircleName(String circleName) {
                this.circleName = circleName;
            }

            public String getCircleImageUrl() {
                return circleImageUrl;
            }

            public void setCircleImageUrl(String circleImageUrl) {
                this.circleImageUrl = circleImageUrl;
            }

            public int getArticleCount() {
                return articleCount;
            }

            public void setArticleCount(int articleCount) {
                this.articleCount = articleCount;
            }

            public int getPersonCount() {
                return personCount;
            }

            public void setPersonCount(int personCount) {
                this.personCount = personCount;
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

            /**
             * Stores the count as given; pair it with setGreate when a like is toggled so flag and
             * count agree.
             */
            public void setGreatCount(int greatCount) {
                this.greatCount = greatCount;
            }

            public int getReadCount() {
                return readCount;
            }

            public void setReadCount(int readCount) {
                this.readCount = readCount;
            }

            public List<MbAttachmentListBean> getMbAttachmentList() {
                return mbAttachmentList;
            }

            public void setMbAttachmentList(List<MbAttachmentListBean> mbAttachmentList) {
                this.mbAttachmentList = mbAttachmentList;
            }

            public String isAdd() {
                return add;
            }

            public void setAdd(String add) {
                this.add = add;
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

            public void setMy(boolean my) {
                this.my = my;
            }

            public boolean isShowFootView() {
                return showFootView;
            }

            public void setShowFootView(boolean showFootView) {
                this.showFootView = showFootView;
            }

            /** One picture of the post; imageUrl is relative to the server. */
            public static class MbAttachmentListBean {
                /**
                 * A relative path, so a full picture address needs the server base joined in front
                 * of it.
                 */
                private String imageUrl;

                public String getImageUrl() {
                    return imageUrl;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }
            }
        }
    }
}
