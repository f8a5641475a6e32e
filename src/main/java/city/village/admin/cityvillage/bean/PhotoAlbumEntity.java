/*
 * Holds a circle's album list, where each album is a Parcelable so it can be put into an Intent on
 * its own. The server fields have only getters, while circleId, myCircle and clickAdd have setters
 * so the screen can add them after loading. Parcelling writes and reads the eight fields in one
 * fixed order, so both sides must change together.
 */
package city.village.admin.cityvillage.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Answer of a circle's album list.
 */
public class PhotoAlbumEntity {
    /**
     * This outer class has only getters, so result starts false and data starts null.
     */
    private boolean result;
    private List<DataBean> data;

    public boolean isResult() {
        return result;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One album: name, creator, date and pictures; the screen adds the circle, whether it is the
     * user's circle and the add tile. Handed to the album screen in an Intent.
     */
    public static class DataBean implements Parcelable {
        private String id;
        private String name;
        private String userName;
        private String date;
        private List<String> photoList;
        private String circleId;
        /**
         * myCircle and clickAdd start false and change only through their setters or when read
         * from a parcel.
         */
        private boolean myCircle;
        private boolean clickAdd;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUserName() {
            return userName;
        }

        public String getDate() {
            return date;
        }

        public List<String> getPhotoList() {
            return photoList;
        }

        public String getCircleId() {
            return circleId;
        }

        public void setCircleId(String circleId) {
            this.circleId = circleId;
        }

        public boolean isMyCircle() {
            return myCircle;
        }

        public void setMyCircle(boolean myCircle) {
            this.myCircle = myCircle;
        }

        public boolean isClickAdd() {
            return clickAdd;
        }

        public void setClickAdd(boolean clickAdd) {
            this.clickAdd = clickAdd;
        }

        /**
         * Empty constructor for building an album outside a parcel; every field starts null or
         * false.
         */
        public DataBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in DataBean(Parcel): four strings, the
            // photo list, circleId, then the two booleans as bytes.
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.userName);
            dest.writeString(this.date);
            // A null photoList is written as null, and createStringArrayList on the read side
            // gives null back.
            dest.writeStringList(this.photoList);
            dest.writeString(this.circleId);
            // Each boolean goes as one byte, 1 for true and 0 for false, and the read side treats
            // any non-zero byte as true.
            dest.writeByte(this.myCircle ? (byte) 1 : (byte) 0);
            dest.writeByte(this.clickAdd ? (byte) 1 : (byte) 0);
        }

        /**
         * Reads the fields in exactly the order writeToParcel wrote them; swapping any two reads
         * would load one field's value into another, for example name into id.
         */
        protected DataBean(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.userName = in.readString();
            this.date = in.readString();
            this.photoList = in.createStringArrayList();
            this.circleId = in.readString();
            this.myCircle = in.readByte() != 0;
            this.clickAdd = in.readByte() != 0;
        }

        /**
         * Parcelable needs this static CREATOR; it rebuilds an album through the parcel
         * constructor and creates typed arrays.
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
