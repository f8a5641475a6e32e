/*
 * Sets up the app process: attachBaseContext registers the Sophix patch manager, and onCreate
 * starts MMKV storage, the toast and dialog helpers, a crash handler outside debug, and a UMeng
 * pre-init. initSdk adds xUtils, the shared OkHttp client, JPush, the greenDAO database and a
 * patch query. The OkHttp client lives in static fields and is built either eagerly by initSdk or
 * lazily by getOkHttpClient. Every client built here wraps each response, so a fixed not-logged-in
 * reply clears the session id and cookies and opens LoginActivity. The static instance and
 * mContext are set in onCreate, so the static getters that rely on them only work after it runs.
 */
package city.village.admin.cityvillage.application;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Process;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import city.village.admin.cityvillage.api.CookieManager2;
import city.village.admin.cityvillage.api.HttpLogger;
import city.village.admin.cityvillage.cxyxmodel.CrashHandler;
import city.village.admin.cityvillage.cxyxmodel.WxShareUtils;
import city.village.admin.cityvillage.database.DaoMaster;
import city.village.admin.cityvillage.database.DaoSession;
import city.village.admin.cityvillage.ui_me.LoginActivity;
import city.village.admin.cityvillage.utils.SPUtils;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.controller.EaseUI;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;
import com.kongzue.dialogx.DialogX;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.BufferedSource;

public class CXYXApplication extends MultiDexApplication {

    /**
     * Set only by initWexin, so getWxShareInstance returns null until that has been called.
     */
    private static WxShareUtils mWxShareInstance;
    public static boolean isServiceModify = false;
    public static boolean FIRST = true;
    /**
     * Defaults to true, which skips the crash handler in onCreate and turns on JPush debug mode
     * and registration-ID logging.
     */
    public static boolean isDebug = true;
    public static boolean closeIm = true;
    public static String LOGIN_ENTER = "loginEnter";

    /**
     * Assigned in onCreate; getInstance returns null before then.
     */
    private static CXYXApplication instance;
    /**
     * Created together with a client, so getCookiesManager returns null until HttpManager or
     * getOkHttpClient has built one.
     */
    private static CookieManager2 mCookiesManager;
    /**
     * Replaced by each HttpManager call, and created on the first getOkHttpClient call if it is
     * still null.
     */
    private static OkHttpClient okHttpClient;
    private static OkHttpClient.Builder mOkhttpBuilder;
    private static HttpLoggingInterceptor httpLoggingInterceptor;
    /**
     * Set to the Application in onCreate; initWexin, the lazy client and the login redirect all
     * read it.
     */
    public static Context mContext;

    private static String TAG = CXYXApplication.class.getName();
    private DaoMaster.DevOpenHelper mDevOpenHelper;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private SQLiteDatabase db;
    /**
     * Seconds used for the connect, write and read timeouts of every client built here.
     */
    private final static int DEFAULT_TIMEOUT = 10;

    public static CXYXApplication getInstance() {
        return instance;
    }

    public static WxShareUtils getWxShareInstance() {
        return mWxShareInstance;
    }

