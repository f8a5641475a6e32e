package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of the user's circle list.
 */
public class CircleListEntity {
    private boolean result;
    private List<DataBean> data;

    public boolean isResult() {
        return result;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One circle: name, picture, type, how the user came to it (createType 1 created, 2 joined),
     * counts and unread messages; showTitle marks the first row of a group.
     */
    public static class DataBean {
        private String id;
        private String name;
        private String imageUrl;
        private String typeId;
        private String typeName;
        private int createType;
        private int articleCount;
        private int personCount;
        private int notReadCount;
        private boolean showTitle;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getCreateType() {
            return createType;
        }

        public int getArticleCount() {
            return articleCount;
        }

        public int getPersonCount() {
            return personCount;
        }

        public int getNotReadCount() {
            return notReadCount;
        }

        public boolean isShowTitle() {
            return showTitle;
        }
    }
}
