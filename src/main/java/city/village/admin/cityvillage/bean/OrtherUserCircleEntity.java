/*
 * Carries a user's circles as a result flag and a list of read-only circle records. Each record
 * holds a name, an image, a type name, the viewer's join state and two counts.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of a user's circles.
 */
public class OrtherUserCircleEntity {
    private boolean result;
    private List<DataBean> data;

    public boolean isResult() {
        return result;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One circle and the viewer's join state (isAdd).
     */
    public static class DataBean {
        private String id;
        private String name;
        private String imageUrl;
        private String typeName;
        /**
         * Join state is text, not a boolean, so callers compare it as a string.
         */
        private String isAdd;
        /**
         * Both counts are ints and default to 0 when no value was assigned.
         */
        private int articleCount;
        private int personCount;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getIsAdd() {
            return isAdd;
        }

        public int getArticleCount() {
            return articleCount;
        }

        public int getPersonCount() {
            return personCount;
        }
    }
}