    /**
     * Reads mContext, so it must run after onCreate.
     */
    public static void initWexin() {
        mWxShareInstance = WxShareUtils.getInstance();
        mWxShareInstance.initWxSDK(mContext);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The platform calls attachBaseContext before onCreate, and the app version reported here
        // is whatever getVerName returns.
        SophixManager.getInstance().setContext(this)
                .setAppVersion(getVerName(this))
                .setAesKey(null)
                .setSecretMetaData("YOUR_SOPHIX_APP_ID", "YOUR_SOPHIX_APP_SECRET",
                        "YOUR_SOPHIX_RSA_SECRET")
                .setEnableDebug(false)
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    // Load results reach this callback but are not acted on.
                    @Override
                    public void onLoad(final int mode, final int code, final String info,
                                       final int handlePatchVersion) {
                        // 补丁加载回调通知
                    }
                }).initialize();
    }

    /**
     * HttpManager builds a fresh client that replaces any client getOkHttpClient made earlier;
     * after that come JPush, the database, and a Sophix query for a newer patch.
     */
    public void initSdk() {
        //XUtils网络请求
        org.xutils.x.Ext.init(this);
        //OkHttp网络配置
        HttpManager();
        //极光推送配置
        JPushInit();

        //本地数据库配置
        initGreenDao();

        //热修复
        SophixManager.getInstance().queryAndLoadNewPatch();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only a non-default font scale triggers getResources, which forces the configuration back
        // to defaults.
        if (newConfig.fontScale != 1) {//非默认值
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // setToDefaults gives fontScale 1, so a system font scale of 1.3, for example, is
        // overwritten back to 1 on every getResources call.
        Configuration configuration = new Configuration();
        configuration.setToDefaults();//设置默认
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = this;
        MMKV.initialize(this);//MMKV初始化
        // Reads the stored language, with zh as the default.
        MMKV.defaultMMKV().decodeString("language", "zh");
        //吐司框架初始化
        ToastUtils.init(this);
        //对话框框架初始化
        DialogX.init(this);

        // With isDebug left true, no crash handler is installed.
        if (!CXYXApplication.isDebug) {
            CrashHandler.getInstance().init(getApplicationContext());
        }

        //友盟预初始化
        UMConfigure.preInit(this, "60bed77b799cce47f939ddf5", "cu_xw");

    }

    public static Context getContext() {
        return mContext;
    }

    public static CookieManager2 getCookiesManager() {
        return mCookiesManager;
    }

    public static OkHttpClient getOkHttpClient() {
        // Lazy path that builds a client only when none exists, using the same setup as
        // HttpManager; its cookie manager uses mContext, so onCreate must have run first.
        if (okHttpClient == null) {
            mOkhttpBuilder = new OkHttpClient.Builder();
            mOkhttpBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);//设置连接超时时间
            mOkhttpBuilder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);//设置写入超时时间
            mOkhttpBuilder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);//设置读取数据超时时间
            //设置头
            mOkhttpBuilder.addInterceptor(new UserAgentInterceptor());

            httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);   //设置日志拦截等级
            mOkhttpBuilder.addInterceptor(httpLoggingInterceptor);
            // The same logging interceptor is registered at both the application and network
            // level, so each exchange is logged twice.
            mOkhttpBuilder.addNetworkInterceptor(httpLoggingInterceptor);
            //cookie持久化
            mCookiesManager = new CookieManager2(mContext);
            mOkhttpBuilder.cookieJar(mCookiesManager);

            okHttpClient = mOkhttpBuilder.build();
        }
        return okHttpClient;
    }

    /**
     * 返回当前程序版本名
     */
    public static String getVerName(Context context){
        // Fallback that is returned if the package lookup throws NameNotFoundException.
        String verName = "2.1.2";
        try {
            verName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return verName;
    }


    /**
     * Length and type pass straight through; only source inspects the body for the logged-out
     * reply.
     */
    private static class LoginCheckResponseBody extends ResponseBody {

        private ResponseBody responseBody;

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public BufferedSource source() {
            // Okio's Buffer.toString gives a short form such as [text=...] of what is currently
            // buffered, which is why the expected reply below is wrapped in [text=...].
            Log.i(TAG, "source: " + responseBody.source().buffer().toString());
            if ("[text={\"result\":false,\"message\":\"获取登录信息失败,请重新登录!\"}]".equals(responseBody.source().buffer().toString())) {
                // Clears the stored session id so that later code sees no login.
                SPUtils.putString(CXYXApplication.mContext, "SION_ID", "");//SEESION_ID 如果验证失败那么需要重新登录
                // 走到这里就是未登录

                if (CXYXApplication.getCookiesManager() != null && CXYXApplication.getCookiesManager().getCookieStore() != null) {
                    // Every cookie is removed, but only when both the manager and its store exist;
                    // the manager is null if no client has been built.
                    CXYXApplication.getCookiesManager().getCookieStore().removeAll();//cookie需要全部清除掉
                }
                Intent intent = new Intent(CXYXApplication.mContext, LoginActivity.class);
                // 从Application上下文启动Activity需要新任务栈
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The same source is returned whether or not the redirect fired, so the caller
                // still reads the body.
                CXYXApplication.mContext.startActivity(intent);
            }

            return responseBody.source();
        }

        private LoginCheckResponseBody(ResponseBody reResponseBody) {
            responseBody = reResponseBody;
        }
    }

    /**
     * 设置全局头
     */
    private static class UserAgentInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Adds User-Agent Android to each request, then swaps the response body for
            // LoginCheckResponseBody.
            Request.Builder requestBuilder = chain.request().newBuilder();
            requestBuilder.addHeader("User-Agent", "Android");
            Response response = chain.proceed(requestBuilder.build());
            return response.newBuilder()
                    .body(new LoginCheckResponseBody(response.body()))
                    .build();
        }
    }

    /**
     * 退出
     */
    public void exitApp() {
        // Kills the current process, with System.exit following as a second way to end it.
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    /**
     * HttpManager信息
     */
    private void HttpManager() {
        // Eager counterpart of getOkHttpClient that always builds a new client and cookie manager,
        // overwriting the statics and using this Application as the cookie context.
        mOkhttpBuilder = new OkHttpClient.Builder();
        mOkhttpBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);//设置连接超时时间
        mOkhttpBuilder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);//设置写入超时时间
        mOkhttpBuilder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);//设置读取数据超时时间
        //设置头
        mOkhttpBuilder.addInterceptor(new UserAgentInterceptor());

        httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);   //设置日志拦截等级
        mOkhttpBuilder.addInterceptor(httpLoggingInterceptor);
        mOkhttpBuilder.addNetworkInterceptor(httpLoggingInterceptor);
        //cookie持久化
        mCookiesManager = new CookieManager2(this);
        mOkhttpBuilder.cookieJar(mCookiesManager);

        okHttpClient = mOkhttpBuilder.build();
    }

    /**
     * 初始化本地数据库配置
     */
    private void initGreenDao() {
        // Opens or creates Location-db; greenDAO's DevOpenHelper drops and recreates all tables
        // when the schema version rises.
        mDevOpenHelper = new DaoMaster.DevOpenHelper(this, "Location-db", null);
        db = mDevOpenHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }

    /**
     * 极光推送初始化
     */
    private void JPushInit() {
        // 初始化 JPush
        JPushInterface.setDebugMode(isDebug);
        JPushInterface.init(this);

        // 获取当前设备的 registrationid
        String registrationID = JPushInterface.getRegistrationID(this);
        if (CXYXApplication.isDebug) {
            Log.i(TAG, "JPushInit: 极光注册到服务器：注册ID：" + registrationID);
        }

        //推送开关设置
        String push_onOff = "push_onOff";
        boolean bool = SPUtils.getBool(getApplicationContext(), push_onOff);
        // Push is stopped unless the push_onOff preference reads true.
        if (!bool) {
            JPushInterface.stopPush(this);
        }

    }

    /**
     * 环信配置初始化
     */
    private void emInit() {
        //初始化
        EMOptions options = new EMOptions();
        // 默认添加好友时，是不需要验证的，改成需要验证
        options.setAcceptInvitationAlways(false);
        //自动登录
        options.setAutoLogin(true);
        // Starts EaseUI on the application context with invitation auto-accept off and auto-login
        // on.
        EaseUI.getInstance().init(getApplicationContext(), options);
    }

    /**
     * 用来处理内存紧张时释放内存，针对不同的LEVEL来做资源释放
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // The UI-hidden level clears and trims Glide's memory cache, the background level ends the
        // process, and every other level only reaches super.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
            Glide.get(this).trimMemory(level);
        } else if (level == TRIM_MEMORY_BACKGROUND) {
            //直接杀死进程
            System.exit(0);
        }
    }

    /**
     * 当系统内存比较低时调用
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Clears only Glide's in-memory cache.
        Glide.get(this).clearMemory();
    }

    /**
     * Null until initGreenDao has run through initSdk; getDb below follows the same rule.
     */
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public SQLiteDatabase getDb() {
        return db;
    }
}
