/*
 * Maps a reply with a result flag, a message and a list of DataBean entries (photo, phone, id,
 * date), and offers static Gson helpers to build it. Both classes have two helper pairs: one
 * parses the whole string directly, and the other first parses the string as a JSONObject and
 * hands the value under a given key to Gson. The keyed forms catch JSONException from a malformed
 * string or a missing key. On that failure they return null for a single object or an empty
 * ArrayList for a list.
 */
package city.village.admin.cityvillage.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InvateEntity {

    /**
     * result : true
     * message : 1
     * data : [{"userPhoto":"sdfag.jpg","userPhone":"...","userId":"...","date":"..."}]
     */

    private boolean result;
    private String message;
    private List<DataBean> data;

    public static List<InvateEntity> arrayInvateEntityFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic element type at runtime; a raw list
        // type would make Gson build map objects instead of InvateEntity elements.
        Type listType = new TypeToken<ArrayList<InvateEntity>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static InvateEntity objectFromData(String str) {

        return new Gson().fromJson(str, InvateEntity.class);
    }

    public List<DataBean> getData()
{
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isResult() {
        return result;
    }

    public void setData(List<DataBean> data)
{
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "InvateEntity{" +
                "result=" + result +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * The value under key is fetched as text and then parsed by Gson; a malformed outer string or
     * a missing key throws JSONException and ends at the null return.
     */
    public static InvateEntity objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), InvateEntity.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<InvateEntity> arrayInvateEntityFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<InvateEntity>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the single-object form, this failure path returns an empty list, so callers can
        // iterate without a null check; this covers only JSON errors, and whatever Gson returns
        // for a found value is passed back as is.
        return new ArrayList();
    }

    /**
     * Its four static helpers mirror the outer ones: the direct forms parse the whole string, and
     * the keyed forms return null or an empty list when the outer JSON cannot be read or lacks the
     * key.
     */
    public static class DataBean {
        /**
         * userPhoto : sdfag.jpg
         * userPhone : ...
         * userId : ...
         * date : ...
         */

        private String userPhoto;
        private String userPhone;
        private String userId;
        private String date;

        public static List<DataBean> arrayDataBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<DataBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        public String getDate()
{
            return date;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getUserPhoto() {
            return userPhoto;
        }

        public void setDate(String date)
{
            this.date = date;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public void setUserPhoto(String userPhoto) {
            this.userPhoto = userPhoto;
        }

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
    }
}
