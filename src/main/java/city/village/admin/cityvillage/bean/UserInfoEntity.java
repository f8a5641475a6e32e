/*
 * Wraps the user profile reply and makes both layers Parcelable. The outer writeToParcel writes
 * result as one byte (1 or 0), then message, then data through writeParcelable. The Parcel
 * constructor reads these back in the same order and rebuilds data with DataBean's class loader
 * and CREATOR. DataBean writes and reads twenty values in field order, so the two methods must
 * change together. Setters let a screen update a copy, for example the balance or the photo,
 * before passing it on.
 */
package city.village.admin.cityvillage.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Answer of a/sys/user/infoData: one user's profile. Parcelable so a screen can hand it to a
 * fragment in a Bundle.
 */
public class UserInfoEntity implements Parcelable {
    private boolean result;
    private String message;
    private DataBean data;

    /**
     * Needed to build an instance by hand; the Parcel constructor is used only when unparceling.
     */
    public UserInfoEntity() {
    }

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no boolean write here, so the flag goes out as a byte; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.result ? (byte) 1 : (byte) 0);
        dest.writeString(this.message);
        // writeParcelable writes the class name and then calls DataBean.writeToParcel, or writes a
        // null marker, so a null data field survives the round trip as null.
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Reads in the order written: the result byte, then the message, then the nested parcelable.
     */
    protected UserInfoEntity(Parcel in) {
        this.result = in.readByte() != 0;
        this.message = in.readString();
        // Passing DataBean's class loader lets readParcelable resolve the app class named in the
        // parcel; the result may be null if data was null when written.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Rebuilds a profile from an Intent or Bundle through the protected Parcel constructor.
     */
    public static final Creator<UserInfoEntity> CREATOR = new Creator<UserInfoEntity>() {
        @Override
        public UserInfoEntity createFromParcel(Parcel source) {
            return new UserInfoEntity(source);
        }

        @Override
        public UserInfoEntity[] newArray(int size) {
            return new UserInfoEntity[size];
        }
    };

    /**
     * The profile: names, photo (a path relative to the server), identity (office), region names,
     * bank account, position, fan and follow counts, and wallet balance.
     */
    public static class DataBean implements Parcelable {
        private String id;
        private String name;
        private String realName;
        private String phone;
        /**
         * Holds a path relative to the server, so it must be prefixed with the server address
         * before it can be loaded as an image.
         */
        private String photo;
        private String address;
        private String officeId;
        private String officeName;
        private String areaName;
        private String streetName;
        private String cityName;
        private String provinceName;
        private String bankAccount;
        private String bankUserName;
        /**
         * lat and lng are primitives, so a missing position reads as 0.0, 0.0 and cannot be told
         * apart from that real point.
         */
        private double lat;
        private double lng;
        private String location;
        /**
         * The counts are ints and read 0 when the reply left them out.
         */
        private int fanCount;
        private int followCount;
        /**
         * The balance is a double; amounts such as 0.1 plus 0.2 give 0.30000000000000004, so
         * format it before display.
         */
        private double balance;

        /**
         * Lets a screen build a profile by hand through the setters.
         */
        public DataBean() {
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

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getOfficeId() {
            return officeId;
        }

        public void setOfficeId(String officeId) {
            this.officeId = officeId;
        }

        public String getOfficeName() {
            return officeName;
        }

        public void setOfficeName(String officeName) {
            this.officeName = officeName;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getStreetName() {
            return streetName;
        }

        public void setStreetName(String streetName) {
            this.streetName = streetName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public String getBankUserName() {
            return bankUserName;
        }

        public void setBankUserName(String bankUserName) {
            this.bankUserName = bankUserName;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public int getFanCount() {
            return fanCount;
        }

        public void setFanCount(int fanCount) {
            this.fanCount = fanCount;
        }

        public int getFollowCount() {
            return followCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public double getBalance() {
            return balance;
        }

        /**
         * Changes only this copy of the profile; anything already parceled keeps the old balance.
         */
        public void setBalance(double balance) {
            this.balance = balance;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /** Written in field order; the Parcel constructor reads in the same order. */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.realName);
            dest.writeString(this.phone);
            dest.writeString(this.photo);
            dest.writeString(this.address);
            dest.writeString(this.officeId);
            dest.writeString(this.officeName);
            dest.writeString(this.areaName);
            dest.writeString(this.streetName);
            dest.writeString(this.cityName);
            dest.writeString(this.provinceName);
            dest.writeString(this.bankAccount);
            dest.writeString(this.bankUserName);
            // lat and lng go out as doubles, not strings; reading them with any other typed read
            // would shift every value after them.
            dest.writeDouble(this.lat);
            dest.writeDouble(this.lng);
            dest.writeString(this.location);
            // fanCount and followCount are written as ints between location and balance.
            dest.writeInt(this.fanCount);
            dest.writeInt(this.followCount);
            dest.writeDouble(this.balance);
        }

        /**
         * Reads the twenty values in writeToParcel's order: fourteen strings, two doubles, one
         * string, two ints and one double. A new field must be added at the same position in both
         * methods.
         */
        protected DataBean(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.realName = in.readString();
            this.phone = in.readString();
            this.photo = in.readString();
            this.address = in.readString();
            this.officeId = in.readString();
            this.officeName = in.readString();
            this.areaName = in.readString();
            this.streetName = in.readString();
            this.cityName = in.readString();
            this.provinceName = in.readString();
            this.bankAccount = in.readString();
            this.bankUserName = in.readString();
            this.lat = in.readDouble();
            this.lng = in.readDouble();
            this.location = in.readString();
            this.fanCount = in.readInt();
            this.followCount = in.readInt();
            // balance is read last, so it lines up with the final writeDouble; a field appended
            // after it must also be appended at the end of writeToParcel.
            this.balance = in.readDouble();
        }

        /**
         * The outer class reaches this CREATOR through readParcelable when it rebuilds its data
         * field.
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
