package city.village.admin.cityvillage.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An unread count for one message type: {@code key} is the type id (for example "530", expert
 * application answers), {@code value} the number of unread messages. Handed to the profile
 * screen in an Intent, and posted on the EventBus when they have been read.
 */
public class UnReadKeyValue implements Parcelable {
    private String key;
    private int value;

    public UnReadKeyValue(String key, int value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public int getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeInt(this.value);
    }

    protected UnReadKeyValue(Parcel in) {
        this.key = in.readString();
        this.value = in.readInt();
    }

    public static final Creator<UnReadKeyValue> CREATOR = new Creator<UnReadKeyValue>() {
        @Override
        public UnReadKeyValue createFromParcel(Parcel source) {
            return new UnReadKeyValue(source);
        }

        @Override
        public UnReadKeyValue[] newArray(int size) {
            return new UnReadKeyValue[size];
        }
    };
}
