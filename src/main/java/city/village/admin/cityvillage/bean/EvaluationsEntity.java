/*
 * Holds the evaluations reply: a success flag and a list of entries. Each entry has the writer's
 * id, name and photo, a score, the text and a date. The class has no message field and getters
 * only.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of a user's or a product's evaluations.
 */
public class EvaluationsEntity {
    private boolean result;
    private List<DataBean> data;

    public boolean isResult() {
        return result;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One evaluation: who, score, text and date.
     */
    public static class DataBean {
        private String userId;
        private String userName;
        private String userPhoto;
        /**
         * A float, so a score can carry a fraction such as 4.5; it reads 0.0 when missing.
         */
        private float score;
        private String content;
        private String date;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhoto() {
            return userPhoto;
        }

        public float getScore() {
            return score;
        }

        public String getContent() {
            return content;
        }

        public String getDate() {
            return date;
        }
    }
}
