package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of the user card request: the first item holds the profile
 * and the strength pictures.
 */
public class BigInfoDataEntity {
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
     * One item: the profile (user) and the strength pictures (userImg).
     */
    public static class DataBean {
        private UserBean user;
        private UserImgBean userImg;

        public UserBean getUser() {
            return user;
        }

        public UserImgBean getUserImg() {
            return userImg;
        }

        /**
         * The profile: names, contact, expert state ("0" pending, "100" approved, "200" refused),
         * ratings, fans and follows, and how the viewer relates to the user.
         */
        public static class UserBean {
            private String id;
            private String name;
            private String phone;
            private String photo;
            private String address;
            private String discribe;
            private String expertState;
            private int evaluateCount;
            private double evaluateScore;
            private int fanCount;
            private int followCount;
            private boolean expert;
            private boolean follow;
            private boolean my;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getPhoto() {
                return photo;
            }

            public String getAddress() {
                return address;
            }

            public String getDiscribe() {
                return discribe;
            }

            public String getExpertState() {
                return expertState;
            }

            public int getEvaluateCount() {
                return evaluateCount;
            }

            public double getEvaluateScore() {
                return evaluateScore;
            }

            public int getFanCount() {
                return fanCount;
            }

            public int getFollowCount() {
                return followCount;
            }

            public boolean isExpert() {
                return expert;
            }

            public boolean isFollow() {
                return follow;
            }

            public boolean isMy() {
                return my;
            }
        }

        /**
         * The strength pictures; each imageUrl is relative to the server.
         */
        public static class UserImgBean {
            private List<String> imageUrl;

            public List<String> getImageUrl() {
                return imageUrl;
            }
        }
    }
}
