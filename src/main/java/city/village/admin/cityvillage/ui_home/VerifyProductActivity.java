/*
 * Lets a user look up a seed, fertilizer or pesticide record by its licence or registration number
 * and opens VerifyProductDetailActivity with the match. The launching intent's TYPE_KEY extra
 * picks one of three modes: onCreate uses it to set title, hint and button styling, and a query
 * click uses it to choose which query method runs. Each query uppercases the input, calls StoreApi
 * on ApiClient's default schedulers, and shows a LoadingDialog2 until a result or error arrives;
 * on a match it forwards the entity and finishes this screen. The scan button checks camera
 * permission before starting QrScanActivity, whose decoded text only fills the search field, so
 * the user still has to press query.
 */
package city.village.admin.cityvillage.ui_home;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.StoreApi;
import city.village.admin.cityvillage.application.CXYXApplication;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.ManureQueryEntity;
import city.village.admin.cityvillage.bean.PesticideQueryEntity;
import city.village.admin.cityvillage.bean.SeedQueryEntity;
import city.village.admin.cityvillage.dialog.LoadingDialog2;
import city.village.admin.cityvillage.ui_linkman.QrScanActivity;
import city.village.admin.cityvillage.utils.Toasts;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;
import rx.Subscription;

/**
 * 现场核对页面
 */
