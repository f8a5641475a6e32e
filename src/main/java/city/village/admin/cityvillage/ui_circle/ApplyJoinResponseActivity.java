/*
 * Shows one circle's name and image and lets the user either ask to join it or, when opened with
 * type 3, accept a pending join request. onCreate reads the ids from the intent and loads the
 * circle details. Any failure in that load clears mCircleIsExist, which turns the join button into
 * a plain close. Both network actions report success by posting string events on the default
 * EventBus and then finishing, and the accept path also returns the item id to the caller. The
 * reject button only closes the screen and sends nothing.
 */
package city.village.admin.cityvillage.ui_circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.CircleApi;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.CircleMsgEntity;
import city.village.admin.cityvillage.utils.Toasts;

import com.bumptech.glide.Glide;

import rx.Subscriber;

/**
 * 功能描述：申请加入圈子响应页面
 */
public class ApplyJoinResponseActivity extends AppCompatActivity {
    /**
     * 主键
     */
    public static final String MAIN_ID = "code";
    /**
     * Intent extra key for the circle id; when this extra is absent or empty, loadCircleData falls
     * back to the id stored under MAIN_ID.
     */
    public static final String CIRCLE_ID_KEY = "CircleIDKey";
    /**
     * Intent extra key for a status string, read only when types is 3.
     */
    public static final String STATYS = "stays";
    /**
     * Intent extra key for the mode: 3 means accepting a request, while any other value or a
     * missing key (read as 1) means applying to join.
     */
    public static final String TYPES = "types";
    /**
     * Event string posted after agreeJoin succeeds.
     */
    public static final String AGREE_REQUEST = "agreeRequest";
    /**
     * Event string posted after applyJoinCircle succeeds, together with "refres_serch_result".
     */
    public static final String REQUEST_APPLY_OK = "Request_Apply_circle_ok";

    @BindView(R.id.add_circle_name1)
    TextView add_circle_name1;//圈子名称

    @BindView(R.id.iamgesss)
    ImageView iamgesss;//圈子图片

    @BindView(R.id.jujue_c)
    ImageView jujue_c;//拒绝
    @BindView(R.id.tongyi_c)
    ImageView tongyi_c;//同意
    private String ids;
    private String circleID;

    private Context mContext;

    private String itemId;


    private CircleApi mNewsDataService;    //请求的接口
    /**
     * Starts true, so a click that comes before the circle answer arrives still tries to apply.
     */
    private boolean mCircleIsExist = true;//圈子是否存在 true表示存在 false表示不存在
    /**
     * Kept as a field so that clicks can read the types extra again.
     */
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cir_invite_);
        ButterKnife.bind(this);
        mContext = this;
        mNewsDataService = ApiClient.getInstance().createService(CircleApi.class);
        intent = getIntent();
        ids = intent.getStringExtra(MAIN_ID);
        //圈子id
        circleID = intent.getStringExtra(CIRCLE_ID_KEY);
        itemId = intent.getStringExtra("ItemID");
        int types = intent.getIntExtra(TYPES, 1);
        // In accept mode the agree button gets its own drawable, and a status of "S" (the same
        // value agreeJoin submits) hides both buttons.
        if (types == 3) {
            tongyi_c.setBackgroundResource(R.drawable.apply_add_circle_tognyi);
            String stay = intent.getStringExtra(STATYS);
            if ("S".equals(stay)) {
                tongyi_c.setVisibility(View.GONE);
                jujue_c.setVisibility(View.GONE);
            }
        }
        loadCircleData();
    }

    /*
     * 监听方法
     * */
    @OnClick({R.id.fragcir_tuichu, R.id.jujue_c, R.id.tongyi_c})
    public void clicks(View view) {
        switch (view.getId()) {
            //退出
            case R.id.fragcir_tuichu:
                finish();
                break;
            // Rejecting makes no server call; it only closes the screen.
            case R.id.jujue_c://拒绝
                finish();
                break;
            case R.id.tongyi_c://同意
                //类型为3时同意加入申请
                if (intent.getIntExtra(TYPES, 1) == 3) {
                    agreeJoin(ids);
                } else {
                    // A circle that failed to load is never applied to; in that case the button
                    // just closes the screen.
                    if (mCircleIsExist) {
                        applyJoinCircle(ids);
                    } else {
                        finish();
                    }

                }
                break;
        }
    }

    /**
     * 功能描述 申请加入圈子
     */
    private void applyJoinCircle(String agriCircleID) {
        mNewsDataService.applyJoinCircle(agriCircleID).compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_err(mContext, "申请加入圈子失败，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // Only a true result posts the events and closes the screen; a false one
                        // shows the server message and keeps the screen open.
                        if (baseEntity.isResult()) {
                            //申请加入圈子成功
                            org.greenrobot.eventbus.EventBus.getDefault().post(REQUEST_APPLY_OK);
                            //发送更改状态的命令
                            org.greenrobot.eventbus.EventBus.getDefault().post("refres_serch_result");
                            Toasts.toasty_success(mContext, baseEntity.getMessage());
                            finish();
                        } else {
                            Toasts.toasty_err(mContext, baseEntity.getMessage());
                        }
                    }
                });
    }

    /**
     * 加载圈子数据
     */
    private void loadCircleData() {
        // Uses circleID when it has text, else ids. For example, with no CircleIDKey extra, the id
        // under "code" is queried.
        mNewsDataService.circleMessage(TextUtils.isEmpty(circleID) ? ids : circleID)
                .compose(ApiClient.defaultSchedulers()).subscribe(new Subscriber<CircleMsgEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The error path, a missing data object and a false result all clear the flag and
                // show the same message.
                mCircleIsExist = false;
                Toasts.toasty_err(mContext, "圈子信息不存在");
            }

            @Override
            public void onNext(CircleMsgEntity circleMessageInfos) {
                if (circleMessageInfos.isResult()) {
                    if (circleMessageInfos.getData() != null) {
                        CircleMsgEntity.DataBean data = circleMessageInfos.getData();
                        add_circle_name1.setText(data.getName());
                        // The image path is appended to the server base URL, loaded at 300 by 300, and
                        // replaced by a fallback drawable on error.
                        Glide.with(mContext).load(ApiClient.getBaseUrl() + data.getImageUrl())
                                .override(300, 300).centerCrop().error(R.drawable.backgroud).into(iamgesss);
                    } else {
                        mCircleIsExist = false;
                        Toasts.toasty_err(mContext, "圈子信息不存在");
                    }
                } else {
                    mCircleIsExist = false;
                    Toasts.toasty_err(mContext, "圈子信息不存在");
                }
            }
        });
    }

    /**
     * 功能描述 同意申请加入圈子
     */
    private void agreeJoin(String agriCircleID) {
        // Sends ids with the status "S" to accept the pending request.
        mNewsDataService.agreeJoinCircle(agriCircleID, "S").compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_err(mContext, "同意申请失败，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseEntity enterCircleFromIdEntity) {
                        //如果成功则需要刷新该圈子，将存进来的数据传回去
                        if (enterCircleFromIdEntity.isResult()) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(AGREE_REQUEST);
                            // Result code 1 with the ItemID extra is set before finish so the
                            // calling screen receives it; itemId is null if that extra was absent.
                            setResult(1, new Intent().putExtra("ItemID", itemId));
                            finish();
                            Toasts.toasty_success(mContext, enterCircleFromIdEntity.getMessage());
                        } else {
                            Toasts.toasty_err(mContext, enterCircleFromIdEntity.getMessage());
                        }
                    }
                });
    }

}
