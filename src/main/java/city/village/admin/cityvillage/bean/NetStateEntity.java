/*
 * Records whether a connection is up and a text source for it, and is Parcelable so it can pass
 * between Android components; toString prints both fields.
 */
package city.village.admin.cityvillage.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NetStateEntity implements Parcelable {
    private boolean isConnent;
    private String netSource;

    public NetStateEntity() {
    }

    public String getNetSource() {
        return netSource;
    }

    public boolean isConnent() {
        return isConnent;
    }

    public void setConnent(boolean connent) {
        isConnent = connent;
    }

    public void setNetSource(String netSource) {
        this.netSource = netSource;
    }

    @Override
    public String toString() {
        return "NetStateEntity{" +
                "isConnent=" + isConnent +
                ", netSource='" + netSource + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean travels as a byte, 1 for true and 0 for false, and the Parcel constructor
        // turns it back with != 0, so any non-zero byte reads as true. The order must stay flag
        // first, then netSource, on both sides.
        dest.writeByte(this.isConnent ? (byte) 1 : (byte) 0);
        dest.writeString(this.netSource);
    }

    public NetStateEntity(boolean isConnent, String netSource) {
        this.isConnent = isConnent;
        this.netSource = netSource;
    }

    protected NetStateEntity(Parcel in) {
        this.isConnent = in.readByte() != 0;
        this.netSource = in.readString();
    }

    public static final Creator<NetStateEntity> CREATOR = new Creator<NetStateEntity>() {
        @Override
        public NetStateEntity createFromParcel(Parcel source) {
            return new NetStateEntity(source);
        }

        @Override
        public NetStateEntity[] newArray(int size) {
            return new NetStateEntity[size];
        }
    };
}
