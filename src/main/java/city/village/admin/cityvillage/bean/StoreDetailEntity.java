/*
 * Read-only model of one farm-input store's detail: a result flag, a message and one DataBean.
 * That DataBean is a class of its own, separate from StoreListEntity.DataBean. It adds
 * businessPhoto and is not Parcelable, so it cannot be put into an Intent as it stands.
 */
package city.village.admin.cityvillage.bean;

/**
 * Answer of one farm-input store's detail.
 */
public class StoreDetailEntity {
    private boolean result;
    private String message;
    /**
     * Null until filled; a screen reading getData must check for null before using the store.
     */
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The store: name, cover and licence photo, address, contact, legal person, description,
     * distance and browse count.
     */
    public static class DataBean {
        private String id;
        private String name;
        private String imageUrl;
        private String businessPhoto;
        private String address;
        private String linkMan;
        private String linkPhone;
        private String description;
        /**
         * The distance is text as received, not a number in a fixed unit.
         */
        private String distance;
        /**
         * browseCount is an int, so it reads 0 when the reply left it out.
         */
        private int browseCount;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getBusinessPhoto() {
            return businessPhoto;
        }

        public String getAddress() {
            return address;
        }

        public String getLinkMan() {
            return linkMan;
        }

        public String getLinkPhone() {
            return linkPhone;
        }

        public String getDescription() {
            return description;
        }

        public String getDistance() {
            return distance;
        }

        public int getBrowseCount() {
            return browseCount;
        }
    }
}
