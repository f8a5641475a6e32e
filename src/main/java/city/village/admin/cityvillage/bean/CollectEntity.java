/*
 * Holds the collection reply: a result flag, a message and a list of collected items, all with
 * setters. Each item is Parcelable, so it can be written into a Parcel and rebuilt on the other
 * side through CREATOR, which calls the Parcel constructor. The writer and that constructor must
 * handle the same fields in the same order, because a Parcel keeps no field names.
 */
package city.village.admin.cityvillage.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Answer of the collection list (and of cancelling a collection): the user's collected articles
 * (typeId "1") and notes (typeId "2").
 */
public class CollectEntity {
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
     * One collected item; Parcelable so the collection list can hand it to the news screen.
     */
    public static class DataBean implements Parcelable {
        private String id;
        private String typeId;
        private String refId;
        private String refUrl;
        private String title;
        private String content;
        private String date;
        private String imageUrl;
        private String userName;
        private String userPhoto;
        /**
         * commentCount is the only int field; every other field is a String.
         */
        private int commentCount;

        /**
         * The empty constructor leaves every field null or zero, for building an item through its
         * setters.
         */
        public DataBean() {
        }

        /**
         * Reads the ten strings and then the int in exactly the order writeToParcel writes them;
         * if one string read is dropped here, typeId receives refId's value and every later field
         * shifts by one.
         */
        protected DataBean(Parcel in) {
            id = in.readString();
            typeId = in.readString();
            refId = in.readString();
            refUrl = in.readString();
            title = in.readString();
            content = in.readString();
            date = in.readString();
            imageUrl = in.readString();
            userName = in.readString();
            userPhoto = in.readString();
            commentCount = in.readInt();
        }

        /**
         * Android looks up this static CREATOR field to unparcel the type; newArray only sizes an
         * array and leaves every slot null.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero declares that the parcel holds no file descriptors, which holds here because
            // every field is a String or an int.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is the parcel format: id first and commentCount last through
            // writeInt, mirrored by the reads in the Parcel constructor. A field added to the
            // class must be written and read at the same position in both.
            dest.writeString(id);
            dest.writeString(typeId);
            dest.writeString(refId);
            dest.writeString(refUrl);
            dest.writeString(title);
            dest.writeString(content);
            dest.writeString(date);
            dest.writeString(imageUrl);
            dest.writeString(userName);
            dest.writeString(userPhoto);
            dest.writeInt(commentCount);
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getRefId() {
            return refId;
        }

        public void setRefId(String refId) {
            this.refId = refId;
        }

        public String getRefUrl() {
            return refUrl;
        }

        public void setRefUrl(String refUrl) {
            this.refUrl = refUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPhoto() {
            return userPhoto;
        }

        public void setUserPhoto(String userPhoto) {
            this.userPhoto = userPhoto;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }
    }
}
