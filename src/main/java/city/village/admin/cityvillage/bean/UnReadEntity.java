package city.village.admin.cityvillage.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Answer of notReadCountTotal (all unread messages) and notReadCountSecend (those of one message
 * type, or of one circle): the count in {@code data}. Parcelable so a screen can hand a circle's
 * count on in an Intent; {@link #getCircleId()} names that circle.
 */
public class UnReadEntity implements Parcelable {
    private boolean result;
    private String message;
    private DataBean data;

    public UnReadEntity() {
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

    /** The circle the count belongs to, or null when there is no count. */
    public String getCircleId() {
        return data == null ? null : data.getCircleId();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.result ? (byte) 1 : (byte) 0);
        dest.writeString(this.message);
        dest.writeByte(this.data == null ? (byte) 0 : (byte) 1);
        if (this.data != null) {
            dest.writeInt(this.data.notReadCount);
            dest.writeString(this.data.circleId);
        }
    }

    protected UnReadEntity(Parcel in) {
        this.result = in.readByte() != 0;
        this.message = in.readString();
        if (in.readByte() != 0) {
            this.data = new DataBean();
            this.data.notReadCount = in.readInt();
            this.data.circleId = in.readString();
        }
    }

    public static final Creator<UnReadEntity> CREATOR = new Creator<UnReadEntity>() {
        @Override
        public UnReadEntity createFromParcel(Parcel source) {
            return new UnReadEntity(source);
        }

        @Override
        public UnReadEntity[] newArray(int size) {
            return new UnReadEntity[size];
        }
    };

    /** How many messages are unread, and the circle they belong to when one was asked for. */
    public static class DataBean {
        private int notReadCount;
        private String circleId;

        public int getNotReadCount() {
            return notReadCount;
        }

        public void setNotReadCount(int notReadCount) {
            this.notReadCount = notReadCount;
        }

        public String getCircleId() {
            return circleId;
        }

        public void setCircleId(String circleId) {
            this.circleId = circleId;
        }
    }
}
