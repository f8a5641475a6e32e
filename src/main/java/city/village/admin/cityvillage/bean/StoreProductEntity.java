/*
 * Models one page of products from a store: a result flag, a message and a list of DataBean
 * products. Each product is Parcelable. Its constructor and writeToParcel must both handle six
 * strings, then type as an int, then curStoreID. curStoreID is not read from any field of the
 * reply itself. Because it is parceled, the store a product was listed in survives the hand-off to
 * the next screen.
 */
package city.village.admin.cityvillage.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Answer of a store's product list: one page of products.
 */
public class StoreProductEntity {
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
     * One product of a store: name, picture, registered crop, prevention target, description and
     * type (2 = not a pesticide); curStoreID is set by the screen to the store it was listed in.
     * Passed to the product screen as a Parcelable extra.
     */
    public static class DataBean implements Parcelable {
        private String id;
        private String name;
        private String imageUrl;
        private String registerProductName;
        private String preventProductName;
        private String description;
        /**
         * type is an int, so it reads 0 when absent; 0 is therefore not the same as the value 2.
         */
        private int type;
        /**
         * Only a setter writes this field; it stays null until the screen calls setCurStoreID.
         */
        private String curStoreID;

        public DataBean() {
        }

        /**
         * Reads in the same order as writeToParcel. The int type sits between description and
         * curStoreID, so moving either write shifts what the other read gets.
         */
        protected DataBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            imageUrl = in.readString();
            registerProductName = in.readString();
            preventProductName = in.readString();
            description = in.readString();
            type = in.readInt();
            curStoreID = in.readString();
        }

        /**
         * Android uses this CREATOR to rebuild products from an Intent extra.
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(imageUrl);
            dest.writeString(registerProductName);
            dest.writeString(preventProductName);
            dest.writeString(description);
            dest.writeInt(type);
            // curStoreID is written last, so a product parceled before setCurStoreID was called
            // arrives with a null store id.
            dest.writeString(curStoreID);
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getRegisterProductName() {
            return registerProductName;
        }

        public String getPreventProductName() {
            return preventProductName;
        }

        public String getDescription() {
            return description;
        }

        public int getType() {
            return type;
        }

        public String getCurStoreID() {
            return curStoreID;
        }

        /**
         * Call this before parceling the product, or the receiving screen gets a null curStoreID.
         */
        public void setCurStoreID(String curStoreID) {
            this.curStoreID = curStoreID;
        }
    }
}
