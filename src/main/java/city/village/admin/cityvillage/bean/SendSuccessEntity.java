/*
 * Parcels a single int total, which is 0 until set.
 */
package city.village.admin.cityvillage.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SendSuccessEntity implements Parcelable {

   private int total;

    public SendSuccessEntity() {
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The only slot is an int; the Parcel constructor reads it back with readInt, so any added
     * field must sit in the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
    }

    protected SendSuccessEntity(Parcel in) {
        this.total = in.readInt();
    }

    public static final Creator<SendSuccessEntity> CREATOR = new Creator<SendSuccessEntity>() {
        @Override
        public SendSuccessEntity createFromParcel(Parcel source) {
            return new SendSuccessEntity(source);
        }

        @Override
        public SendSuccessEntity[] newArray(int size) {
            return new SendSuccessEntity[size];
        }
    };
}
