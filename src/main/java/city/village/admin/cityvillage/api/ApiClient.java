package city.village.admin.cityvillage.api;

import city.village.admin.cityvillage.application.CXYXApplication;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Builds the Retrofit services of the app's backend over the application's OkHttp client (cookies,
 * user agent, login check, logging), with Gson bodies and rx.Observable results.
 * <p>
 * The server address is a setting: the Java system property {@code cityvillage.baseUrl}, read when
 * an instance is asked for, with {@link #DEFAULT_BASE_URL} when it is unset. It must be a host
 * root ending in "/", since paths with a leading slash resolve from the host root.
 */
public class ApiClient {

    /** Name of the system property that holds the backend's base URL. */
    public static final String BASE_URL_PROPERTY = "cityvillage.baseUrl";
    /** Base URL used when the property is unset. */
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:7001/";

    private static ApiClient instance;
    private static ApiClient externalInstance;

    private final Retrofit retrofit;
    private final OkHttpClient client;
    private final String baseUrl;

    private ApiClient(OkHttpClient client, String baseUrl) {
        this.client = client;
        this.baseUrl = baseUrl;
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * The configured base URL, from the {@code cityvillage.baseUrl} system property.
     */
    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    /**
     * True when this client still uses the application's current OkHttp client and base URL (the
     * application replaces its client when it sets up the SDKs).
     */
    private boolean isCurrent(OkHttpClient currentClient, String currentBaseUrl) {
        return client == currentClient && baseUrl.equals(currentBaseUrl);
    }

    /**
     * The client for the app's backend, built on first use and again when the application's
     * OkHttp client or the base URL setting has changed.
     */
    public static synchronized ApiClient getInstance() {
        OkHttpClient currentClient = CXYXApplication.getOkHttpClient();
        String currentBaseUrl = getBaseUrl();
        if (instance == null || !instance.isCurrent(currentClient, currentBaseUrl)) {
            instance = new ApiClient(currentClient, currentBaseUrl);
        }
        return instance;
    }

    /**
     * The client for the external upload service. Its address is not known, so it uses the same
     * configured base URL as the backend.
     */
    public static synchronized ApiClient getExternalInstance() {
        OkHttpClient currentClient = CXYXApplication.getOkHttpClient();
        String currentBaseUrl = getBaseUrl();
        if (externalInstance == null || !externalInstance.isCurrent(currentClient, currentBaseUrl)) {
            externalInstance = new ApiClient(currentClient, currentBaseUrl);
        }
        return externalInstance;
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Subscribes on the io scheduler and delivers results on the main thread.
     */
    public static <T> Observable.Transformer<T, T> defaultSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * A text/plain part or field for a string; null is sent as an empty string.
     */
    public static RequestBody canvertStrArguments(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }

    /**
     * The body of a file part: the file's bytes.
     */
    public static RequestBody canvertMultipartArguments(File file) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), file);
    }

    /**
     * An application/json body holding the given JSON text.
     */
    public static RequestBody canvertJsonArguments(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
}
