/*
 * Holds one page of recharge records and lets a single record travel to another screen. The outer
 * class wraps a success flag, a message and the records, with setters for all three. Each record
 * implements Parcelable, writing and reading its five fields in one fixed order.
 */
package city.village.admin.cityvillage.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of recharge records in one state (waiting or done).
 */
public class RechargeEntity {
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
     * One recharge record. It is handed to the detail screen as a Parcelable extra.
     */
    public static class DataBean implements Parcelable {
        private String id;
        /**
         * A double, written with writeDouble and read with readDouble; defaults to 0.0 when
         * absent.
         */
        private double money;
        private String remarks;
        private String userName;
        private String userPhoto;

        /**
         * Needed because declaring the Parcel constructor removes the implicit no-argument
         * constructor.
         */
        public DataBean() {
        }

        /**
         * Reads id, money, remarks, userName and userPhoto in the order writeToParcel writes them.
         * The types must line up too: reading money with readString would consume the double's
         * bytes as a string and misread every field after it.
         */
        protected DataBean(Parcel in) {
            id = in.readString();
            money = in.readDouble();
            remarks = in.readString();
            userName = in.readString();
            userPhoto = in.readString();
        }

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
            // Zero because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeDouble(money);
            dest.writeString(remarks);
            dest.writeString(userName);
            dest.writeString(userPhoto);
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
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
    }
}
