/*
 * Holds the detail reply for one supply listing and lets it travel inside a Bundle by flattening
 * the whole object to a single JSON string with Gson. writeToParcel and CREATOR are a matched
 * pair: the first writes exactly one string, and the second reads exactly one string and builds a
 * new object from it. The receiver therefore gets an equal copy, not the same instance. There are
 * only getters, so values come in solely through the JSON.
 */
package city.village.admin.cityvillage.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * Answer of one supply listing's detail. Parcelable: the screen hands it from the network
 * callback to its handler in a Bundle (the parcel carries its JSON).
 */
public class GoodsDetailEntity implements Parcelable {
    private boolean result;
    private String message;
    /**
     * data is null when the reply has no data object, so callers must check it before using any
     * listing getter.
     */
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only a string and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson serializes every non-static, non-transient field, including the nested listing,
        // pictures and attributes, and by default leaves out null fields; the static CREATOR is
        // not written. A new field therefore passes through the parcel with no change here, as
        // long as Gson can serialize it.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<GoodsDetailEntity> CREATOR = new Creator<GoodsDetailEntity>() {
        @Override
        public GoodsDetailEntity createFromParcel(Parcel source) {
            // Reads back the one string written above; anything written before or after it would
            // make this read pick up the wrong value. Fields left out as null come back null, and
            // missing primitives come back as false or 0.
            return new Gson().fromJson(source.readString(), GoodsDetailEntity.class);
        }

        @Override
        public GoodsDetailEntity[] newArray(int size) {
            return new GoodsDetailEntity[size];
        }
    };

    /**
     * The listing: product, variety, unit, price, quantity, description, address and phone, views,
     * date and distance, the seller (name, picture, rating, real-name flag), whether it is mine, its
     * pictures and its chosen specification attributes.
     */
    public static class DataBean {
        private String id;
        private String productId;
        private String productName;
        private String varietyName;
        private String unitId;
        private String unit;
        /**
         * Price, weight, browse count and distance are strings, not numbers, so any arithmetic
         * needs parsing by the caller.
         */
        private String price;
        private String weight;
        private String description;
        private String addressId;
        private String address;
        private String userPhone;
        private String browseCount;
        private String date;
        private String distance;
        private String viewMoney;
        private String userId;
        private String userName;
        private String userImageUrl;
        /**
         * Unlike the other values, the seller's score and the two flags below are primitives, so a
         * missing key reads as 0.0 or false rather than null.
         */
        private double userEvaluateScore;
        private boolean userIsRealName;
        private boolean my;
        private List<MbAttachmentListBean> mbAttachmentList;
        private List<MbdictListBean> mbdictList;

        public String getId() {
            return id;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getVarietyName() {
            return varietyName;
        }

        public String getUnitId() {
            return unitId;
        }

        public String getUnit() {
            return unit;
        }

        public String getPrice() {
            return price;
        }

        public String getWeight() {
            return weight;
        }

        public String getDescription() {
            return description;
        }

        public String getAddressId() {
            return addressId;
        }

        public String getAddress() {
            return address;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getBrowseCount() {
            return browseCount;
        }

        public String getDate() {
            return date;
        }

        public String getDistance() {
            return distance;
        }

        public String getViewMoney() {
            return viewMoney;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserImageUrl() {
            return userImageUrl;
        }

        public double getUserEvaluateScore() {
            return userEvaluateScore;
        }

        public boolean isUserIsRealName() {
            return userIsRealName;
        }

        public boolean isMy() {
            return my;
        }

        public List<MbAttachmentListBean> getMbAttachmentList() {
            return mbAttachmentList;
        }

        public List<MbdictListBean> getMbdictList() {
            return mbdictList;
        }

        /**
         * One picture of the listing.
         */
        public static class MbAttachmentListBean {
            private String id;
            private String imageUrl;

            public String getId() {
                return id;
            }

            public String getImageUrl() {
                return imageUrl;
            }
        }

        /**
         * One chosen attribute: its name, id and the option chosen.
         */
        public static class MbdictListBean {
            private String id;
            private String name;
            private String childrenName;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getChildrenName() {
                return childrenName;
            }
        }
    }
}
