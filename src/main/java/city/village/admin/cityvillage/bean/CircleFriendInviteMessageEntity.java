/*
 * Holds the list of circle invitations and join requests. Only data is kept, with no result flag,
 * and each entry pairs a user with a circle and a state.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of the circle invitation list: invitations and join requests.
 */
public class CircleFriendInviteMessageEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One invitation or request: who, which circle, its text and its state.
     */
    public static class DataBean {
        private String id;
        private String circleId;
        private String circleName;
        private String userName;
        private String userPhoto;
        private String message;
        /**
         * stateId has the only setter in the entry, so a row's state can be changed in place;
         * stateName has no setter and keeps the text it was loaded with.
         */
        private String stateId;
        private String stateName;

        public String getId() {
            return id;
        }

        public String getCircleId() {
            return circleId;
        }

        public String getCircleName() {
            return circleName;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhoto() {
            return userPhoto;
        }

        public String getMessage() {
            return message;
        }

        public String getStateId() {
            return stateId;
        }

        public void setStateId(String stateId) {
            this.stateId = stateId;
        }

        public String getStateName() {
            return stateName;
        }
    }
}
