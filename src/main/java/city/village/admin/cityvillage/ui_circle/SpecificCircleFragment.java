/*
 * Second step of circle creation. The user picks a visibility type and a switch state, then a new
 * circle is uploaded with the name, cover image path and type id passed in through the fragment
 * arguments. Choosing one of the three visibility options sets t_type, swaps the option images,
 * recolours the labels, rewrites the description and presets the switch. The finish button shows a
 * progress dialog and calls createCircle. That method reads the switch, builds a multipart
 * request, and on a confirmed success posts refresh events and closes the activity. The
 * subscription is kept so onDestroy can cancel an upload that has not finished.
 */
package city.village.admin.cityvillage.ui_circle;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.CircleApi;
import city.village.admin.cityvillage.base.BaseFragment;
import city.village.admin.cityvillage.bean.BaseBoleanEntity;
import city.village.admin.cityvillage.model.SwitchView;
import city.village.admin.cityvillage.ui_purchase_supply.DirectPurchaseActivity;
import city.village.admin.cityvillage.utils.Toasts;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.Subscription;

public class SpecificCircleFragment extends BaseFragment {

    /**
     * A one-element list; index 0 is the only switch.
     */
    @BindViews({R.id.circle2_switch})
    List<SwitchView> circle2_switch;
    /**
     * Index 0 is the private option, 1 the public option and 2 the not-public option; clicks swap
     * their drawables to mark the chosen one.
     */
    @BindViews({R.id.circle2_simi, R.id.circle2_gongkai, R.id.circle2_feigongkai})
    List<ImageView> list_img;
    /**
     * Index 1 holds the description text. Indexes 2 to 4 are the private, public and not-public
     * labels; the chosen one turns red and the others turn grey.
     */
    @BindViews({R.id.cricle2_111, R.id.miaoshu, R.id.circle2_tv1, R.id.circle2_tv2, R.id.circle2_tv3})
    List<TextView> list_text;
    @BindView(R.id.circle2_et)
    EditText circle2_et;
    /**
     * Circle name, local cover image path and type id, read from the arguments in onCreateView and
     * sent in createCircle.
     */
    private String names, img, type;
    private ProgressDialog progressDialog;
    private CircleApi mNewsAndCircleDataService;
    /**
     * The default 2 (not public) agrees with the switch being opened in onCreateView, just as the
     * not-public option opens it.
     */
    private int t_type = 2; // 1-私密  2-不公开   3-公开
    /**
     * Written only in createCircle, from the switch, just before the upload.
     */
    private int SWITCH = 0;// 开关状态：1 开启，0 关闭
    /**
     * Sent as the join mode field; it stays 0 in this fragment.
     */
    private int joinMode = 0;
    private Context mContent;
    private Subscription mCreateSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_creat_cir_2_fregment, container, false);
        ButterKnife.bind(this, view);
        mContent = getActivity();
        // The fragment must be created with arguments; the three strings are read once here.
        Bundle bundle = getArguments();
        mNewsAndCircleDataService = ApiClient.getInstance().createService(CircleApi.class);
        names = bundle.getString("CircleTypeName");
        img = bundle.getString("CircleCoverImage");
        type = bundle.getString("CircleTypeId");
        // The switch starts open, matching the default not-public type.
        circle2_switch.get(0).setOpened(true);
        return view;
    }

    @OnClick({R.id.cricle2_wancheng, R.id.cricle2_shangyibu, R.id.circle2_feigongkai, R.id.circle2_gongkai, R.id.circle2_simi})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.cricle2_wancheng:
                // The back key can cancel the dialog but touches outside it cannot. Cancelling
                // only closes the dialog; the upload keeps running until it finishes or onDestroy
                // unsubscribes.
                progressDialog = ProgressDialog.show(getActivity(), "请稍后", "正在上传，请稍后...", false);
                progressDialog.setCancelable(true);// 设置进度条是否可以按退回键取消
                // 设置点击进度对话框外的区域对话框不消失
                progressDialog.setCanceledOnTouchOutside(false);
                createCircle();
                break;
            case R.id.cricle2_shangyibu:
                // The previous-step button closes the host activity.
                getActivity().finish();
                break;
            case R.id.circle2_feigongkai:
                // Not public: type 2 with the switch opened.
                t_type = 2;
                list_img.get(0).setBackgroundResource(R.drawable.circle2_simi);
                list_img.get(1).setBackgroundResource(R.drawable.circle2_gongkai);
                list_img.get(2).setBackgroundResource(R.drawable.circle2_feigongkai);
                list_text.get(4).setTextColor(getResources().getColor(R.color.myred));
                list_text.get(2).setTextColor(getResources().getColor(R.color.btn_gray_pressed));
                list_text.get(3).setTextColor(getResources().getColor(R.color.btn_gray_pressed));
                list_text.get(1).setText("任何人都可以搜素到您的圈子,但只有成员能够观看发帖");
                circle2_switch.get(0).setOpened(true);
                break;
            case R.id.circle2_gongkai:
                // Public: type 3 with the switch closed.
                t_type = 3;
                list_img.get(0).setBackgroundResource(R.drawable.circle2_simi);
                list_img.get(1).setBackgroundResource(R.drawable.circle2_gongkai_click);
                list_img.get(2).setBackgroundResource(R.drawable.circle2_feigongkai_weidianji);
                list_text.get(3).setTextColor(getResources().getColor(R.color.myred));
                list_text.get(2).setTextColor(getResources().getColor(R.color.btn_gray_pressed));
                list_text.get(4).setTextColor(getResources().getColor(R.color.btn_gray_pressed));
                list_text.get(1).setText("任何人都可以搜索到您的圈子，任何人够可以观看发帖");
                circle2_switch.get(0).setOpened(false);
                break;
            case R.id.circle2_simi:
                // Private: type 1 with the switch opened.
                t_type = 1;
                list_img.get(0).setBackgroundResource(R.drawable.circle2_simi_click);
                list_img.get(1).setBackgroundResource(R.drawable.circle2_gongkai);
                list_img.get(2).setBackgroundResource(R.drawable.circle2_feigongkai_weidianji);
                list_text.get(2).setTextColor(getResources().getColor(R.color.myred));
                list_text.get(3).setTextColor(getResources().getColor(R.color.btn_gray_pressed));
                list_text.get(4).setTextColor(getResources().getColor(R.color.btn_gray_pressed));
                list_text.get(1).setText("私密圈子搜索不可见，只有群成员可观看发帖");
                circle2_switch.get(0).setOpened(true);
                break;
        }
    }

    private void createCircle() {

        // The switch is read when sending, so a change the user makes after the preset is
        // honoured: open sends "1", closed sends "0".
        if (circle2_switch.get(0).isOpened()) {
            SWITCH = 1;
        } else {
            SWITCH = 0;
        }
        MultipartBody.Part file = null;
        // With no image path the file part stays null and is passed as null.
        if (!TextUtils.isEmpty(img)) {
            File file1 = new File(img);
            RequestBody requestBody = ApiClient.canvertMultipartArguments(file1);
            file = MultipartBody.Part.createFormData("multipartFile", file1.getName(), requestBody);
        }
        // The arguments go in this order: file, name, switch, join mode, type id, visibility type
        // and the text typed in circle2_et.
        mCreateSubscription = mNewsAndCircleDataService
                .createCircle(
                        file,
                        ApiClient.canvertStrArguments(names),
                        ApiClient.canvertStrArguments(String.valueOf(SWITCH)),
                        ApiClient.canvertStrArguments(String.valueOf(joinMode)),
                        ApiClient.canvertStrArguments(type),
                        ApiClient.canvertStrArguments(String.valueOf(t_type)),
                        ApiClient.canvertStrArguments(circle2_et.getText().toString()))
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseBoleanEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error, a retry toast is shown and the dialog is closed.
                        Toasts.toasty_err(mContent, "连接错误,请重试");
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onNext(BaseBoleanEntity baseBoleanEntity) {
                        progressDialog.dismiss();
                        // A circle is created only when both result and data are true. In that
                        // case two refresh events are posted, the activity started with request
                        // code 1992 is finished, and then the host activity finishes. If data is
                        // false, or result is false, the server message is shown as a warning and
                        // the screen stays open.
                        if (baseBoleanEntity.isResult()) {
                            // Called for any response with result true, before the data flag is
                            // checked.
                            cleanFuminImageCache();
                            if (baseBoleanEntity.isData()) {
                                Toasts.toasty_success(mContent, baseBoleanEntity.getMessage());
                                EventBus.getDefault().post(DirectPurchaseActivity.REF_MY_CREATE_CIRCLE);
                                EventBus.getDefault().post("refreshCircleData");
                                getActivity().finishActivity(1992);
                                getActivity().finish();
                            } else {
                                Toasts.toasty_warning(mContent, baseBoleanEntity.getMessage());
                            }
                            progressDialog.dismiss();
                        } else {
                            Toasts.toasty_warning(mContent, baseBoleanEntity.getMessage());
                        }
                    }
                });
    }

    /**
     * Unsubscribing stops callbacks that would use the dialog and getActivity after the fragment
     * is destroyed.
     */
    @Override
    public void onDestroy() {
        if (mCreateSubscription != null && !mCreateSubscription.isUnsubscribed()) {
            mCreateSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
