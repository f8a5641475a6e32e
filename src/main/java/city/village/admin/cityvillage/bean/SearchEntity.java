/*
 * Wraps one search string so it can travel between Android components as a Parcelable, written to
 * and read from a single parcel slot.
 */
package city.village.admin.cityvillage.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchEntity implements Parcelable {

    private String keyWorld;

    /**
     * The argument, despite its name, is stored as keyWorld.
     */
    public SearchEntity(String intoId) {
        this.keyWorld = intoId;
    }

    public String getKeyWorld() {
        return keyWorld;
    }

    public void setKeyWorld(String keyWorld) {
        this.keyWorld = keyWorld;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.keyWorld);
    }

    public SearchEntity() {
    }

    /**
     * Reads the one string that writeToParcel wrote; if fields are added, both methods must write
     * and read them in the same order.
     */
    protected SearchEntity(Parcel in) {
        this.keyWorld = in.readString();
    }

    public static final Creator<SearchEntity> CREATOR = new Creator<SearchEntity>() {
        @Override
        public SearchEntity createFromParcel(Parcel source) {
            return new SearchEntity(source);
        }

        @Override
        public SearchEntity[] newArray(int size) {
            return new SearchEntity[size];
        }
    };
}
