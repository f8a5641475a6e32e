/*
 * Carries four strings, id, intoId, currProtertyId and currPropertyName, between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor share one fixed field
 * order, and that shared order is what lets the object be rebuilt correctly.
 */
package city.village.admin.cityvillage.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectPropretyEntity implements Parcelable {

    private String id;
    private String intoId;
    //当前的小区id
    private String currProtertyId;
    //当前的小区名称
    private String currPropertyName;

    /**
     * Argument order differs from the parcel order, with the name before the id: new
     * SelectPropretyEntity("1", "2", "Block A", "9") sets currPropertyName to "Block A" and
     * currProtertyId to "9".
     */
    public SelectPropretyEntity(String id, String intoId, String currPropertyName, String currProtertyId) {
        this.id = id;
        this.intoId = intoId;
        this.currPropertyName = currPropertyName;
        this.currProtertyId = currProtertyId;
    }

    public String getCurrPropertyName() {
        return currPropertyName;
    }

    public String getCurrProtertyId() {
        return currProtertyId;
    }

    public String getId() {
        return id;
    }

    public String getIntoId() {
        return intoId;
    }

    public void setCurrPropertyName(String currPropertyName) {
        this.currPropertyName = currPropertyName;
    }

    public void setCurrProtertyId(String currProtertyId) {
        this.currProtertyId = currProtertyId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntoId(String intoId) {
        this.intoId = intoId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, intoId, currProtertyId, then currPropertyName; the Parcel constructor reads in
     * this same order, so reordering one side alone swaps values between fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.intoId);
        dest.writeString(this.currProtertyId);
        dest.writeString(this.currPropertyName);
    }

    public SelectPropretyEntity() {
    }

    protected SelectPropretyEntity(Parcel in) {
        this.id = in.readString();
        this.intoId = in.readString();
        this.currProtertyId = in.readString();
        this.currPropertyName = in.readString();
    }

    public static final Creator<SelectPropretyEntity> CREATOR = new Creator<SelectPropretyEntity>() {
        @Override
        public SelectPropretyEntity createFromParcel(Parcel source) {
            return new SelectPropretyEntity(source);
        }

        @Override
        public SelectPropretyEntity[] newArray(int size) {
            return new SelectPropretyEntity[size];
        }
    };
}
