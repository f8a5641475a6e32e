package app.location;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class LocationResultParser implements DeviceUtil.DeviceProps {

    private RequestHelper helper;

    LocationResultParser() {
        this.helper = new RequestHelper();
    }

    @Override
    public final String parseResponse(final Context context, final String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (object.optInt(Codec.decode("")) == 1) {
                String data = object.optString(Codec.decode(""));
                String value = new JSONObject(data).optString(Codec.decode(""));
                if (!TextUtils.isEmpty(value)) {
                    ResultStore.getInstance(context).save(value);
                    return value;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }

    @Override
    public final String getExtraParams() {
        int counter = RequestHelper.counter;
        return null;
    }

    @Override
    public final String buildParams(final String var1, final String var2, final String var3, final String var4) {
        return this.helper.buildParams(var1, var2, var3, var4);
    }

    @Override
    public final RequestSpec createRequest(byte[] body, Map<String, String> headers) {
        return new DeviceRequest(body, headers);
    }

    @Override
    public final Map<String, String> getHeaders() {
        return this.helper.getHeaders();
    }
}
