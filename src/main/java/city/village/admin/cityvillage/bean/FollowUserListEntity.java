/*
 * Holds one reply listing the users the caller follows: a success flag, a server message and the
 * list of followed users, each with an id, name, picture address and type name. Every field starts
 * empty (false or null) and changes only through its setter, so data is null when nothing has set
 * a list.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of the followed users / experts lists: the users the caller follows.
 */
public class FollowUserListEntity {
    private boolean result;
    private String message;
    private List<DataBean> data;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** One followed user. */
    public static class DataBean {
        /**
         * All four values are plain strings returned exactly as stored; nothing here checks, trims
         * or defaults them.
         */
        private String id;
        private String name;
        private String imageUrl;
        private String typeName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
