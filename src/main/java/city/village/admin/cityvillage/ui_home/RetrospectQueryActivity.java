/*
 * Lets the user get a product traceability code by typing it or by scanning a QR code, and hands
 * it to RetrospectWebActivity with a flag that tells that screen how to build the page address.
 * Scanning first checks the camera permission through EasyPermissions. If the permission is
 * missing, a dialog explains why it is needed and then requests it, and the grant callback
 * launches QrScanActivity just as the direct path does. The scan comes back in onActivityResult,
 * where only text starting with "http" is forwarded, as a full address. A typed code is forwarded
 * as a query code, and both forwarding paths finish this screen after starting the web screen.
 */
package city.village.admin.cityvillage.ui_home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.application.CXYXApplication;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.ui_linkman.QrScanActivity;
import city.village.admin.cityvillage.utils.Toasts;

import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 产品追溯查询界面
 *
 */

public class RetrospectQueryActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mImgBack)
    ImageView mImgBack;
    @BindView(R.id.mTvScan)
    TextView mTvScan;
    @BindView(R.id.mTvQuery)
    TextView mTvQuery;
    @BindView(R.id.mEditRetrospect)
    EditText mEditRetrospect;

    /**
     * Request code for the camera permission; both EasyPermissions callbacks compare against it
     * and ignore any other request.
     */
    public final int OPEN_CAMERA_SCAN_REQUEST_CODE = 1029;
    /**
     * Request code for QrScanActivity; onActivityResult acts only when the returned code matches
     * this value.
     */
    private final int SCAN_REQUEST_CODE = 222;
    private String TAG = this.getClass().getSimpleName();
    private final String URL_PREFIX = "http";
    /**
     * Extra key under which the decoded scan text is read from the result intent.
     */
    private static final String DECODE_QR="codea";
    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() on every finish call, including the back button and both
        // forwarding paths.
        closeKeybord();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case SCAN_REQUEST_CODE:
                // Nothing is shown when the result carries no intent; resultCode is not checked,
                // so any returned intent is processed.
                if (data!=null) {
                    String stringExtra = data.getStringExtra(DECODE_QR);
                    if (!TextUtils.isEmpty(stringExtra)) {
                        if (stringExtra.startsWith(URL_PREFIX)) {

                            //http开头
                            Intent intent = new Intent(this, RetrospectWebActivity.class);
                            // WAY_CHANGE makes the web screen load the scanned text itself as the
                            // URL.
                            intent.putExtra(RetrospectWebActivity.WAY, RetrospectWebActivity.WAY_CHANGE);//修改Url
                            intent.putExtra(RetrospectWebActivity.CODE_VALUE, stringExtra);//传入二维码
                            startActivity(intent);
                            finish();
                        } else {
                            Toasts.toasty_warning(this, stringExtra + "-- 未能识别格式");
                        }
                    } else {
                        Toasts.toasty_warning(this, "未检测到数据");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retropect_query);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarView(mViewStatus).statusBarColor(R.color.write).init();
        // When the application debug flag is set, the input is prefilled with a fixed code so the
        // query can be run without typing.
        if (CXYXApplication.isDebug) {
            mEditRetrospect.setText("19796415191988361257");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial only warns; tapping scan again shows the explanation dialog and asks again.
        if (requestCode == OPEN_CAMERA_SCAN_REQUEST_CODE) {
            Toasts.toasty_warning(this, "拒绝相机权限，可能会导致您不能使用产品追溯功能");
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == OPEN_CAMERA_SCAN_REQUEST_CODE) {
            // Same launch as the direct path when the permission is already held, so the scan
            // result is handled in onActivityResult either way.
            Intent intent = new Intent(this, QrScanActivity.class);
            startActivityForResult(intent, SCAN_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the results to EasyPermissions is what triggers onPermissionsGranted and
        // onPermissionsDenied; without this call neither callback runs.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @OnClick({R.id.mImgBack, R.id.mTvScan, R.id.mTvQuery})
    public void onViewClicked(View view) {
        String trim;
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            case R.id.mTvScan:
                if (EasyPermissions.hasPermissions(this, android.Manifest.permission.CAMERA)) {
                    // Have permission
                    Intent intent = new Intent(this, QrScanActivity.class);
                    startActivityForResult(intent, SCAN_REQUEST_CODE);
                } else {
                    // Request one permission
                    new AlertDialog.Builder(this)
                            .setTitle("此功能需要访问相机权限，用于扫描二维码")
                            .setNeutralButton("确认知晓", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                                    // The system request is made only after the user acknowledges
                                    // the dialog, with the string resource as the rationale.
                                    EasyPermissions.requestPermissions(RetrospectQueryActivity.this, getString(R.string.call_canmer), OPEN_CAMERA_SCAN_REQUEST_CODE, android.Manifest.permission.CAMERA);
                                }
                            })
                            .show();
                }
                break;
            case R.id.mTvQuery:
                // Trimming makes whitespace-only input count as empty, and "  123 " is sent as
                // "123".
                trim = mEditRetrospect.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    Toasts.toasty_warning(this, "请您输入追溯码");
                } else {
                    Intent intent = new Intent(this, RetrospectWebActivity.class);
                    // WAY_FINAL makes the web screen append the code to the server base address as
                    // a query parameter.
                    intent.putExtra(RetrospectWebActivity.WAY, RetrospectWebActivity.WAY_FINAL);
                    intent.putExtra(RetrospectWebActivity.CODE_VALUE, trim);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }
}
