/*
 * Installs itself as the process-wide default handler for uncaught exceptions. On a crash it
 * reports the throwable to Umeng analytics, shows a toast from a worker thread, logs the message
 * with a timestamp and device info, waits 2.5 s, then asks the application to exit. init(Context)
 * must run before any crash, since it stores the context and keeps the previous default handler.
 */
package city.village.admin.cityvillage.cxyxmodel;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import city.village.admin.cityvillage.application.CXYXApplication;
import city.village.admin.cityvillage.utils.DeviceInfoUtils;

import com.umeng.analytics.MobclickAgent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 全局未捕获异常处理
 */

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CrashHandler";

    /**
     * This is the default handler that was in place before init. It is called only when
     * handleException returns false, which happens just for a null throwable.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    /**
     * CrashHandler实例
     */
    private static CrashHandler instance = new CrashHandler();

    /**
     * 程序的Context对象
     */
    private Context mContext;

    private Map<String, String> infos = new HashMap<String, String>();

    /**
     * 用于格式化日期
     */
    private DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    /**
     * 保证只有一个CrashHandler实例
     */
    private CrashHandler() {
    }

    /**
     * 获取CrashHandler实例 ,单例模式
     *
     * @return instance
     */
    public static CrashHandler getInstance() {
        return instance;
    }


    /**
     * 自定义错误处理,上报错误信息后退出程序
     *
     * @param e
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(Throwable e) {
        if (e == null) {
            return false;
        }
        if (mContext != null) {
            //上报友盟
            MobclickAgent.onKillProcess(mContext);
            MobclickAgent.reportError(mContext, e);
        }

        //使用Toast提示用户
        ThreadPoolExecutor threadPool = new ThreadPoolExecutor(1, 1, 3, TimeUnit.SECONDS,
                new LinkedBlockingDeque<Runnable>());
        // A Toast needs a thread with a Looper, so the worker prepares one and then loops, which
        // lets the toast be processed while the crashing thread sleeps.
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                Toast.makeText(mContext, "很抱歉,示例应用试运营阶段,出现闪退敬请谅解", Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        });
        Log.e(TAG, "示例应用崩溃 handleException: \n" + e.getMessage() + formatter.format(new Date()) +
                "+\n" + DeviceInfoUtils.getDeviceInfo());
        try {
            // Gives the toast time to appear before exitApp() is called.
            Thread.sleep(2500);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        CXYXApplication.getInstance().exitApp();
        return true;
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context) {
        mContext = context;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // A non-null throwable always takes the else branch and, after handleException returns,
        // sleeps another 3 s.
        if (!handleException(ex) && mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);

            Log.e(TAG, "uncaughtException: " + ex);
        } else {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Log.e(TAG, "error:", e);
            }

        }
    }
}
