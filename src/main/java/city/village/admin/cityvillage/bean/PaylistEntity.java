/*
 * Holds a payment-record response parsed by Gson. The top level has a result flag, a message and a
 * DataBean, whose count and totalMoney sit beside a list of DtlListBean rows. Each of the three
 * classes has the same four static factories. Two parse the whole string as one object or as a
 * JSON array. The other two first open the string with org.json, take the text under a key and
 * parse that. Fields bind by their Java names, so renaming one breaks the mapping to its JSON key.
 */
package city.village.admin.cityvillage.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  回款记录
 */
public class PaylistEntity {

    /**
     * Bound to the JSON key data; it stays null when that key is absent, so check it before
     * reading count or dtlList.
     */
    private DataBean data;
    private String message;
    /**
     * Primitive, so a response without result reads as false.
     */
    private boolean result;

    /**
     * Parses a string whose top level is a JSON array; an outer object here makes Gson throw
     * instead of returning a list.
     */
    public static List<PaylistEntity> arrayPaylistEntityFromData(String str) {

        // The anonymous TypeToken subclass keeps the element type ArrayList<PaylistEntity> past
        // erasure, so Gson builds PaylistEntity items instead of generic maps.
        Type listType = new TypeToken<ArrayList<PaylistEntity>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static PaylistEntity objectFromData(String str) {

        return new Gson().fromJson(str, PaylistEntity.class);
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isResult() {
        return result;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    /**
     * Reads the value under key with getString and hands that text to Gson, so it must itself be
     * the JSON of one object. A missing key or bad outer JSON throws JSONException, which is
     * printed and turned into a null return. Errors that Gson raises are not caught and reach the
     * caller.
     */
    public static PaylistEntity objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), PaylistEntity.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same key lookup as above, but a JSONException yields an empty list rather than null, so only
     * Gson errors or a JSON null value can still leave the caller without a list.
     */
    public static List<PaylistEntity> arrayPaylistEntityFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<PaylistEntity>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList();
    }

    /**
     * Payload under data: count arrives as a string, and totalMoney as a number that stays 0.0
     * when its key is absent.
     */
    public static class DataBean {

        private String count;
        /**
         * Null rather than empty when the JSON has no dtlList key, so check it before looping.
         */
        private List<DtlListBean> dtlList;
        private double totalMoney;

        public static List<DataBean> arrayDataBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<DataBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        public String getCount() {
            return count;
        }

        public List<DtlListBean> getDtlList() {
            return dtlList;
        }

        public double getTotalMoney() {
            return totalMoney;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setDtlList(List<DtlListBean> dtlList) {
            this.dtlList = dtlList;
        }

        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
        }

        /**
         * Same contract as the outer keyed factory: null after a JSONException, and Gson errors
         * propagate.
         */
        public static DataBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), DataBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        public static List<DataBean> arrayDataBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<DataBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList();
        }

        /**
         * One payment row. money is a double and payTime a long, so Gson rejects a fractional
         * number for payTime.
         */
        public static class DtlListBean {

            private double money;
            private long payTime;
            private String payType;
            private String payUserName;

            public static List<DtlListBean> arrayDtlListBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<DtlListBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static DtlListBean objectFromData(String str) {

                return new Gson().fromJson(str, DtlListBean.class);
            }

            public double getMoney() {
                return money;
            }

            public long getPayTime() {
                return payTime;
            }

            public String getPayType() {
                return payType;
            }

            public String getPayUserName() {
                return payUserName;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public void setPayTime(long payTime) {
                this.payTime = payTime;
            }

            public void setPayType(String payType) {
                this.payType = payType;
            }

            public void setPayUserName(String payUserName) {
                this.payUserName = payUserName;
            }

            public static DtlListBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), DtlListBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return null;
            }

            /**
             * Returns an empty list on JSONException, matching the other keyed list factories.
             */
            public static List<DtlListBean> arrayDtlListBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    Type listType = new TypeToken<ArrayList<DtlListBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return new ArrayList();
            }
        }
    }
}
