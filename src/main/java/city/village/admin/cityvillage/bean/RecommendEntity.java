/*
 * Holds the server answer for the circle and expert search: a success flag and two lists, one of
 * circles and one of experts. An expert can be turned into the circle row type through that type's
 * full constructor, so one list of CircleListBean rows can show both kinds. createType, identity
 * and showTitle tell the rows apart and mark where each group starts. The join or follow state,
 * isAdd, has a setter so a row can change after the user acts.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of the circle and expert search: the circles and the experts found.
 */
public class RecommendEntity {
    private boolean result;
    /**
     * Null until filled, so check it before reading the lists.
     */
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The circles and the experts found.
     */
    public static class DataBean {
        private List<CircleListBean> circleList;
        private List<ExpertListBean> expertList;

        public List<CircleListBean> getCircleList() {
            return circleList;
        }

        public List<ExpertListBean> getExpertList() {
            return expertList;
        }

        /**
         * One row of the result list: a circle, or an expert made into the same shape. identity
         * says which, createType how it came (1 circle, 2 expert), isAdd the user's join or follow
         * state, and showTitle marks the first row of a group.
         */
        public static class CircleListBean {
            private String id;
            private String name;
            private String imageUrl;
            private int articleCount;
            private int personCount;
            private String typeId;
            private String typeName;
            /**
             * A String, not a boolean, so compare its value with equals.
             */
            private String isAdd;
            /**
             * Defaults to false. When merging circles and experts, set it on the first row of each
             * group and leave it false on the rest.
             */
            private boolean showTitle;
            private int createType;
            private String identity;

            /**
             * Kept next to the full constructor, because declaring that constructor removes the
             * implicit no-argument one.
             */
            public CircleListBean() {
            }

            /**
             * Takes all eleven fields by position. The first eight match ExpertListBean's fields
             * in order, so an expert is wrapped by passing its getters one to one, then showTitle,
             * createType 2 and identity. The Strings sit in runs (id, name, imageUrl, and typeId,
             * typeName, isAdd), so swapped arguments still compile.
             */
            public CircleListBean(String id, String name, String imageUrl, int articleCount, int personCount, String typeId,
                                  String typeName, String isAdd, boolean showTitle, int createType, String identity) {
                this.id = id;
                this.name = name;
                this.imageUrl = imageUrl;
                this.articleCount = articleCount;
                this.personCount = personCount;
                this.typeId = typeId;
                this.typeName = typeName;
                this.isAdd = isAdd;
                this.showTitle = showTitle;
                this.createType = createType;
                this.identity = identity;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public int getArticleCount() {
                return articleCount;
            }

            public int getPersonCount() {
                return personCount;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getIsAdd() {
                return isAdd;
            }

            public void setIsAdd(String isAdd) {
                this.isAdd = isAdd;
            }

            public boolean isShowTitle() {
                return showTitle;
            }

            public void setShowTitle(boolean showTitle) {
                this.showTitle = showTitle;
            }

            public int getCreateType() {
                return createType;
            }

            /**
             * createType and identity have setters, so a row built with the no-argument
             * constructor can be tagged afterwards.
             */
            public void setCreateType(int createType) {
                this.createType = createType;
            }

            public String getIdentity() {
                return identity;
            }

            public void setIdentity(String identity) {
                this.identity = identity;
            }
        }

        /**
         * One expert found and whether the user follows them (isAdd).
         */
        public static class ExpertListBean {
            private String id;
            private String name;
            private String imageUrl;
            private int articleCount;
            private int personCount;
            private String typeId;
            private String typeName;
            /**
             * A String like CircleListBean's isAdd, and copied into it unchanged when an expert
             * becomes a row.
             */
            private String isAdd;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public int getArticleCount() {
                return articleCount;
            }

            public int getPersonCount() {
                return personCount;
            }

            public String getTypeId() {
                return typeId;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getIsAdd() {
                return isAdd;
            }
        }
    }
}
