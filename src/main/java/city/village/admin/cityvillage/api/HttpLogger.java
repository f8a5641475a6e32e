package city.village.admin.cityvillage.api;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Writes the HTTP log lines of the application's OkHttp client to the Android log.
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {
    private static final String TAG = "HttpLogger";

    @Override
    public void log(String message) {
        Log.d(TAG, message);
    }
}
