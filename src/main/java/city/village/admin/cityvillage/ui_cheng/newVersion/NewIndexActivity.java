/*
 * Implements a home screen that shows today's unpaid amount and received weight and routes taps on
 * its tiles to other screens. onCreate binds the views, registers the activity with
 * ActivityManager and builds the WeighingApi service. onResume then calls getHomeInfo, whose
 * subscriber writes the two labels. The map tile checks location permission and, when the
 * permission is missing, shows a dialog and then requests it with code 2. The EasyPermissions
 * callbacks finish that flow by opening the map screen or warning the user.
 */
package city.village.admin.cityvillage.ui_cheng.newVersion;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.WeighingApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.ChengIndexInfo;
import city.village.admin.cityvillage.nearby.NearbyHomeActivity;
import city.village.admin.cityvillage.ui_cheng.PayItemActivity;
import city.village.admin.cityvillage.ui_cheng.PriceManagerActivity;
import city.village.admin.cityvillage.ui_cheng.SettingActivity;
import city.village.admin.cityvillage.ui_cheng.ShouHuoInfoActivity;
import city.village.admin.cityvillage.utils.ActivityManager;
import city.village.admin.cityvillage.utils.Toasts;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;

public class NewIndexActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.tv_shouhuo)
    TextView tvShouhuo;
    @BindView(R.id.tv_jine)
    TextView tvJine;
    /**
     * Created in onCreate. getHomeInfo only runs from onResume, which follows onCreate, so the
     * service is set before it is used.
     */
    private WeighingApi mChengService;

    private void getHomeInfo() {
        // Each call makes a new request and subscription. On error a warning toast appears and
        // both labels keep their earlier text.
        mChengService.getHomePageWeighingInfoByToday().compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<ChengIndexInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_warning(NewIndexActivity.this, "获取今日数据失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ChengIndexInfo chengIndexInfo) {
                        // Adds the yuan unit to the raw value, so an unpaid amount of 12.5 shows
                        // as "12.5元".
                        tvJine.setText(chengIndexInfo.getData().getUnPayAmount() + "元");
                        // Adds the jin unit in the same way, so a received weight of 30 shows as
                        // "30斤".
                        tvShouhuo.setText(chengIndexInfo.getData().getReceiveWeight() + "斤");
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_index);
        // Must run after setContentView so the bound views and the @OnClick targets exist in the
        // inflated layout.
        ButterKnife.bind(this);
        // Adds this activity to the app-wide ActivityManager singleton.
        ActivityManager.getInstance().addActivity(this);
        mChengService = ApiClient.getInstance().createService(WeighingApi.class);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Code 2 is the request code used by the map tile, so denials from other requests are
        // ignored here.
        if (requestCode == 2) {
            Toasts.toasty_warning(this, "您拒绝此权限导致此功能暂不可使用，您可以到程序管理授予定位权限");
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 2) {
            // Grant leads to the same destination as the branch where permission was already held.
            startActivity(new Intent(NewIndexActivity.this, NearbyHomeActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen as well as the first display, so the figures update
        // after the user comes back from the screens opened below.
        getHomeInfo();
    }

    /**
     * ButterKnife.bind in onCreate attaches these ten view IDs to this method. Each ID has its own
     * case below.
     */
    @OnClick({R.id.contact_service, R.id.ic_back, R.id.ll_shouhuo, R.id.ll_mingxi,
            R.id.ll_nonghu, R.id.ll_yingshou, R.id.ll_jiesuan, R.id.ll_ditu,
            R.id.ll_baojia, R.id.ll_shezhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.ll_ditu:
                String[] perms = {ACCESS_FINE_LOCATION};
                // If location is already granted the map opens at once. Otherwise the user sees an
                // explanation first and the system prompt only after that.
                if (EasyPermissions.hasPermissions(this, perms)) {
                    startActivity(new Intent(NewIndexActivity.this, NearbyHomeActivity.class));
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(NewIndexActivity.this);
                    builder.setTitle("此功能需要访问您的定位权限,用于展示地图上的货物信息")
                            .setNeutralButton("确认知晓", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // The result comes back through onPermissionsGranted or
                                    // onPermissionsDenied with code 2, which must match the check
                                    // in those callbacks.
                                    EasyPermissions.requestPermissions(NewIndexActivity.this, "请允许地址权限", 2, perms);

                                }
                            })
                            .show();
                }
                break;
            case R.id.ll_shouhuo:
                startActivity(new Intent(NewIndexActivity.this, NewWeightActivity.class));
                break;
            case R.id.ll_mingxi:
                startActivity(new Intent(NewIndexActivity.this, ShouHuoInfoActivity.class));
                break;
            case R.id.ll_nonghu:
                startActivity(new Intent(NewIndexActivity.this, NongHuActivity.class));
                break;
            case R.id.ll_yingshou:
                startActivity(new Intent(NewIndexActivity.this, NewTodayActivity.class));
                break;
            case R.id.ll_jiesuan:
                startActivity(new Intent(NewIndexActivity.this, PayItemActivity.class));
                break;
            case R.id.ll_baojia:
                startActivity(new Intent(NewIndexActivity.this, PriceManagerActivity.class));
                break;
            case R.id.ll_shezhi:
                startActivity(new Intent(NewIndexActivity.this, SettingActivity.class));
                break;
            case R.id.contact_service:
                XPopup.Builder saveLoadPopup = new XPopup.Builder(this);
                // Asks for confirmation before leaving the app, and the dialer opens only from
                // onConfirm.
                saveLoadPopup.asConfirm("联系客服", "将要拨打客服电话：12345678900， 是否确认？",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // ACTION_DIAL opens the dialer with the number already filled in
                                // but does not place the call, so no call permission is needed.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:12345678900"));
                                startActivity(intent);
                            }
                        }).show();
                break;
            // Reached only by an ID that is not in the @OnClick list, because every bound ID has a
            // case above.
            default:
                break;
        }
    }

}
