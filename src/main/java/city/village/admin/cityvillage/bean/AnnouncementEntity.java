/*
 * Holds the reply with the detail of one circle announcement: a success flag and a single record
 * of title, text, picture URL, author and date, all of them read-only strings.
 */
package city.village.admin.cityvillage.bean;

/**
 * Answer of a circle announcement's detail.
 */
public class AnnouncementEntity {
    private boolean result;
    /**
     * This is a single object, not a list, and it stays null until set, so check isResult and null
     * before reading it.
     */
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The announcement: title, text, picture, author and date.
     */
    public static class DataBean {
        private String title;
        private String content;
        private String imageUrl;
        private String userName;
        private String date;

        public String getTitle() {
            return title;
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
