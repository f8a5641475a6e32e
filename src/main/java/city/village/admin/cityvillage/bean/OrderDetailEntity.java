/*
 * Models an order's detail as a result flag, a message and one nested order record, with both
 * levels Parcelable so the whole answer can be written to an Android Parcel and rebuilt. The outer
 * write puts the flag, then the message, then the nested record. The outer parcel constructor
 * reads in that same order and uses DataBean's class loader to resolve the nested type. The nested
 * record writes its twenty-three string fields one after another, and its parcel constructor must
 * read them back in exactly that order.
 */
package city.village.admin.cityvillage.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Answer of an order's detail. Parcelable: the screen hands it from the network callback to its
 * handler in a Bundle.
 */
public class OrderDetailEntity implements Parcelable {
    private boolean result;
    private String message;
    private DataBean data;

    /**
     * No-arg constructor beside the protected parcel one, so an empty answer can be created before
     * anything fills it.
     */
    public OrderDetailEntity() {
    }

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    @Override
    public int describeContents() {
        // Returns 0 because neither level holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes out as one byte, 1 or 0. It must stay first because the parcel
        // constructor reads the byte first.
        dest.writeByte(this.result ? (byte) 1 : (byte) 0);
        dest.writeString(this.message);
        // writeParcelable stores the nested record together with its class name so readParcelable
        // can rebuild it; a null data reads back as null.
        dest.writeParcelable(this.data, flags);
    }

    protected OrderDetailEntity(Parcel in) {
        this.result = in.readByte() != 0;
        this.message = in.readString();
        // Passing DataBean's class loader lets the framework resolve the nested class from the
        // name written by writeParcelable.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * createFromParcel delegates to the protected constructor above, and newArray only allocates
     * an array.
     */
    public static final Creator<OrderDetailEntity> CREATOR = new Creator<OrderDetailEntity>() {
        @Override
        public OrderDetailEntity createFromParcel(Parcel source) {
            return new OrderDetailEntity(source);
        }

        @Override
        public OrderDetailEntity[] newArray(int size) {
            return new OrderDetailEntity[size];
        }
    };

    /**
     * The order: product, specification, quantity and unit, price and total, state ("0", "500",
     * "1000"), date, the buyer's message and delivery contact, buyer and seller, and the ids of
     * the evaluations each side left (null while none).
     */
    public static class DataBean implements Parcelable {
        private String id;
        private String productName;
        private String imageUrl;
        private String spec;
        /**
         * Weight, price and total are all strings, and this class does no arithmetic. For example,
         * weight "3", price "2.5" and total "8" would pass through unchanged, with nothing here
         * checking that total equals weight times price.
         */
        private String weight;
        private String unit;
        private String price;
        private String total;
        /**
         * Kept as text, so callers compare the listed state codes as strings.
         */
        private String state;
        private String date;
        private String message;
        private String address;
        private String linkName;
        private String linkPhone;
        private String linkAddress;
        private String userId;
        private String userName;
        private String userPhoto;
        private String supplyUserId;
        private String supplyUserName;
        private String supplyUserPhone;
        /**
         * writeString and readString carry a null through the parcel, so an order with no
         * evaluation still reads back with null here rather than an empty string.
         */
        private String buyEvaluateId;
        private String sellEvaluateId;

        /**
         * Needed beside the parcel constructor so an empty order record can be created.
         */
        public DataBean() {
        }

        public String getId() {
            return id;
        }

        public String getProductName() {
            return productName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getSpec() {
            return spec;
        }

        public String getWeight() {
            return weight;
        }

        public String getUnit() {
            return unit;
        }

        public String getPrice() {
            return price;
        }

        public String getTotal() {
            return total;
        }

        public String getState() {
            return state;
        }

        public String getDate() {
            return date;
        }

        public String getMessage() {
            return message;
        }

        public String getAddress() {
            return address;
        }

        public String getLinkName() {
            return linkName;
        }

        public String getLinkPhone() {
            return linkPhone;
        }

        public String getLinkAddress() {
            return linkAddress;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhoto() {
            return userPhoto;
        }

        public String getSupplyUserId() {
            return supplyUserId;
        }

        public String getSupplyUserName() {
            return supplyUserName;
        }

        public String getSupplyUserPhone() {
            return supplyUserPhone;
        }

        public String getBuyEvaluateId() {
            return buyEvaluateId;
        }

        public String getSellEvaluateId() {
            return sellEvaluateId;
        }

        @Override
        public int describeContents() {
            // Returns 0 because every field is a string and none is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order here is the wire format: the parcel constructor must read the same
            // twenty-three strings in the same order. For example, dropping spec here would put
            // weight's value into spec and shift every field after it by one.
            dest.writeString(this.id);
            dest.writeString(this.productName);
            dest.writeString(this.imageUrl);
            dest.writeString(this.spec);
            dest.writeString(this.weight);
            dest.writeString(this.unit);
            dest.writeString(this.price);
            dest.writeString(this.total);
            dest.writeString(this.state);
            dest.writeString(this.date);
            dest.writeString(this.message);
            dest.writeString(this.address);
            dest.writeString(this.linkName);
            dest.writeString(this.linkPhone);
            dest.writeString(this.linkAddress);
            dest.writeString(this.userId);
            dest.writeString(this.userName);
            dest.writeString(this.userPhoto);
            dest.writeString(this.supplyUserId);
            dest.writeString(this.supplyUserName);
            dest.writeString(this.supplyUserPhone);
            dest.writeString(this.buyEvaluateId);
            dest.writeString(this.sellEvaluateId);
        }

        /**
         * Reads in the write order above. Each read takes the next string, so one missing or extra
         * call misaligns every field after it.
         */
        protected DataBean(Parcel in) {
            this.id = in.readString();
            this.productName = in.readString();
            this.imageUrl = in.readString();
            this.spec = in.readString();
            this.weight = in.readString();
            this.unit = in.readString();
            this.price = in.readString();
            this.total = in.readString();
            this.state = in.readString();
            this.date = in.readString();
            this.message = in.readString();
            this.address = in.readString();
            this.linkName = in.readString();
            this.linkPhone = in.readString();
            this.linkAddress = in.readString();
            this.userId = in.readString();
            this.userName = in.readString();
            this.userPhoto = in.readString();
            this.supplyUserId = in.readString();
            this.supplyUserName = in.readString();
            this.supplyUserPhone = in.readString();
            this.buyEvaluateId = in.readString();
            this.sellEvaluateId = in.readString();
        }

        /**
         * createFromParcel routes to the protected constructor above; the outer class reaches this
         * type through DataBean's class loader when it reads the nested record.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
