/*
 * Connects the page in the WebView to native code: the host registers an instance with
 * addJavascriptInterface, and page script calls its @JavascriptInterface methods. Most calls are
 * forwarded to a JsBridgeListener that the host installs with setOnWebUserListener; when none is
 * set they do nothing native. Results go back by evaluating global page functions such as
 * setPosition and setToken. Bridge methods run off the UI thread, so each evaluateJavascript call
 * here is first queued onto it through runOnUiThread or webView.post.
 */
package city.village.admin.cityvillage.mainfragment;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.UUID;

public class JavaBridge {
    private Activity activity;
    private WebView webView;
    private JsBridgeListener onWebUserListener;

    public interface JsBridgeListener {
        void takePicture();

        /**
         * 启动定位
         */
        void startLocation();


        /**
         * 停止定位
         */
        void stopLocation();

        /**
         * 单次定位
         */
        void onceLocation();

        /**
         * 获取token
         */
        void setToken();

        /**
         * 一键发布
         * @param json
         */
        void productionPublish(String json);
    }

    public JavaBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public void setOnWebUserListener(JsBridgeListener onWebUserListener) {
        this.onWebUserListener = onWebUserListener;
    }


    // 供前端界面调用的方法
    @JavascriptInterface
    public void getLocation() {
        // Asks the listener for a single fix, which arrives later through the listener's own
        // callback. Meanwhile it queues a no-argument setPosition() call on the UI thread,
        // independent of that fix.
        if (onWebUserListener!=null){
            onWebUserListener.onceLocation();
        }
        System.out.println("javascript:setPosition( 11111)");
        activity.runOnUiThread(this::evaluateSetPosition);
    }

    // 供前端界面调用的方法
    @JavascriptInterface
    public void getToken() {
        // The listener's setToken posts its own setToken call first. Both post to the same queue,
        // so the page receives that call before the one carrying the random value.
        if (onWebUserListener!=null){
            onWebUserListener.setToken();
        }
        // 生成一个15位的随机数
        String value = getRandomUUID();
        // 把这个随机数作为参数传递给js方法
        webView.post(() -> evaluateToken(value));
    }

    // 供前端界面调用的方法
    @JavascriptInterface
    public void setPositionListenStatus(boolean start) {
        if (onWebUserListener!=null){
            if (start){
                onWebUserListener.startLocation();
            }else{
                onWebUserListener.stopLocation();
            }
        }
    }

    // 供前端界面调用的方法
    @JavascriptInterface
    public void takePicture() {
       if (onWebUserListener!=null){
           onWebUserListener.takePicture();
       }
    }

    // 供前端界面调用的方法
    @JavascriptInterface
    public void productionPublish(String message) {
        if (onWebUserListener!=null){
            onWebUserListener.productionPublish(message);
        }
    }

    // 供前端界面调用的同步执行方法
    @JavascriptInterface
    public void onFinishActivity() {
        activity.finish();
    }

    // 供前端界面调用的同步执行方法
    @JavascriptInterface
    public String testSyn(Object name) {
        // A null argument becomes the text "null" through string concatenation.
        return name + "［syn call］";
    }

    //调用js  setPosition
    private void evaluateSetPosition() {
        webView.evaluateJavascript("javascript:setPosition()", null);
    }

    //调用js  setToken函数
    private void evaluateToken(String keyValue) {
        // 将随机数返回给web页面，作为js方法的参数
        webView.evaluateJavascript("javascript:setToken(" + keyValue + ")",
                result -> Log.d("MainActivity", "js返回的结果： " + result));
    }

    // 生成15位的随机数
    private static String getRandomUUID() {
        // The leading digit is 1 to 9, and the absolute hash is zero-padded to 14 digits. For
        // example, 7 and 12345 give "700000000012345".
        String first = String.valueOf((int) (Math.random() * 9 + 1));
        int hashCodeV = UUID.randomUUID().toString().hashCode();
        if (hashCodeV < 0) hashCodeV = -hashCodeV;
        return first + String.format("%014d", hashCodeV);
    }

}
