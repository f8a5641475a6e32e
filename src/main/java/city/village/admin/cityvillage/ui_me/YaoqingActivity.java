/*
 * Shows the user's own code from UserApi.getYaoqingma and lets them submit a typed code through
 * UserApi.setYaoqingma. onCreate binds the views, styles the status bar with ImmersionBar, wires
 * the back and confirm buttons, then starts the fetch. Both network calls go through
 * ApiClient.defaultSchedulers() and write their outcome into the same tvMyCode label. The submit
 * path shows the shared LoadingDialog before sending and dismisses it on either reply or error; on
 * success it overwrites the label with the submitted text.
 */
package city.village.admin.cityvillage.ui_me;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.UserApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.nearby.model.ApiResponse;
import city.village.admin.cityvillage.utils.LoadingDialog;
import city.village.admin.cityvillage.utils.Toasts;

import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class YaoqingActivity extends BaseActivity {
  private String TAG = YaoqingActivity.class.getSimpleName();

  private View mViewStatus;
  private ImageView myCollect_tuichu;
  private TextView myCollect_title;
  private ImageView myCollect_add, myCollect_find;

  private ListView myCollect_lv;

  // 定义Key
  public static final String COLLECT_KEY = "CollectKey";

  private LoadingDialog dialog;

  private UserApi mUserInfoService;

    private Button btnConfirm;
    private TextView tvMyCode;

  private EditText etYaoqing;

  /**
   * Runs before tvMyCode is found, which works because the label is only touched inside reply
   * callbacks. The confirm handler only checks for an empty field, so whitespace-only text still
   * goes to requestToPutYaoqing.
   */
  private void initEvent() {
    myCollect_tuichu.setOnClickListener(
        new View.OnClickListener() {
          public void onClick(View view) {
            finish();
          }
        });

      btnConfirm.setOnClickListener(
              new View.OnClickListener() {
                  public void onClick(View view) {
                      if (etYaoqing.getText().toString().isEmpty()) {
                          Toasts.toasty_warning(YaoqingActivity.this, "请输入邀请码");
                      } else {
                          // 添加邀请码
                          requestToPutYaoqing();
                      }
                  }
              });
  }

  private void requestKeyData() {
      ApiClient.getInstance()
              .createService(UserApi.class)
              .getYaoqingma()
              .compose(ApiClient.defaultSchedulers())
              .subscribe(
                      new Subscriber<ApiResponse<String>>() {
                          @Override
                          public void onError(Throwable e) {
                              // A failed fetch and a reply with null data end in the same
                              // placeholder text. After either, the label holds the code or the
                              // placeholder and is not left blank.
                              tvMyCode.setText("暂无邀请码");
                          }

                          @Override
                          public void onCompleted() {}

                          @Override
                          public void onNext(ApiResponse<String> baseEntity) {
                              if (baseEntity.getData() != null) {
                                  tvMyCode.setText("我的邀请码: " + baseEntity.getData());
                              } else {
                                  tvMyCode.setText("暂无邀请码");
                              }
                          }
                      });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main_my_yaoqing);
    // Service used by requestToPutYaoqing; it is created here, before any confirm click can reach
    // that method.
    mUserInfoService = ApiClient.getInstance().createService(UserApi.class);
    myCollect_tuichu = (ImageView) findViewById(R.id.myCollect_tuichu);
    mViewStatus = findViewById(R.id.mViewStatus);
    // init immersion bar
    ImmersionBar.with(this)
        .statusBarDarkFont(true)
        .titleBar(mViewStatus)
        .statusBarColor(R.color.write)
        .init();

      myCollect_title = (TextView) findViewById(R.id.myCollect_title);

      btnConfirm = (Button) findViewById(R.id.btn_confirm);
      etYaoqing = (EditText) findViewById(R.id.et_yaoqing);

    dialog = new LoadingDialog(this);
    initEvent();

      // Assigned after initEvent but before requestKeyData, whose callbacks are the first code to
      // write to it.
      tvMyCode = (TextView) findViewById(R.id.tv_my_code);

      // Started last so every view the reply callbacks write to is already bound.
      requestKeyData();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases the ImmersionBar set up in onCreate for this Activity.
    ImmersionBar.with(this).destroy();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

    public void requestToPutYaoqing() {
        // The dialog shown here is closed in both onNext and onError.
        dialog.show();
        Map<String, String> map = new HashMap<>(16);
        // The field text is sent as typed under the key "code", without trimming.
        map.put("code", etYaoqing.getText().toString());
        mUserInfoService.setYaoqingma(map).compose(ApiClient.defaultSchedulers()).subscribe(new Subscriber<BaseEntity>() {
            @Override
            public void onError(Throwable e) {
                Toasts.toasty_err(YaoqingActivity.this, "添加失败：" + e.getMessage());
                dialog.dismiss();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                dialog.dismiss();
                if (baseEntity.isResult()) {
                    Toasts.toasty_success(YaoqingActivity.this, "添加成功");
                    // The label is rebuilt from the field as it reads when the answer arrives, not
                    // from the map that was sent.
                    tvMyCode.setText("我的邀请码: "+etYaoqing.getText().toString());
                } else {
                    Toasts.toasty_err(YaoqingActivity.this, "添加失败：" + baseEntity.getMessage());
                }
            }
        });
    }

}
