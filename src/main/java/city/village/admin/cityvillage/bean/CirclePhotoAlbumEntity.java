/*
 * Holds an album's picture list with a result flag and a message. The entries are mutable, so the
 * screen can track selection and new pictures on the same objects.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of an album's pictures.
 */
public class CirclePhotoAlbumEntity {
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
     * One picture (iamgeUrl is the server's key); the screen marks selection and pictures just
     * added.
     */
    public static class DataBean {
        private String id;
        /**
         * The field is spelled iamgeUrl, so its getter and setter are getIamgeUrl and setIamgeUrl.
         */
        private String iamgeUrl;
        /**
         * newPictureId has its own setter and is not tied to id; the two are kept separately.
         */
        private String newPictureId;
        /**
         * Both flags start false on any entry that is not marked otherwise, so an entry is
         * unselected and counted as existing until a setter changes it.
         */
        private boolean currSelectState;
        private boolean newAddPicture;

        public String getId() {
            return id;
        }

        public String getIamgeUrl() {
            return iamgeUrl;
        }

        public void setIamgeUrl(String iamgeUrl) {
            this.iamgeUrl = iamgeUrl;
        }

        public String getNewPictureId() {
            return newPictureId;
        }

        public void setNewPictureId(String newPictureId) {
            this.newPictureId = newPictureId;
        }

        public boolean isCurrSelectState() {
            return currSelectState;
        }

        public void setCurrSelectState(boolean currSelectState) {
            this.currSelectState = currSelectState;
        }

        public boolean isNewAddPicture() {
            return newAddPicture;
        }

        public void setNewAddPicture(boolean newAddPicture) {
            this.newAddPicture = newAddPicture;
        }
    }
}
