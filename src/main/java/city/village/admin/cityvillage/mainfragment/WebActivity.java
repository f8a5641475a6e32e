/*
 * Hosts a web page in a WebView and lets that page use the device's location, camera and login
 * data through a JavaScript bridge. onCreate loads the page, asks for location permission and only
 * builds the AMap location client once that permission is held, so every bridge callback must cope
 * with a null client. The page's requests come into the listener set in webViewSet; location
 * fixes, uploaded photo addresses and the user's id go back as javascript: calls posted to the
 * WebView. A photo's path runs from getPicFromCamera through the static tempFile Uri,
 * onActivityResult and Luban compression to an upload whose returned data is handed to the page.
 * One-click publishing reverse-geocodes the page's coordinates before posting them to the sales
 * API.
 */
package city.village.admin.cityvillage.mainfragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.AgriSalesApi;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.ExternalUploadApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.ExternalUploadInfoEntity;
import city.village.admin.cityvillage.bean.OneClickPublishBean;
import city.village.admin.cityvillage.utils.FileUtils;
import city.village.admin.cityvillage.utils.LoadingDialog;
import city.village.admin.cityvillage.utils.MapUtils;
import city.village.admin.cityvillage.utils.SPUtils;
import city.village.admin.cityvillage.utils.Toasts;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MultipartBody;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class WebActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Set in onCreate before webViewSet runs; every javascript: callback below is posted to it.
     */
    WebView webView;


    /**
     * Bound to the mImgBack view in onCreate; finish() also clears the WebView cache.
     */
    private void onBackClicked(View view) {
        finish();
    }

    /**
     * 获取GPS
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * Created by initMap only after location permission is granted; until then it stays null.
     */
    public AMapLocationListener mLocationListener = null;
    /**
     * Shared between both location modes: the bridge callbacks flip its once flag, and the
     * listener reads that flag back to label each fix.
     */
    public AMapLocationClientOption option = null;
    private File mUploadFile;
    private ExternalUploadApi iExternalInfo;
    /**
     * Shown when a compressed photo starts uploading and dismissed on both the success and error
     * paths of the upload.
     */
    private LoadingDialog dialog;
    private AgriSalesApi iWisdom;
    /**
     * Milliseconds between fixes in continuous location mode, handed to option.setInterval.
     */
    private final long interval =1000;
    /**
     * Exposed to page script as $Android in webViewSet; the callbacks it invokes are the listener
     * set there.
     */
    private JavaBridge jsJavaBridge;
    private TimerTask task;
    private Timer timer;
    //相机权限请求码
    private final int OPEN_SD_COVER_REQUEST_CODE = 1023;
    /**
     * Request code for the location permission; onPermissionsGranted calls initMap for it and
     * onPermissionsDenied shows a warning for it.
     */
    private static final int RC_LOCATION = 0x02;
    //拍照requestCode
    private final int BACK_SELECT_COVER_REQUEST_CODE = 3201;
    /**
     * Static so that onActivityResult can still read the Uri the camera wrote to; it is also kept
     * in the saved instance state.
     */
    public static Uri tempFile;//临时拍摄图片文件位置


    /**
     * 点击拍摄图片启动相机拍摄
     */
    public static void getPicFromCamera(Activity context, int requestCode) {
        // The camera writes its picture to the MediaStore row made below, not into the result
        // Intent, so onActivityResult reads the picture through tempFile.
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The timestamp keeps names unique; a capture at millis 1700 gives
        // "/Circle_Crop_IMG_1700.jpg".
        String filesPath = "/Circle_Crop_IMG_" + System.currentTimeMillis() + ".jpg";

        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filesPath);
        // From Android Q on, the row is placed with RELATIVE_PATH under Pictures/circle; older
        // versions take an absolute DATA path on external storage instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/circle");
        } else {
            contentValues.put(MediaStore.MediaColumns.DATA, Environment.getExternalStorageDirectory().getAbsolutePath() + "/circle" + filesPath);
        }
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/JPEG");
        // Overwrites any earlier Uri, so only the latest capture can be picked up by
        // onActivityResult.
        tempFile = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, tempFile);
        // The result comes back to onActivityResult under the same requestCode; callers pass
        // BACK_SELECT_COVER_REQUEST_CODE.
        context.startActivityForResult(intentFromCapture, requestCode);

    }

    /**
     * 地图
     */
    private void initMap() {
        // AMap requires these privacy calls before an AMapLocationClient is built.
        AMapLocationClient.updatePrivacyShow(WebActivity.this,true,true);
        AMapLocationClient.updatePrivacyAgree(WebActivity.this,true);
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // 纬度
                double lat = amapLocation.getLatitude();
                // 经度
                double lng = amapLocation.getLongitude();

                // Reads the shared option at callback time, so the mode set by the most recent
                // bridge call decides how this fix is treated.
                boolean isOnceLocation = option.isOnceLocation();
                String address = amapLocation.getAddress();
                // A single requested fix is always forwarded to the page; in continuous mode only
                // fixes whose getLocationType() is 1 are forwarded.
                if (isOnceLocation){
                    // The converted coordinates are read back from the result map under the keys
                    // "lat" and "lon".
                    Map<String, Double> mapDiss = MapUtils.gcj_decrypt(lat, lng);

                    // Builds a JS object literal; for a single fix this gives
                    // javascript:setPosition({"latitude":<lat>, "longitude":<lon>, "locationMode":
                    // 1,"address": "<address>"}). The address is placed inside the quotes as it
                    // is.
                    final String url = "javascript:setPosition(" + "{\"latitude\":" + String.valueOf(mapDiss.get("lat")) + ", \"longitude\":" + String.valueOf(mapDiss.get("lon"))
                            + ", \"locationMode\": "+(isOnceLocation?"1":"0")+",\"address\": \"" + address + "\"" + "})";
                    Log.e("WebLog", "onLocationChanged: " + url
                            + ",,,,," + mapDiss.get("lat")+ ",,,," + mapDiss.get("lon")+",,,," + isOnceLocation);
                    // evaluateJavascript runs on the WebView's thread, so the call is posted there
                    // rather than made from the location callback.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.evaluateJavascript(url, value -> Log.e("WebLog", "location: "));

                        }
                    });
                }else{
                    // Same payload as above, but locationMode is always 0 here because this branch
                    // only runs when isOnceLocation is false.
                    if (amapLocation.getLocationType() == 1) {
                        Map<String, Double> mapDiss = MapUtils.gcj_decrypt(lat, lng);

                        final String url = "javascript:setPosition(" + "{\"latitude\":" + String.valueOf(mapDiss.get("lat")) + ", \"longitude\":" + String.valueOf(mapDiss.get("lon"))
                                + ", \"locationMode\": "+(isOnceLocation?"1":"0")+",\"address\": \"" + address + "\"" + "})";
                        Log.e("WebLog", "onLocationChanged: " + url
                                + ",,,,," + mapDiss.get("lat")+ ",,,," + mapDiss.get("lon")+",,,," + isOnceLocation);
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                webView.evaluateJavascript(url, value -> Log.e("WebLog", "location: "));

                            }
                        });
                    }
                }

            }
        };
        // If construction throws, mLocationClient stays null and the null checks in the bridge
        // callbacks turn location requests into no-ops.
        try {
            mLocationClient = new AMapLocationClient(getApplicationContext());
            //设置定位回调监听
            mLocationClient.setLocationListener(mLocationListener);
        }catch (Exception e){

        }
        // 初始化定位参数
        option = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位场景为签到
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
    }

    /**
     * Compresses the picked photo and, for the camera request code, uploads it and passes the
     * returned data to the page as a picture URL.
     */
    private void lubanHandler(int requestCode, List<String> path) {
        // ignoreBy(1000) is Luban's size threshold below which a file is left uncompressed; output
        // goes to the directory from getFuminImageCacheDir.
        Luban.with(this).load(path)
                .ignoreBy(1000)
                .setTargetDir(getFuminImageCacheDir()).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                // Only the camera flow uploads; compressed files for any other request code are
                // produced and then left as they are.
                if (requestCode==BACK_SELECT_COVER_REQUEST_CODE){
                    mUploadFile = file;
                    dialog.show();
                    if (mUploadFile != null) {
                         // Sent as multipart form field "file" under the compressed file's own
                         // name.
                         MultipartBody.Part coverPart3 = MultipartBody.Part.createFormData("file", mUploadFile.getName(),
                                 ApiClient.canvertMultipartArguments(mUploadFile));
                        iExternalInfo.externalUpload(coverPart3)
                                .compose(ApiClient.defaultSchedulers())
                                .subscribe(new Subscriber<ExternalUploadInfoEntity>() {

                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Log.e("WebLog", "onError: "+e.getMessage());
                                        dialog.dismiss();
                                        Toasts.toasty_success(WebActivity.this, "识别失败，请重新选择图片");
                                    }

                                    @Override
                                    public void onNext(ExternalUploadInfoEntity entity) {
                                        dialog.dismiss();
                                        // The entity's data is quoted as a JS string, e.g. data
                                        // "abc" gives javascript:setPictureURL("abc").
                                        String url = "javascript:setPictureURL(" + "\"" + entity.getData() + "\"" + ")";
                                        Log.e("WebLog", "setPictureURL: "+url );
                                        webView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                webView.evaluateJavascript(url, value -> Log.e("WebLog", "setPictureURL: "));

                                            }
                                        });
                                    }
                                });
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Compression failed, so no upload starts and the loading dialog was never shown.
                Toasts.toasty_err(WebActivity.this, "识别失败，请重新选择图片");
            }
        }).launch();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void webViewSet() {
        // Enables JavaScript and DOM storage, which the bridge callbacks and the page rely on.
        WebSettings websettings = webView.getSettings();
        websettings.setDomStorageEnabled(true);
        websettings.setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        websettings.setJavaScriptEnabled(true); /*设置支持JavaScript*/
        jsJavaBridge = new JavaBridge(this, webView);
        // Every location callback here checks mLocationClient, because the page can call in before
        // the location permission is granted.
        jsJavaBridge.setOnWebUserListener(new JavaBridge.JsBridgeListener() {
            @Override
            public void startLocation() {
                Log.e("WebLog", "startLocation: ");
                // Switches the shared option to continuous mode with a fix every interval (1000
                // ms) and applies it before starting, so the listener then runs its continuous
                // branch.
                if (mLocationClient != null) {
                    mLocationClient.setLocationOption(option);
                    option.setOnceLocation(false);
                    option.setInterval(interval);
                    option.setOnceLocationLatest(true);
                    mLocationClient.setLocationOption(option);
                    mLocationClient.startLocation();  //启动定位
                }
            }

            @Override
            public void stopLocation() {
                Log.e("WebLog", "stopLocation: ");
                if (mLocationClient != null) {
                    mLocationClient.stopLocation();
                }
            }

            @Override
            public void onceLocation() {
                Log.e("WebLog", "onceLocation: ");
                if (mLocationClient != null) {
                    option.setOnceLocation(true);
                    mLocationClient.setLocationOption(option);
                    mLocationClient.startLocation();  //启动定位
                }
            }

            @Override
            public void setToken() {
                Log.e("WebLog", "getToken: ");
                // Sends the stored user id and login name to the page as JSON; with id "u1" and
                // name "p1" the call is javascript:setToken({"id":"u1","phone":"p1"}), with the
                // key order set by the HashMap.
                String userId = SPUtils.getString(WebActivity.this, "USER_ID");
                String loginName = SPUtils.getString(WebActivity.this, "loginName");
                Map<String, String> maps = new HashMap<String, String>();
                maps.put("id", userId);
                maps.put("phone", loginName);
                Gson gson = new Gson();
                final String url = "javascript:setToken("+gson.toJson(maps)+ ")";
                Log.e("WebLog", "setToken1: "+url );
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.evaluateJavascript(url, value -> Log.e("WebLog", "setToken: "));

                    }
                });
            }

            @Override
            public void takePicture() {
                String[] perms = {Manifest.permission.CAMERA};
                if (EasyPermissions.hasPermissions(WebActivity.this, perms)) {
                    getPicFromCamera(WebActivity.this, BACK_SELECT_COVER_REQUEST_CODE );

                } else {
                    AlertDialog dialog = new AlertDialog.Builder(WebActivity.this)
                            .setTitle("上传地块信息需要访问您的相机权限，用于识别地块")
                            .setNeutralButton("确认知晓", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    EasyPermissions.requestPermissions(WebActivity.this, "上传地块信息需要访问您的相机权限，用于识别地块", OPEN_SD_COVER_REQUEST_CODE, perms);
                                }
                            }).show();
                }
            }

            @Override
            public void productionPublish(String productionPublish) {
                Log.e("WebLog", "productionPublish: "+productionPublish );
                Gson gson = new Gson();
                OneClickPublishBean oneClickPublishBean = gson.fromJson(productionPublish, OneClickPublishBean.class);
                // Gson returns null for empty input, which ends the publish here with an error
                // toast.
                if (oneClickPublishBean == null) {
                    Toasts.toasty_err(WebActivity.this,"获取发布失败");
                    return;
                }
                try {
                    Log.e("WebLog", "productionPublish: "+oneClickPublishBean.getMassifName());
                    GeocodeSearch search = new GeocodeSearch(WebActivity.this);
                    search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                        @Override
                        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                            // 1000 is the search's success code; any other comes without an address.
                            if (i != 1000 || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                                Toasts.toasty_err(WebActivity.this, "获取地理位置失败");
                                return;
                            }
                            Log.e("WebLog", "onRegeocodeSearched: "+regeocodeResult.getRegeocodeAddress().getFormatAddress() );
                            // The user id and the formatted address are set on the bean only after
                            // geocoding succeeds, so a failed lookup never reaches the API.
                            String userId = SPUtils.getString(WebActivity.this, "USER_ID");
                            oneClickPublishBean.setUserId(userId);
                            oneClickPublishBean.setLocation(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                            iWisdom.oneClickPublish(oneClickPublishBean)
                                    .compose(ApiClient.defaultSchedulers())
                                    .subscribe(new Subscriber<BaseEntity>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            Toasts.toasty_err(WebActivity.this, "网络错误，请稍后重试");
                                        }

                                        @Override
                                        public void onNext(BaseEntity baseEntity) {
                                            // The server's message is shown as it comes back,
                                            // whatever its content.
                                            Toasts.toasty_success(WebActivity.this,baseEntity.getMessage());
                                        }
                                    });
                        }

                        @Override
                        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                        }
                    });
                    // Reverse-geocodes the page's lat/lon with a 200 search radius; the GPS
                    // constant declares the point's coordinate type. The answer comes back to
                    // onRegeocodeSearched above.
                    LatLonPoint lp = new LatLonPoint(oneClickPublishBean.getLat(), oneClickPublishBean.getLon());
                    RegeocodeQuery query = new RegeocodeQuery(lp, 200.0f, GeocodeSearch.GPS);
                    search.getFromLocationAsyn(query);
                }catch (Exception e){
                    // Catches any exception while the search is built or the query is issued; the
                    // async answer arrives later and is not covered by this catch.
                    Toasts.toasty_err(WebActivity.this,"获取地理位置失败");
                }
            }


        });
        // Builds a second listener, for JsInterface, with its own location and token handling.
        new JsInterface(new WebUserListener() {
            @Override
            public void startLocation() {
                if (mLocationClient != null) {
                    // Unlike the bridge version, this one stops any running location before
                    // applying the new option and starting again.
                    mLocationClient.setLocationOption(option);
                    option.setOnceLocation(false);
                    option.setInterval(interval);
                    option.setOnceLocationLatest(true);
                    mLocationClient.stopLocation();
                    mLocationClient.setLocationOption(option);
                    mLocationClient.startLocation();  //启动定位
                }
            }

            @Override
            public void stopLocation() {
                mLocationClient.stopLocation();
            }

            @Override
            public void onceLocation() {
                if (mLocationClient != null) {
                    mLocationClient.setLocationOption(option);
                    option.setOnceLocation(true);
                    option.setInterval(interval);
                    mLocationClient.stopLocation();
                    mLocationClient.setLocationOption(option);
                    mLocationClient.startLocation();  //启动定位
                }
            }

            @Override
            public void setToken() {
                Log.e("WebLog", "getToken: ");
                String userId = SPUtils.getString(WebActivity.this, "USER_ID");
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        final String url = "javascript:setToken(" + userId + ")";
                        webView.evaluateJavascript(url, value -> Log.e("WebLog", "setToken: "));

                    }
                });
            }
        });

        // The page reaches jsJavaBridge through the global name $Android.
        webView.addJavascriptInterface(jsJavaBridge, "$Android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the app's own pages stay here with the bridge; other sites open outside.
                if (url.startsWith(ApiClient.getBaseUrl())) {
                    return false;
                }
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        });
        // Applies on API 22 and up: an HTTPS page here may not load HTTP subresources.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.getSettings().setBlockNetworkImage(false);
        // Both first- and third-party cookies are kept for this WebView's page.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);
    }

    @Override
    public void finish() {
        if (null != webView) {
            webView.clearCache(true);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A location the page started keeps running until stopped; it ends with the screen.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            List<String> filePaths = new ArrayList<String>();
            if (requestCode==BACK_SELECT_COVER_REQUEST_CODE){
                File nearFile = null;
                try{
                    // Resolves the static capture Uri to a File; if that throws IOException, it
                    // falls back to the real path from FileUtils and then to the Uri's own path
                    // when that is empty.
                    nearFile = FileUtils.getFileFromUri2(WebActivity.this, String.valueOf(tempFile));
                }catch (IOException e){
                    String realPathFromUriAboveApi19 = FileUtils.getRealPathFromUri(WebActivity.this, String.valueOf(tempFile));
                    if(TextUtils.isEmpty(realPathFromUriAboveApi19)){
                        realPathFromUriAboveApi19 = tempFile.getPath();
                    }
                    nearFile = new File(realPathFromUriAboveApi19);
                }
                filePaths.add(nearFile.getAbsolutePath());
                // Passes a one-item list to the compressor together with the request code that
                // decides whether it gets uploaded.
                lubanHandler(requestCode,filePaths);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a process restart the static capture Uri is empty; take it back from the saved state.
        if (tempFile == null && savedInstanceState != null) {
            tempFile = savedInstanceState.getParcelable("tempFile");
        }
        setContentView(R.layout.activity_web);
        // Two services: uploads go through the external client, publishing through the default
        // one.
        iExternalInfo = ApiClient.getExternalInstance().createService(ExternalUploadApi.class);
        iWisdom = ApiClient.getInstance().createService(AgriSalesApi.class);
        webView = (WebView) findViewById(R.id.web_view);
        dialog = new LoadingDialog(WebActivity.this);
        findViewById(R.id.mImgBack).setOnClickListener(this::onBackClicked);
        // Without location permission, the explanation dialog comes first and initMap waits for
        // onPermissionsGranted; with it, the client is built right away.
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("智慧种粮服务需要根据您的位置确定您的地块位置，请允许定位权限。")
                    .setNeutralButton("确认知晓", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            EasyPermissions.requestPermissions(WebActivity.this, "请允许定位权限", RC_LOCATION, perms);
                        }
                    }).show();
        } else {
            initMap();
        }
        // Runs whatever the permission state is, so the page loads and can call the bridge before
        // the location client exists.
        webViewSet();
        // The page loaded is the fixed path main-grain-h5-test/ under the API base URL, which also
        // passes the URL check in shouldOverrideUrlLoading.
        webView.loadUrl(ApiClient.getBaseUrl() + "main-grain-h5-test/");

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the key that onCreate reads back after a restart.
        outState.putParcelable("tempFile", tempFile);
    }

    /**
     * 拒绝授权回调
     */
    @Override
    public void onPermissionsDenied(int i, List<String> list) {
        // Either refusal only shows a warning; there is no retry, and the location client stays
        // null.
        if(i == RC_LOCATION){
            Toasts.toasty_warning(WebActivity.this, "拒绝此权限会影响您功能的使用，可以到应用管理中打开");
        }else if (i==OPEN_SD_COVER_REQUEST_CODE){
            // OPEN_SD_COVER_REQUEST_CODE is the code used for the camera permission request in
            // takePicture.
            Toasts.toasty_warning(WebActivity.this, "功能需要您允许读取您的外部存储权限");
        }
    }

    /**
     * 允许授权回调
     */
    @Override
    public void onPermissionsGranted(int code, List<String> list) {
        // A location grant builds the client; a camera grant starts the capture the page asked
        // for.
        if(code == RC_LOCATION){
            initMap();
        }else if (code==OPEN_SD_COVER_REQUEST_CODE){
            getPicFromCamera(WebActivity.this, BACK_SELECT_COVER_REQUEST_CODE);
        }
    }

    /**
     * 重写此方法，在允许或拒绝权限时候才能引用相应的方法
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,  String[] permissions,  int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied with the same request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Four callbacks for the JsInterface side: continuous start, stop, single fix and token.
     */
    public interface WebUserListener {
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


    }

    /**
     * Each method marked with JavascriptInterface passes the call on to the listener given to the
     * constructor.
     */
    public class JsInterface {
        private WebUserListener onWebUserListener;

        public JsInterface(WebUserListener onWebUserListener) {
            this.onWebUserListener = onWebUserListener;
        }

        @JavascriptInterface
        public void getLocation() {
            onWebUserListener.onceLocation();
        }

        @JavascriptInterface
        public void getToken() {
            onWebUserListener.setToken();
        }

        @JavascriptInterface
        public void setPositionListenStatus(boolean start) {
            if (start) {
                onWebUserListener.startLocation();
            } else {
                onWebUserListener.stopLocation();
            }
        }

        @JavascriptInterface
        public void setPositionListenStatus(String start) {
           Log.e("WebLog", "setPositionListenStatus: 2");
        }

        @JavascriptInterface
        public void setPositionListenStatus(int start) {
            Log.e("WebLog", "setPositionListenStatus: 3");
        }
    }
}
