/*
 * Sends GET and form-encoded POST requests through the OkHttpClient provided by CXYXApplication
 * and hands back the response body as a string. Both methods check their arguments up front and
 * throw IllegalArgumentException before any request is sent. Requests are enqueued, so
 * RequestCallback methods run on OkHttp's background callback thread, and callers must switch
 * threads before touching the UI. POST treats an empty response body as an error, while GET passes
 * it through as a success.
 */
package city.village.admin.cityvillage.cxyxmodel;

import android.text.TextUtils;

import city.village.admin.cityvillage.application.CXYXApplication;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 访问网络请求数据文件
 */
public class HttpRequester {
    private OkHttpClient okHttpClient;
    private RequestCallback onRequestResultListener;

    public HttpRequester() {
        // The client is fetched once per instance, and each request method rejects a null client.
        okHttpClient = CXYXApplication.getOkHttpClient();
    }

    /**
     * 不带参数的请求
     *
     * @param url
     * @param onRequestResultListener
     */
    public void get(String url, final RequestCallback onRequestResultListener) {

        if (okHttpClient == null) {
            throw new IllegalArgumentException("OkHttpClient为空啊");
        }
        // TextUtils.isEmpty rejects both null and "" URLs.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("请求接口为空啊");
        }
        if (onRequestResultListener == null) {
            throw new IllegalArgumentException("请求回调为空啊");
        }
        this.onRequestResultListener = onRequestResultListener;
        Request request = new Request.Builder()
                .get()
                .url(url)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestResultListener.error(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // A successful status delivers the body text even when it is empty, unlike
                    // post.
                    String content = response.body().string();
                    onRequestResultListener.success(content);
                } else {
                    // On a non-success status the response is closed and only a generic message is
                    // reported, without the status code.
                    response.close();
                    onRequestResultListener.error("请求错误");
                }

            }
        });
    }

    /**
     * 带参数的请求
     *
     * @param url
     * @param params
     * @param onRequestResultListener
     */
    public void post(String url, Map<String, String> params, final RequestCallback onRequestResultListener) {
        if (okHttpClient == null) {
            throw new IllegalArgumentException("mmp🌚OkHttpClient为空啊");
        }
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("mmp🌚请求接口为空啊");
        }
        if (onRequestResultListener == null) {
            throw new IllegalArgumentException("mmp🤢请求回调为空啊");
        }
        if (params == null) {
            throw new IllegalArgumentException("mmp🤢填写的参数Map是空的");
        }
        this.onRequestResultListener = onRequestResultListener;
        FormBody.Builder formBuilder = new FormBody.Builder();
        /**
         * 循环检查填写的数据是否有空的然后构建FormBody
         */
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                onRequestResultListener.error("这个填写的参数有空的");
                throw new IllegalArgumentException("填写的参数有空的");
            }
            formBuilder.add(key, value);
        }
        // Entries are added in the map's iteration order, which sets the field order in the form
        // body.
        FormBody formBody = formBuilder.build();
        Request request = new Request.Builder()
                .post(formBody)
                .url(url)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The message comes from the IOException and may be null.
                onRequestResultListener.error(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String content = response.body().string();
                    // A 2xx response with an empty body is reported as an error rather than a
                    // success.
                    if (!TextUtils.isEmpty(content)) {
                        onRequestResultListener.success(content);
                    } else {
                        onRequestResultListener.error("返回的结果是空的");
                    }
                } else {
                    response.close();
                    onRequestResultListener.error("请求错误");
                }
            }
        });
    }

    /**
     * 请求回调接口
     */
    public interface RequestCallback {
        /**
         * Both methods are called on OkHttp's callback thread, except for the synchronous error in
         * post's parameter check.
         */
        void success(String result);

        void error(String msg);
    }
}
