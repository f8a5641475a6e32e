/*
 * Holds the reply that lists the user's delivery addresses: a success flag and the addresses, each
 * with its contact, phone, area, street address and default flag. Only the default flag can be
 * changed once the reply is read; every other field has a getter only.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of the address list: the user's delivery addresses.
 */
public class AddressListEntity {
    private boolean result;
    /**
     * Has no initializer, so it stays null until it is set.
     */
    private List<DataBean> data;

    public boolean isResult() {
        return result;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One address; defaultFlag "1" marks the default one.
     */
    public static class DataBean {
        private String id;
        private String linkman;
        private String phone;
        private String area;
        private String address;
        private String defaultFlag;

        public String getId() {
            return id;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getPhone() {
            return phone;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public String getDefaultFlag() {
            return defaultFlag;
        }

        public void setDefaultFlag(String defaultFlag) {
            this.defaultFlag = defaultFlag;
        }
    }
}
