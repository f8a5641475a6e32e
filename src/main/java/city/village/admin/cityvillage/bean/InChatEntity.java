/*
 * Carries one chat target, made of an int type plus phone, name and image strings, and implements
 * Parcelable so it can pass between Android components. writeToParcel and the Parcel constructor
 * must handle the fields in the same order, and CREATOR is the hook Android uses to rebuild
 * instances from that stream.
 */
package city.village.admin.cityvillage.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InChatEntity implements Parcelable {
    private int type_talk;
    private String phones;
    private String names;
    private String imgs;

    public InChatEntity(int type_talk, String phones, String names, String imgs) {
        this.type_talk = type_talk;
        this.phones = phones;
        this.names = names;
        this.imgs = imgs;
    }

    public String getImgs() {
        return imgs;
    }

    public String getNames() {
        return names;
    }

    public String getPhones() {
        return phones;
    }

    public int getType_talk() {
        return type_talk;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public void setPhones(String phones) {
        this.phones = phones;
    }

    public void setType_talk(int type_talk) {
        this.type_talk = type_talk;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is int, phones, names, imgs, and the Parcel constructor reads in exactly
        // this order, so a new field must be added at the same position in both places.
        dest.writeInt(this.type_talk);
        dest.writeString(this.phones);
        dest.writeString(this.names);
        dest.writeString(this.imgs);
    }
    public InChatEntity() {
    }
    protected InChatEntity(Parcel in) {
        this.type_talk = in.readInt();
        this.phones = in.readString();
        this.names = in.readString();
        this.imgs = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray only allocates,
     * and its elements start as null.
     */
    public static final Creator<InChatEntity> CREATOR = new Creator<InChatEntity>() {
        @Override
        public InChatEntity createFromParcel(Parcel source) {
            return new InChatEntity(source);
        }
        @Override
        public InChatEntity[] newArray(int size) {
            return new InChatEntity[size];
        }
    };
}
