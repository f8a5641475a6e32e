/*
 * Shows a user's card (avatar, name, address and phone) from a UserInfoEntity argument and lets
 * the viewer either send a friend request or add that user to a circle. The "where" argument picks
 * the action. With 1 or 2 the add button calls RelationApi.addFriend, and with 6 it calls
 * CircleApi.addCircleFriend using the "gropid" argument. On success the server message is shown as
 * a toast and the host activity finishes; on failure an error toast is shown. Tapping the card
 * opens PersonalCenterCardActivity for the same user id.
 */
package city.village.admin.cityvillage.ui_linkman;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.CircleApi;
import city.village.admin.cityvillage.api.RelationApi;
import city.village.admin.cityvillage.base.BaseFragment;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.UserInfoEntity;
import city.village.admin.cityvillage.ui_me.PersonalCenterCardActivity;
import city.village.admin.cityvillage.utils.GlideRoundTransform;
import city.village.admin.cityvillage.utils.Toasts;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.List;

import rx.Subscriber;

public class FriendBaseMessageFragment extends BaseFragment {
    private String TAG = this.getClass().getSimpleName();
    @BindView(R.id.search_botm_text)
    TextView search_botm_text;
    @BindViews({R.id.mans_name, R.id.mans_address, R.id.mans_tel})
    List<TextView> list_text;
    @BindView(R.id.mansdata_image)
    ImageView mansdata_image;
    private Context mContext;
    private RelationApi mContactsService;
    private CircleApi mNewsAndCircleService;
    /**
     * ids is the shown user's id and stays null when no entity was passed; gropid is set only when
     * where is 6.
     */
    private String ids,gropid;
    /**
     * Origin code: 1 and 2 send a friend request, 6 adds the user to a circle, and any other value
     * makes the add button do nothing.
     */
    private int wherer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_invite, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        Bundle bundle = getArguments();
        // The fragment must be created with arguments, since the bundle is used without a null
        // check.
        UserInfoEntity user_msg_entity = bundle.getParcelable("user_msg_entitys");
        wherer = bundle.getInt("where");
        if (wherer == 6){
            //圈子进入，获取圈子ID
            gropid = bundle.getString("gropid");
            search_botm_text.setText("圈子邀请好友");

        }
        // The avatar URL is the server base URL plus the entity's photo path; the image is
        // center-cropped, then rounded with a radius of 10.
        if (user_msg_entity != null) {
            //头像
            com.bumptech.glide.Glide.with(mContext)
                    .load(ApiClient.getBaseUrl()+user_msg_entity.getData().getPhoto())
                    .transform(new BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(mContext),
                            new GlideRoundTransform(mContext, 10.0F)})
                    .into(mansdata_image);
            //姓名、地址、电话
            list_text.get(0).setText(user_msg_entity.getData().getName());
            // The indexes follow the id order in @BindViews: 0 is mans_name, 1 is mans_address and
            // 2 is mans_tel.
            list_text.get(1).setText(user_msg_entity.getData().getAddress());
            list_text.get(2).setText(user_msg_entity.getData().getPhone());
            ids = user_msg_entity.getData().getId();
        }
        // The services are created before any click can use them.
        initData();
        return view;
    }

    private void initData() {
        mContactsService = ApiClient.getInstance().createService(RelationApi.class);
        mNewsAndCircleService = ApiClient.getInstance().createService(CircleApi.class);
    }
    /**
     * 圈子添加好友网络请求
     */
    private void invitCircleFriend() {
        // Sends the circle id from the arguments together with the shown user's id.
        mNewsAndCircleService.addCircleFriend(gropid, ids)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and other request failures show a generic message, while a
                        // server rejection shows the server's own message in onNext.
                        Toasts.toasty_err(mContext, "网络异常，请稍后再试");
                    }

                    @Override
                    public void onNext(BaseEntity respData) {
                        if (respData.isResult()) {
                            Toasts.toasty_success(mContext, respData.getMessage());
                            // The screen may have been left while the request was out.
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        } else {
                            Toasts.toasty_err(mContext, respData.getMessage());
                        }
                    }
                });
    }
    /**
     * 添加好友网络请求
     */
    private void invitFriend() {
        // Sends only the shown user's id.
        mContactsService.addFriend(ids)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_err(mContext, "网络异常，请稍后再试");
                    }

                    @Override
                    public void onNext(BaseEntity respData) {
                        if (respData.isResult()) {
                            Toasts.toasty_success(mContext, respData.getMessage());
                            // The screen may have been left while the request was out.
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        } else {
                            Toasts.toasty_err(mContext, respData.getMessage());
                        }
                    }
                });
    }

    @OnClick({R.id.mans_data_tianjia, R.id.mans_tuichu,})
    public void click(View view) {
        switch (view.getId()) {
            //添加好友
            case R.id.mans_data_tianjia:
                // Origins 1 and 2 both send a plain friend request.
                if (wherer == 1) {
                    invitFriend();
                }else if(wherer == 2){
                    invitFriend();
                }else if(wherer == 6){
                    //圈子中进入
                    invitCircleFriend();
                }
                break;
            //退出界面
            case R.id.mans_tuichu:
                // Closes the host activity without sending any request.
                getActivity().finish();
                break;
        }
    }

    @OnClick(R.id.item_invite_resl)
    public void clicks(){
        Intent intent=new Intent(getActivity(), PersonalCenterCardActivity.class);
        // The card opens for the same user id read from the argument entity, with "where" fixed at
        // 1.
        intent.putExtra("ids", ids);
        intent.putExtra("where", 1);
        startActivity(intent);
    }

}
