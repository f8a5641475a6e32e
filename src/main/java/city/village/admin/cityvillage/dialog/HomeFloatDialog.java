/*
 * Shows a full-screen shortcut dialog over the home screen: a background bitmap, an optional QR
 * code image, today's date with its weekday, and a set of entries that each open another activity.
 * The constructor casts its context to MainActivity and its fragment to HomeFragment. onClick uses
 * the activity's isLogin() to gate the publish, add-friend and scan entries. Scanning needs the
 * camera permission, which is requested through the fragment with
 * FLOAT_DIALOG_SCANF_CARMER_REQUEST_CODE. The dialog stays open while it waits, and openCamera
 * continues into the scan screen and dismisses the dialog when it is given that same code.
 */
package city.village.admin.cityvillage.dialog;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.mainactivity.MainActivity;
import city.village.admin.cityvillage.mainactivity.ProductSelectActivity;
import city.village.admin.cityvillage.mainfragment.HomeFragment;
import city.village.admin.cityvillage.ui_home.RetrospectQueryActivity;
import city.village.admin.cityvillage.ui_home.TechnologyConsultActivity;
import city.village.admin.cityvillage.ui_home.VerifyProductActivity;
import city.village.admin.cityvillage.ui_linkman.InviteFriendActivity;
import city.village.admin.cityvillage.ui_me.LoginActivity;
import city.village.admin.cityvillage.utils.Toasts;

import java.util.Calendar;

import pub.devrel.easypermissions.EasyPermissions;

public class HomeFloatDialog extends Dialog implements View.OnClickListener {

    /**
     * Background picture for mImgBack; when null, the image view keeps whatever the layout gives
     * it.
     */
    private Bitmap mBitmap;
    private ImageView mImgBack, ivQrcode;
    private TextView mTvDay, mTvWeek, mTvYearAndMonth;
    private Context mContext;
    private MainActivity mainActivity;

    private HomeFragment mHomeFragment;
    /**
     * Optional QR code picture; null hides ivQrcode entirely instead of leaving an empty slot.
     */
    private Bitmap qrImage;
    /**
     * The permission result is delivered to the fragment, and openCamera only reacts when it
     * receives this same value, so the two must stay in sync.
     */
    public static final int FLOAT_DIALOG_SCANF_CARMER_REQUEST_CODE = 901;//扫一扫需要申请权限的requesCode


    /**
     * The context must be a MainActivity and the fragment a HomeFragment, otherwise the casts
     * throw ClassCastException at construction time.
     */
    public HomeFloatDialog(@NonNull Context context, int themeResId, Bitmap mBitmap, Bitmap qrImage, Fragment fragment) {
        super(context, themeResId);
        this.mBitmap = mBitmap;
        this.qrImage = qrImage;
        this.mContext = context;
        this.mainActivity = (MainActivity) context;
        this.mHomeFragment = (HomeFragment) fragment;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.dialog_home_floatbutton);
        // initView looks views up in the content just set, so it has to run after setContentView.
        initView();

        if (null != mBitmap) {
            mImgBack.setImageBitmap(mBitmap);
        }

        if (null != qrImage){
            ivQrcode.setVisibility(View.VISIBLE);
            ivQrcode.setImageBitmap(qrImage);
        }else {
            ivQrcode.setVisibility(View.GONE);
        }



        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so March comes back as 2 and becomes 3 here.
        int moth = instance.get(Calendar.MONTH) + 1;//0 1月，1 2月.....11 12月
        int day = instance.get(Calendar.DATE);

        String weekDay = "";
        // Example: Sunday gives 1, minus one is 0, which is remapped to 7; Wednesday gives 4 and
        // becomes 3, so the result runs Monday 1 to Sunday 7.
        int weekNum = instance.get(Calendar.DAY_OF_WEEK);//周日为1，周一为2……周六为7，与每周第一天的设置无关
        // 转换为周一为1……周日为7
        weekNum = weekNum - 1;
        if (weekNum == 0) {
            weekNum = 7;
        }

