/*
 * Holds the home data reply: a success flag, a message and one data object with two lists, the
 * banner pictures and the crops picked for home. Only the crop entries are Parcelable, so they
 * alone can be put into an Intent; the outer reply and the banners cannot. Every list and object
 * is null until set.
 */
package city.village.admin.cityvillage.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Answer of the home data request: the banner pictures and the crops the user picked for home.
 */
public class HomeEntity {
    private boolean result;
    private String message;
    private DataBean data;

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

    /**
     * The two lists are independent: either can be null or empty without affecting the other, and
     * nothing here checks their sizes.
     */
    public static class DataBean {
        private List<MapLogoListBean> mapLogoList;
        private List<MapProductListBean> mapProductList;

        public List<MapLogoListBean> getMapLogoList() {
            return mapLogoList;
        }

        public void setMapLogoList(List<MapLogoListBean> mapLogoList) {
            this.mapLogoList = mapLogoList;
        }

        public List<MapProductListBean> getMapProductList() {
            return mapProductList;
        }

        public void setMapProductList(List<MapProductListBean> mapProductList) {
            this.mapProductList = mapProductList;
        }

        /** One banner picture; imageUrl is relative to the server. */
        public static class MapLogoListBean {
            private String imageUrl;

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }
        }

        /** One crop on home; handed to the crop's zone and to the supply list in an Intent. */
        public static class MapProductListBean implements Parcelable {
            private String id;
            private String name;
            private String imageUrl;

            /**
             * Declaring the Parcel constructor below removes Java's implicit no-argument
             * constructor, so this empty one keeps new MapProductListBean() working.
             */
            public MapProductListBean() {
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The three strings are written in the order id, name, imageUrl, and the Parcel
                // constructor must read them in that same order; otherwise the name, for example,
                // would land in id. A new field has to be added at the same position in both
                // places.
                dest.writeString(this.id);
                dest.writeString(this.name);
                dest.writeString(this.imageUrl);
            }

            protected MapProductListBean(Parcel in) {
                this.id = in.readString();
                this.name = in.readString();
                this.imageUrl = in.readString();
            }

            public static final Creator<MapProductListBean> CREATOR = new Creator<MapProductListBean>() {
                @Override
                public MapProductListBean createFromParcel(Parcel source) {
                    // Each read builds a fresh bean from the parcel; a null string written above
                    // comes back as null.
                    return new MapProductListBean(source);
                }

                @Override
                public MapProductListBean[] newArray(int size) {
                    return new MapProductListBean[size];
                }
            };
        }
    }
}
