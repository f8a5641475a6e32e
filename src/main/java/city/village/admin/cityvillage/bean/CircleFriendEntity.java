/*
 * Holds a circle's members: a result flag and a list of entries with getters only, so the entries
 * cannot be changed after they are filled.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of a circle's member list.
 */
public class CircleFriendEntity {
    private boolean result;
    private List<DataBean> data;

    public boolean isResult() {
        return result;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One member and their role in the circle.
     */
    public static class DataBean {
        private String userId;
        private String userName;
        private String userPhoto;
        /**
         * roleName is display text and no role id is kept, so code that must tell roles apart has
         * only this text to compare.
         */
        private String roleName;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhoto() {
            return userPhoto;
        }

        public String getRoleName() {
            return roleName;
        }
    }
}