public class VerifyProductActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Extra key read from the data intent that QrScanActivity returns; the decoded text under it
     * is copied into the search field.
     */
    private static final String DECODE_QR = "codea";
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mImgBack)
    ImageView mImgBack;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mEditSearchKey)
    EditText mEditSearchKey;
    @BindView(R.id.mTvQuery)
    TextView mTvQuery;
    @BindView(R.id.mTvScan)
    TextView mTvScan;

    private Context mContext;
    /**
     * Intent extra key the caller must set to TYPE_SEED, TYPE_MANURE or TYPE_PESTICIDE; any other
     * value leaves the screen unstyled and makes a query click do nothing after showing the
     * loading dialog.
     */
    public static final String TYPE_KEY = "intoKeyActivity";
    public static final String TYPE_SEED = "Type_Seed";     //种子
    public static final String TYPE_MANURE = "Type_Manure"; //肥料
    public static final String TYPE_PESTICIDE = "Type_Pesticide"; //农药
    /**
     * Mode read once in onCreate from TYPE_KEY and reused on every query click to route to the
     * matching query method.
     */
    private String type;
    /**
     * Created fresh on each query click and dismissed by closeDialog from the subscriber
     * callbacks.
     */
    private LoadingDialog2 mLoadDialog;
    private StoreApi mIStoreAndVerifyService;
    /**
     * Holds the latest query so onDestroy can unsubscribe it if it is still running.
     */
    private Subscription mQuerySubscription;
    /**
     * Request code shared by the EasyPermissions camera request and the granted and denied
     * callbacks, which act only when it matches.
     */
    public final int OPEN_CAMERA_SCAN_REQUEST_CODE = 1029;

    /**
     * Request code for QrScanActivity; both the direct launch and the launch after permission is
     * granted use it, so onActivityResult handles either path.
     */
    private final int SCAN_REQUEST_CODE = 222; //扫描二维码跳转到QrScanActivity页面请求码

    private final String URL_PREFIX = "http";

    /**
     * Hands the system permission result to EasyPermissions, which calls back onPermissionsGranted
     * or onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Reached after the user accepts the camera request made from the scan button; it starts the
     * same scan screen the button starts when permission is already held.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == OPEN_CAMERA_SCAN_REQUEST_CODE) {
            startActivityForResult(new Intent(this, QrScanActivity.class), SCAN_REQUEST_CODE);
        }
    }

    /**
     * A denied camera request only shows a warning; the scan screen is not started.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == OPEN_CAMERA_SCAN_REQUEST_CODE) {
            Toasts.toasty_warning(this, "拒绝相机权限，可能会导致您不能使用产品追溯功能");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any returned data intent is read; an empty or missing
        // decoded string gives a warning instead of overwriting the field.
        if (SCAN_REQUEST_CODE == requestCode && data != null) {
            String code = data.getStringExtra(DECODE_QR);
            if (!TextUtils.isEmpty(code)) {
                mEditSearchKey.setText(code);
            } else {
                Toasts.toasty_warning(this, "未检测到数据");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_product_layout);
        ButterKnife.bind(this);
        mContext = this;

        //沉浸式状态栏
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.write)
                .statusBarDarkFont(true)
                .statusBarView(mViewStatus)
                .init();

        // Retrofit-style service used by all three query methods.
        mIStoreAndVerifyService = ApiClient.getInstance().createService(StoreApi.class);

        // The switch below needs this extra to be present.
        type = getIntent().getStringExtra(TYPE_KEY);
        switch (type) {
            case TYPE_SEED:     //种子查询
                // When CXYXApplication.isDebug is true the field is prefilled with a fixed number
                // so a query can be run at once; the same holds in the other two branches.
                if (CXYXApplication.isDebug) {
                    mEditSearchKey.setText("国审玉2015004");
                }
                mTvTitle.setText("种子查询");
                mEditSearchKey.setHint("请输入种子许可证编号");
                // 设置查询按钮drawable
                mTvQuery.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_seed_button));
                // 设置扫码按钮drawable
                mTvScan.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_scan_seed_button));
                // Each mode gives the scan button its own text colour to match its drawable.
                mTvScan.setTextColor(Color.parseColor("#ffa200"));
                break;
            case TYPE_MANURE:   //肥料查询
                if (CXYXApplication.isDebug) {
                    mEditSearchKey.setText("WP20080266");
                }
                mTvTitle.setText("肥料查询");
                mEditSearchKey.setHint("请输入肥料登记证号");
                // 设置查询按钮drawable
                mTvQuery.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_manure_button));
                // 设置扫码按钮drawable
                mTvScan.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_scan_manure_button));
                mTvScan.setTextColor(Color.parseColor("#35b87f"));
                break;
            case TYPE_PESTICIDE: //农药查询
                if (CXYXApplication.isDebug) {
                    mEditSearchKey.setText("PD20100213");
                }
                mTvTitle.setText("农药查询");
                mEditSearchKey.setHint("请输入农药登记证号");
                // 设置查询按钮
                mTvQuery.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_pesticide_button));
                // 设置扫码按钮
                mTvScan.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_scan_pesticide_button));
                mTvScan.setTextColor(Color.parseColor("#5bb4da"));
                break;
            default:
                break;
        }
    }

    /**
     * Bound through ButterKnife to the back arrow, the query button and the scan button.
     */
    @OnClick({R.id.mImgBack, R.id.mTvQuery, R.id.mTvScan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImgBack: //关闭页面
                finish();
                break;
            case R.id.mTvQuery://查询编号
                // Input is trimmed first, so a field of only spaces counts as empty and no request
                // is sent.
                String s = mEditSearchKey.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    Toasts.toasty_warning(this, "请输入查询编号");
                    return;
                }
                // The dialog is shown before the request starts and is closed by whichever of
                // onNext or onError runs first.
                mLoadDialog = new LoadingDialog2(this, "正在查询...");
                mLoadDialog.show();
                // Same mode values as in onCreate; the default branch starts no request, so the
                // dialog just shown stays open.
                switch (type) {
                    case TYPE_SEED:
                        querySeed(s);
                        break;
                    case TYPE_MANURE:
                        queryManure(s);
                        break;
                    case TYPE_PESTICIDE:
                        queryPesticide(s);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.mTvScan: //扫描查询
                // With camera permission already held the scanner opens straight away; otherwise
                // an explanation dialog is shown first.
                if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
                    startActivityForResult(new Intent(this, QrScanActivity.class), SCAN_REQUEST_CODE);
                } else {
                    // The permission request is made only after the user taps the dialog's single
                    // button; dismissing the dialog another way makes no request.
                    new AlertDialog.Builder(this)
                            .setTitle("此功能需要访问相机权限，用于扫描二维码")
                            .setNeutralButton("确认知晓", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    EasyPermissions.requestPermissions(VerifyProductActivity.this, getString(R.string.call_canmer), OPEN_CAMERA_SCAN_REQUEST_CODE, Manifest.permission.CAMERA);
                                }
                            })
                            .show();
                }
                break;
        }
    }

    // MARK:- 农药查询(根据登记证号进行查询)

    /**
     * 农药查询
     * @param searchStr 查询参数
     */
    private void queryPesticide(String searchStr) {
        // The input is uppercased before the request, for example "pd123" becomes "PD123".
        String id = searchStr.toUpperCase();
        mQuerySubscription = mIStoreAndVerifyService.queryVerifyPesticide(id)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<PesticideQueryEntity>() {
                    @Override
                    public void onNext(PesticideQueryEntity pesticideQueryEntity) {
                        // The dialog is closed before the result is examined, so it is gone on
                        // both the match and no-match paths.
                        closeDialog();
                        // Any non-null pesticide entity counts as a match; unlike the other two
                        // queries, no registry number is compared here.
                        if (pesticideQueryEntity != null) {
                            Intent intent = new Intent(mContext, VerifyProductDetailActivity.class);
                            intent.putExtra(VerifyProductDetailActivity.TYPE_KEY, VerifyProductDetailActivity.TYPE_VERIFY_PESTICIDE);
                            intent.putExtra(VerifyProductDetailActivity.DATA_KEY, pesticideQueryEntity);
                            startActivity(intent);
                            // Finishing means that going back from the detail screen returns past
                            // this search screen.
                            finish();
                        } else {
                            Toasts.toasty_warning(mContext, "暂无该产品信息");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Any failure, whether network or parsing, gives the same generic warning.
                        Toasts.toasty_warning(mContext, "数据错误，请稍后重试");
                        closeDialog();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    // MARK:- 肥料查询(根据登记证号进行查询)

    /**
     * 肥料查询
     * @param searchStr 查询参数
     */
    private void queryManure(String searchStr) {
        // Uppercased id sent to the service and also compared against each returned registry
        // number, so only exact uppercase matches are accepted.
        final String id = searchStr.toUpperCase();
        mQuerySubscription = mIStoreAndVerifyService.queryVerifyManure(id)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<ManureQueryEntity>() {
                    @Override
                    public void onNext(ManureQueryEntity manureQueryEntity) {
                        closeDialog();
                        // A missing info block means the number was not found.
                        if (manureQueryEntity.getInfo() != null) {
                            List<ManureQueryEntity.InfoBean.ListBean> newList = new ArrayList<>();
                            // Keeps only the entries whose registry equals the query id; the info
                            // list is replaced by the filtered list only when at least one entry
                            // matches.
                            for (ManureQueryEntity.InfoBean.ListBean listBean : manureQueryEntity.getInfo().getList()) {
                                if (listBean.getRegistry().equals(id)) {
                                    newList.add(listBean); // 过滤数据
                                    manureQueryEntity.getInfo().setList(newList);
                                }
                            }
                            // Both conditions are needed because the list is left unfiltered when
                            // nothing matches. Example: the query is "A1" and the service returns
                            // one entry "A10"; no entry passes the filter, the list keeps its one
                            // entry, and the registry check rejects it. Two exact matches also
                            // fail, since the size must be 1.
                            if (manureQueryEntity.getInfo().getList().size() == 1 && manureQueryEntity.getInfo().getList().get(0).getRegistry().equals(id)) {
                                Intent intent = new Intent(mContext, VerifyProductDetailActivity.class);
                                intent.putExtra(VerifyProductDetailActivity.TYPE_KEY, VerifyProductDetailActivity.TYPE_VERIFY_MANURE);
                                // The filtered entity, holding the single matching entry, is
                                // passed to the detail screen.
                                intent.putExtra(VerifyProductDetailActivity.DATA_KEY, manureQueryEntity);
                                startActivity(intent);
                                finish();
                            } else {
                                Toasts.toasty_warning(mContext, "暂无该产品信息");
                            }
                        } else {
                            Toasts.toasty_warning(mContext, "暂无该产品信息");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Toasts.toasty_warning(mContext, "数据错误，请稍后重试");
                        closeDialog();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    // MARK:- 种子查询(根据许可证号进行查询)

    /**
     * 种子查询
     * @param searchStr 查询参数
     */
    private void querySeed(String searchStr) {
        // Uppercased seed licence number, used both as the request argument and for the
        // exact-match filter below.
        final String id = searchStr.toUpperCase();
        mQuerySubscription = mIStoreAndVerifyService.queryVerifySeed(id)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<SeedQueryEntity>() {
                    @Override
                    public void onNext(SeedQueryEntity seedQueryEntity) {
                        closeDialog();
                        if (seedQueryEntity.getInfo() != null) {
                            List<SeedQueryEntity.InfoBean.ListBean> newList = new ArrayList<>();
                            // Same filtering as the fertilizer query: only entries whose registry
                            // equals the uppercased id are kept.
                            for (SeedQueryEntity.InfoBean.ListBean listBean : seedQueryEntity.getInfo().getList()) {
                                if (listBean.getRegistry().equals(id)) {
                                    newList.add(listBean); // 过滤数据
                                    seedQueryEntity.getInfo().setList(newList);
                                }
                            }
                            // Opens the detail screen only for exactly one entry that equals the
                            // id; an empty or unmatched result shows the not-found warning.
                            if (seedQueryEntity.getInfo().getList().size() == 1 && seedQueryEntity.getInfo().getList().get(0).getRegistry().equals(id)) {
                                Intent intent = new Intent(VerifyProductActivity.this, VerifyProductDetailActivity.class);
                                // Only the seed path also passes the searched id itself to the
                                // detail screen, along with the entity.
                                intent.putExtra(VerifyProductDetailActivity.SEARCH_ID, id);
                                intent.putExtra(VerifyProductDetailActivity.TYPE_KEY, VerifyProductDetailActivity.TYPE_VERIFY_SEED);
                                intent.putExtra(VerifyProductDetailActivity.DATA_KEY, seedQueryEntity);
                                startActivity(intent);
                                finish();
                            } else {
                                Toasts.toasty_warning(mContext, "暂无该产品信息");
                            }
                        } else {
                            Toasts.toasty_warning(mContext, "暂无该产品信息");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Toasts.toasty_warning(mContext, "数据错误，请稍后重试");
                        closeDialog();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Checks for null and showing state because a query callback may run when no dialog exists or
     * the dialog is already closed.
     */
    private void closeDialog() {
        if (null != mLoadDialog && mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }
    }

    /**
     * Every exit path, both the back arrow and the finish after a successful query, closes the
     * soft keyboard as well.
     */
    @Override
    public void finish() {
        super.finish();
        closeKeybord();
    }

    @Override
    protected void onDestroy() {
        // Cancels a query still in flight so its callbacks do not start activities or show toasts
        // after this screen is gone.
        if (mQuerySubscription != null && !mQuerySubscription.isUnsubscribed()) {
            mQuerySubscription.unsubscribe();
        }
        super.onDestroy();
        // Releases the ImmersionBar set up in onCreate for this activity.
        ImmersionBar.with(this).destroy();
    }
}
