package city.village.admin.cityvillage.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import city.village.admin.cityvillage.application.CXYXApplication;
import city.village.admin.cityvillage.traceability.TypeBluePop;
import city.village.admin.cityvillage.traceability.TypePay;
import city.village.admin.cityvillage.utils.LoadingDialog;
import city.village.admin.cityvillage.utils.SDCardUtils;
import city.village.admin.cityvillage.utils.SPUtils;
import city.village.admin.cityvillage.utils.Toasts;

import com.google.gson.Gson;

import java.io.File;
import java.util.List;

import printer.api.PrinterBridge;
import printer.bluetooth.Printer.AdapterEvent;
import printer.bluetooth.Printer.CopyStatus;
import printer.bluetooth.Printer.PrinterAddress;
import printer.bluetooth.Printer.PrinterNfcInfo;
import printer.bluetooth.Printer.PrinterState;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of the app's screens: login and agreement state, keyboard, screen size and window helpers,
 * and the image cache directory that picked photos are compressed into.
 */
public class BaseActivity extends AppCompatActivity {

    /** SharedPreferences keys that hold the signed-in user's data. */
    private static final String[] USER_KEYS = {"SION_ID", "USER_ID", "loginName", "USER_INFO",
            "UserStatusId", "realName", "isRealName", "myImg", "myName"};

    /**
     * True when a session id from a login is stored.
     */
    public boolean isLogin() {
        return isLogin(this);
    }

