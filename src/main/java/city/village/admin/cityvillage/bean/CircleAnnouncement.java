/*
 * Holds a circle's announcements as a list with read-only getters; there is no result flag or
 * message, so callers can only check data for null or emptiness.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of a circle's announcement list.
 */
public class CircleAnnouncement {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One announcement: text, picture, author and date.
     */
    public static class DataBean {
        private String id;
        private String content;
        /**
         * imageUrl, userName and date are plain text as received; nothing here formats the date or
         * resolves the picture address.
         */
        private String imageUrl;
        private String userName;
        private String date;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUserName() {
            return userName;
        }

        public String getDate() {
            return date;
        }
    }
}
