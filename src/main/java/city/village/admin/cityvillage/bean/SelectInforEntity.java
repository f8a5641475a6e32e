/*
 * Models a response with a result flag, a message and a data object holding isApply and payUrl,
 * plus static helpers that turn JSON text into these objects with Gson. The plain helpers parse
 * the whole string. The overloads taking a key first parse with org.json, pull the value under
 * that key as text, then hand it to Gson. No field carries an annotation, so JSON keys must match
 * the Java names.
 */
package city.village.admin.cityvillage.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectInforEntity {

    private DataBean data;
    private String message;
    private boolean result;

    /**
     * Expects a JSON array at the top level; a JsonSyntaxException from Gson on malformed text is
     * not caught here.
     */
    public static List<SelectInforEntity> arraySelectInforEntityFromData(String str) {

        // The anonymous TypeToken subclass keeps the ArrayList element type at runtime, which a
        // plain class literal would lose to erasure.
        Type listType = new TypeToken<ArrayList<SelectInforEntity>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static SelectInforEntity objectFromData(String str) {

        return new Gson().fromJson(str, SelectInforEntity.class);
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
     * getString throws JSONException when the key is missing, and that is caught, logged and
     * turned into a null return; a nested object under the key comes back as its JSON text, which
     * Gson then parses.
     */
    public static SelectInforEntity objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), SelectInforEntity.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same keyed lookup, but a missing key or unparsable outer text yields an empty ArrayList
     * instead of null, so callers can loop without a null check.
     */
    public static List<SelectInforEntity> arraySelectInforEntityFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<SelectInforEntity>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<SelectInforEntity>();
    }

    /**
     * Both values stay strings as sent, and isApply is not converted to a boolean; the helpers
     * below mirror the outer ones, including null versus empty-list results.
     */
    public static class DataBean {


        private String isApply;
        private String payUrl;


        public static List<DataBean> arrayDataBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<DataBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        public String getIsApply() {
            return isApply;
        }

        public String getPayUrl() {
            return payUrl;
        }

        public void setIsApply(String isApply) {
            this.isApply = isApply;
        }

        public void setPayUrl(String payUrl) {
            this.payUrl = payUrl;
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

            return new ArrayList<DataBean>();
        }
    }

}