    static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(SPUtils.getString(context, "SION_ID"));
    }

    /**
     * True when the user has accepted the privacy policy and user agreement.
     */
    public boolean isAgree() {
        return "AGREE".equals(SPUtils.getString(this, "AGREE"));
    }

    /**
     * Forgets the signed-in user: the stored login data and the session cookies.
     */
    public void clearUserInfo() {
        for (String key : USER_KEYS) {
            if ("isRealName".equals(key)) {
                SPUtils.putBool(this, key, false);
            } else {
                SPUtils.putString(this, key, "");
            }
        }
        if (CXYXApplication.getCookiesManager() != null) {
            CXYXApplication.getCookiesManager().getCookieStore().removeAll();
        }
    }

    /**
     * The app's version code, or 0 when the package can't be read.
     */
    public int getVerCode() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The app's version name.
     */
    public String getVerName() {
        return CXYXApplication.getVerName(this);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * Height of the status bar in pixels, 0 when the system does not say.
     */
    public int getStatusHeight() {
        return statusHeight(this);
    }

    static int statusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Dims (alpha below 1) or restores (alpha 1) the window of the given activity, behind a popup.
     */
    public static void setBackAlpha(Context context, float alpha) {
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        if (alpha == 1f) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(params);
    }

    /**
     * Hides the soft keyboard of this screen.
     */
    public void closeKeybord() {
        View view = getCurrentFocus();
        if (view == null) {
            view = getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides the soft keyboard that the edit text opened.
     */
    public void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Shows the soft keyboard for the edit text.
     */
    public void openKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            editText.requestFocus();
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * Shows the soft keyboard when it is hidden and hides it when it is shown.
     */
    public void openOrCloseKeybord(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * True when the keyboard covers the lower third of this screen's window.
     */
    public boolean isSoftShowing() {
        View decorView = getWindow().getDecorView();
        int screenHeight = decorView.getHeight();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        return screenHeight * 2 / 3 > rect.bottom;
    }

    /**
     * True when the input method is active for a focused view of the activity.
     */
    public static boolean isSoftInputShow(Activity activity) {
        View view = activity.getWindow().peekDecorView();
        if (view == null) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm != null && imm.isActive() && activity.getWindow().getCurrentFocus() != null;
    }

    /**
     * Creates the directory for compressed images (Fumin/cache_img on external storage) and
     * returns its path; "" without the storage permission or storage.
     */
    public String createFuminImageCacheDir() {
        return fuminImageCacheDir(this, true);
    }

    public String getFuminImageCacheDir() {
        return createFuminImageCacheDir();
    }

    /**
     * Deletes the files in the compressed image directory.
     */
    public void cleanFuminImageCache() {
        cleanFuminImageCache(this);
    }

    static String fuminImageCacheDir(Context context, boolean warn) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        if (!SDCardUtils.isSDCardEnable()) {
            if (warn) {
                Toasts.toasty_warning(context, "SD存储卡不可用");
            }
            return "";
        }
        String dir = SDCardUtils.getRootDirectoryPath() + File.separator + "Fumin" + File.separator + "cache_img";
        File cacheDir = new File(dir);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return dir;
    }

    static void cleanFuminImageCache(Context context) {
        String dir = fuminImageCacheDir(context, false);
        if (dir.isEmpty()) {
            return;
        }
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /** The label printer client of a screen that prints; the screen creates it with mCallback. */
    protected PrinterBridge api;
    private final Handler printerHandler = new Handler(Looper.getMainLooper());
    private LoadingDialog printerDialog;

    /**
     * Tells the user on the main thread when the printer connects or drops and how a print ended.
     */
    protected PrinterBridge.Listener mCallback = new PrinterBridge.Listener() {

        @Override
        public void onStateChange(final PrinterAddress address, PrinterState state) {
            switch (state) {
                case Connected:
                case Connected2:
                    printerHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onPrinterConnected(address);
                        }
                    });
                    break;
                case Disconnected:
                    printerHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onPrinterDisconnected();
                        }
                    });
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPrintProgress(PrinterAddress address, Object userData, CopyStatus state, Object extra) {
            switch (state) {
                case Success:
                    printerHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toasts.toasty_success(BaseActivity.this, "打印成功");
                            onPrintFinished();
                        }
                    });
                    break;
                case Failed:
                    printerHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toasts.toasty_err(BaseActivity.this, "打印失败");
                        }
                    });
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPrinterDiscovery(PrinterAddress address, PrinterNfcInfo nfcInfo) {
        }

        @Override
        public void onProgressInfo(AdapterEvent event, Object extra) {
        }
    };

    /** Runs on the main thread after a print has finished; a screen that waits for it overrides this. */
    protected void onPrintFinished() {
    }

    /** Remembers the connected printer under "print_mac" (as JSON) for the next opening. */
    private void onPrinterConnected(PrinterAddress address) {
        dismissPrinterDialog();
        Toasts.toasty_success(this, "连接成功!");
        SPUtils.putString(this, "print_mac", new Gson().toJson(address));
    }

    private void onPrinterDisconnected() {
        dismissPrinterDialog();
        Toasts.toasty_err(this, "连接失败");
    }

    private void dismissPrinterDialog() {
        if (printerDialog != null && printerDialog.isShowing()) {
            printerDialog.dismiss();
        }
    }

    /**
     * True when the printer is connected; otherwise tells the user it is not connected or still connecting.
     */
    public boolean isPrinterConnected() {
        PrinterState s = api.getPrinterState();
        if (null == s || s.equals(PrinterState.Disconnected)) {
            Toasts.toasty_err(this, "打印机未连接");
            return false;
        }
        if (s.equals(PrinterState.Connecting)) {
            Toasts.toasty_warning(this, "打印机正在连接...");
            return false;
        }
        return true;
    }

    /** Shows that the printer at the address is being connected, with a waiting dialog when asked. */
    public void onPrinterConnecting(PrinterAddress address, boolean dialog) {
        String name = address.shownName;
        String macWithName = "正在连接：[" + (TextUtils.isEmpty(name) ? address.macAddress : name) + "]";
        if (dialog) {
            if (printerDialog == null) {
                printerDialog = new LoadingDialog(this);
            }
            printerDialog.setMessage(macWithName).show();
        }
    }

    /** Prints the bitmap on the connected printer. */
    public void printQRcode(Bitmap bitmap) {
        Bundle extra = new Bundle();
        api.printBitmap(bitmap, extra);
    }

    /**
     * Asks for the Bluetooth permissions, then lists the paired printers in a popup and opens the one picked.
     */
    public void selectPrinterOnClick() {
        String[] perms = Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                ? new String[]{Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}
                : new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            ActivityCompat.requestPermissions(this, perms, 102);
            return;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (null == adapter) {
            Toasts.toasty_success(this, "当前设备不支持蓝牙！");
            return;
        }
        if (!adapter.isEnabled()) {
            Toasts.toasty_success(this, "蓝牙适配器未开启!");
            return;
        }
        final List<PrinterAddress> pairedPrinters = api.getAllPrinterAddresses(null);
        if (0 == pairedPrinters.size()) {
            Toasts.toasty_warning(this, "请进入蓝牙设置页面，与打印机进进行配对！");
            return;
        }
        TypeBluePop pop = new TypeBluePop(this, pairedPrinters);
        pop.setOnConfirmListener(new TypePay.PayConfirmListener() {
            @Override
            public void onConfirm(int pos) {
                PrinterAddress address = pairedPrinters.get(pos);
                if (null == address || !api.openPrinterByAddress(address)) {
                    onPrinterDisconnected();
                } else {
                    onPrinterConnecting(address, true);
                }
            }
        });
        pop.showPopupWindow();
    }
}
