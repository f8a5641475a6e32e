/*
 * Models one page of farm-input stores: a result flag, a message and a list of DataBean stores.
 * Each store can travel between screens as a Parcelable. Its writeToParcel and its Parcel
 * constructor must handle the same fields in the same order: eight strings, then browseCount as an
 * int. The outer class is not Parcelable, so only single stores can be handed on.
 */
package city.village.admin.cityvillage.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Answer of a farm-input store list (nearby stores, my stores): one page of stores.
 */
public class StoreListEntity {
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
     * One store: name, cover, address, contact, description, distance and browse count. Passed
     * between the store screens as a Parcelable extra.
     */
    public static class DataBean implements Parcelable {
        private String id;
        private String name;
        private String imageUrl;
        private String address;
        private String linkMan;
        private String linkPhone;
        private String description;
        private String distance;
        private int browseCount;

        /**
         * Lets a store be built field by field through the setters; the Parcel constructor is the
         * other way to make one.
         */
        public DataBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them. If a field is added in
         * only one of the two methods, or at a different place, every later value is read from the
         * wrong slot.
         */
        protected DataBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            imageUrl = in.readString();
            address = in.readString();
            linkMan = in.readString();
            linkPhone = in.readString();
            description = in.readString();
            distance = in.readString();
            browseCount = in.readInt();
        }

        /**
         * Android looks up this public static final field, named CREATOR, to rebuild a DataBean
         * from a Parcel or to size an array of them.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * 0 means the parcel holds no special objects such as file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here defines the wire layout that the Parcel constructor reads back.
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(imageUrl);
            dest.writeString(address);
            dest.writeString(linkMan);
            dest.writeString(linkPhone);
            dest.writeString(description);
            dest.writeString(distance);
            // browseCount goes last and as an int, matching the readInt at the end of the
            // constructor.
            dest.writeInt(browseCount);
        }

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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * linkMan has a setter but no getter in this class; it is still written to and read from
         * the parcel.
         */
        public void setLinkMan(String linkMan) {
            this.linkMan = linkMan;
        }

        public String getLinkPhone() {
            return linkPhone;
        }

        public void setLinkPhone(String linkPhone) {
            this.linkPhone = linkPhone;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public int getBrowseCount() {
            return browseCount;
        }

        public void setBrowseCount(int browseCount) {
            this.browseCount = browseCount;
        }
    }
}
