/*
 * Models a page of news articles: the outer object carries the result flag, the message and the
 * list. Each nested article record can be written into an Android Parcel and rebuilt from it. The
 * parcel write and the protected parcel constructor must handle the fields in the same order,
 * since a Parcel has no field names. CREATOR is the entry point the framework uses to rebuild
 * records and arrays.
 */
package city.village.admin.cityvillage.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Answer of the news list request: one page of articles.
 */
public class NewsEntity {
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
     * One article: title, picture and page (href, relative to the server), date, read and comment
     * counts, and whether the user collected it. Handed to the detail screen in an Intent.
     */
    public static class DataBean implements Parcelable {
        private String id;
        private String title;
        private String image;
        private String href;
        private String date;
        /**
         * hits and commentCount are ints, so they default to 0 when no value was assigned.
         */
        private int hits;
        private int commentCount;
        private boolean collection;

        /**
         * No-arg constructor kept beside the protected parcel constructor so code can build an
         * empty record and fill it with the setters.
         */
        public DataBean() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getHits() {
            return hits;
        }

        public void setHits(int hits) {
            this.hits = hits;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public boolean isCollection() {
            return collection;
        }

        public void setCollection(boolean collection) {
            this.collection = collection;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here is the wire order: id, title, image, href, date, hits, commentCount,
            // collection. The parcel constructor reads in exactly this order, so a new field must
            // go at the same position in both.
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeString(this.image);
            dest.writeString(this.href);
            dest.writeString(this.date);
            dest.writeInt(this.hits);
            dest.writeInt(this.commentCount);
            // The boolean is written as one byte, 1 for true and 0 for false.
            dest.writeByte(this.collection ? (byte) 1 : (byte) 0);
        }

        protected DataBean(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
            this.image = in.readString();
            this.href = in.readString();
            this.date = in.readString();
            this.hits = in.readInt();
            this.commentCount = in.readInt();
            // Any nonzero byte reads as true, matching the 1 or 0 written above.
            this.collection = in.readByte() != 0;
        }

        /**
         * createFromParcel rebuilds a record on the receiving side through the protected
         * constructor, and newArray only allocates an array of the requested size.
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
