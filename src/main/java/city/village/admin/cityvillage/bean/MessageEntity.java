/*
 * Holds the message overview reply: a success flag, a message and one row per message type. Each
 * row is Parcelable so it can go into an Intent on its own; it writes its four strings and its
 * unread count in a fixed order, and the Parcel constructor reads them back in that same order.
 * The outer reply is not Parcelable.
 */
package city.village.admin.cityvillage.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Answer of a/message/agriJpushMessage/firstList: one row per message type the user has messages
 * of, with its newest message and unread count.
 */
public class MessageEntity {
    private boolean result;
    private String message;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One message type: its id ("1" comments and likes, "6" circle invitations, ...), its name,
     * the newest message's text and date, and how many are unread. Handed to the type's message
     * screen under MessageFragment.MESSAGE_ID.
     */
    public static class DataBean implements Parcelable {
        private String bTypeId;
        private String bTypeName;
        private String content;
        private String date;
        /**
         * The unread count is an int, so it defaults to 0, not null, when never set.
         */
        private int notReadCount;

        /**
         * Needed because declaring the Parcel constructor removes Java's implicit no-argument
         * constructor.
         */
        public DataBean() {
        }

        /**
         * The getters are named getBTypeId and getBTypeName, with a capital B, while the fields
         * begin with a lower-case b.
         */
        public String getBTypeId() {
            return bTypeId;
        }

        public void setBTypeId(String bTypeId) {
            this.bTypeId = bTypeId;
        }

        public String getBTypeName() {
            return bTypeName;
        }

        public void setBTypeName(String bTypeName) {
            this.bTypeName = bTypeName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getNotReadCount() {
            return notReadCount;
        }

        public void setNotReadCount(int notReadCount) {
            this.notReadCount = notReadCount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is bTypeId, bTypeName, content, date, then the int, and the constructor
            // below must match it exactly; otherwise the date, for example, would be read into
            // content and the int read from the wrong position.
            dest.writeString(this.bTypeId);
            dest.writeString(this.bTypeName);
            dest.writeString(this.content);
            dest.writeString(this.date);
            dest.writeInt(this.notReadCount);
        }

        protected DataBean(Parcel in) {
            this.bTypeId = in.readString();
            this.bTypeName = in.readString();
            this.content = in.readString();
            this.date = in.readString();
            this.notReadCount = in.readInt();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                // Builds a fresh row for each read; the copy has the same values but is not the
                // sending object.
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