        // Pads single-digit days, so day 5 shows as "05" and day 12 as "12".
        mTvDay.setText(day < 10 ? "0" + day : String.valueOf(day));
        // Pads the month the same way and appends the year, so month 3 shows as "03/" followed by
        // the four-digit year.
        mTvYearAndMonth.setText(moth < 10 ? "0" + moth + "/" + year : moth + "/" + year);
        // weekNum is always in 1..7 after the remapping above, so exactly one case sets the
        // weekday label.
        switch (weekNum) {
            case 1:
                weekDay = "星期一";
                mTvWeek.setText(weekDay);
                break;
            case 2:
                weekDay = "星期二";
                mTvWeek.setText(weekDay);
                break;
            case 3:
                weekDay = "星期三";
                mTvWeek.setText(weekDay);
                break;
            case 4:
                weekDay = "星期四";
                mTvWeek.setText(weekDay);
                break;
            case 5:
                weekDay = "星期五";
                mTvWeek.setText(weekDay);
                break;
            case 6:
                weekDay = "星期六";
                mTvWeek.setText(weekDay);
                break;
            case 7:
                weekDay = "星期日";
                mTvWeek.setText(weekDay);
                break;
        }
    }

    /**
     * Binds the date and image views and routes the close button and all eight shortcut containers
     * to this dialog's onClick.
     */
    private void initView() {
        mImgBack = findViewById(R.id.mImgBack);
        mTvDay = findViewById(R.id.mTvDay);
        mTvWeek = findViewById(R.id.mTvWeek);
        mTvYearAndMonth = findViewById(R.id.mTvYearAndMonth);
        ivQrcode = findViewById(R.id.iv_qrcode);
        findViewById(R.id.mImgCloseDialog).setOnClickListener(this);
        findViewById(R.id.mRelaTechnologyonsult).setOnClickListener(this);
        findViewById(R.id.mRelaIssueSupply).setOnClickListener(this);
        findViewById(R.id.mRelaAddFriend).setOnClickListener(this);
        findViewById(R.id.mRelaQrScan).setOnClickListener(this);
        findViewById(R.id.mRelaPesticide).setOnClickListener(this);
        findViewById(R.id.mRelaSeed).setOnClickListener(this);
        findViewById(R.id.mRelaManure).setOnClickListener(this);
        findViewById(R.id.mRelaRetrospect).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImgCloseDialog://退出Dialog
                dismiss();
                break;
            case R.id.mRelaTechnologyonsult://技术咨询
                Intent intentOrder = new Intent(mContext, TechnologyConsultActivity.class);
                mContext.startActivity(intentOrder);
                dismiss();
                break;
            case R.id.mRelaIssueSupply://发布供应
                // Publishing needs a login; the dialog is dismissed only after the product screen
                // starts, and it stays open behind the login screen otherwise.
                if (mainActivity.isLogin()) {
                    mContext.startActivity(new Intent(mContext, ProductSelectActivity.class).putExtra("add_where", 3));
                    dismiss();
                } else {
                    gotoLogin();
                }
                break;
            case R.id.mRelaAddFriend://添加好友
                // Unlike publishing, this entry dismisses the dialog in both branches, including
                // after redirecting to login.
                if (mainActivity.isLogin()) {
                    Intent intent = new Intent(mContext, InviteFriendActivity.class);
                    intent.putExtra("codes", 1);
                    mContext.startActivity(intent);
                } else {
                    gotoLogin();
                }
                dismiss();
                break;
            case R.id.mRelaQrScan://扫一扫
                // Scanning needs both a login and the camera permission; when permission is
                // granted already, it goes straight to the invite screen with codes 7.
                if (mainActivity.isLogin()) {
                    if (!EasyPermissions.hasPermissions(mContext, Manifest.permission.CAMERA)) {
                        // Shows an explanation first, and its button triggers the actual request
                        // through the fragment so the result reaches the fragment's permission
                        // callback. The dialog is left open here so openCamera can dismiss it
                        // later.
                        new AlertDialog.Builder(mContext)
                                .setTitle("扫一扫功能需要调起您的相机，如果拒绝将不能使用此功能，用于扫描二维码，添加联系人")
                                .setNeutralButton("确认知晓", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        EasyPermissions.requestPermissions(mHomeFragment, mContext.getString(R.string.call_canmer), FLOAT_DIALOG_SCANF_CARMER_REQUEST_CODE, Manifest.permission.CAMERA);
                                    }
                                }).show();
                    } else {
                        mContext.startActivity(new Intent(mContext, InviteFriendActivity.class).putExtra("codes", 7));
                        dismiss();
                    }
                } else {
                    gotoLogin();
                }
                break;
            case R.id.mRelaPesticide://农药
                // Pesticide, seed and manure all open VerifyProductActivity and differ only by the
                // intoKeyActivity string they pass.
                Intent intent = new Intent(mContext, VerifyProductActivity.class);
                intent.putExtra("intoKeyActivity", "Type_Pesticide");
                mContext.startActivity(intent);
                dismiss();
                break;
            case R.id.mRelaSeed://种子
                Intent intentSeed = new Intent(mContext, VerifyProductActivity.class);
                intentSeed.putExtra("intoKeyActivity", "Type_Seed");
                mContext.startActivity(intentSeed);
                dismiss();
                break;
            case R.id.mRelaManure://肥料
                Intent intentManure = new Intent(mContext, VerifyProductActivity.class);
                intentManure.putExtra("intoKeyActivity", "Type_Manure");
                mContext.startActivity(intentManure);
                dismiss();
                break;
            case R.id.mRelaRetrospect://产品溯源
                // Product traceability needs no login.
                mContext.startActivity(new Intent(mContext, RetrospectQueryActivity.class));
                dismiss();
                break;
        }
    }


    /**
     * Warns and opens the login screen without dismissing this dialog; each caller decides whether
     * to dismiss.
     */
    private void gotoLogin() {
        Toasts.toasty_warning(mContext, "您还未登录，请先登录账户");
        mContext.startActivity(new Intent(mContext, LoginActivity.class));
    }


    /**
     * Continues the scan path after the camera permission is granted; any other request code is
     * ignored and the dialog stays open.
     */
    public void openCamera(int requestCode) {
        if (requestCode == FLOAT_DIALOG_SCANF_CARMER_REQUEST_CODE) {
            mContext.startActivity(new Intent(mContext, InviteFriendActivity.class).putExtra("codes", 7));
            dismiss();
        }
    }
}
