package city.village.admin.cityvillage.ui_circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.CircleCommentAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.CircleApi;
import city.village.admin.cityvillage.api.FriendMessageApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.CircleMsgEntity;
import city.village.admin.cityvillage.bean.QuestOrNoteEntity;
import city.village.admin.cityvillage.bean.RefreshCircleDataEntity;
import city.village.admin.cityvillage.bean.UnReadEntity;
import city.village.admin.cityvillage.costomview.PopupWindowNougat;
import city.village.admin.cityvillage.ui_home.PolicyPublishActivity;
import city.village.admin.cityvillage.utils.Toasts;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * A circle's home: its cover and name, entries to its announcements, album, members and new
 * dynamics, and the list of its posts (like, open, delete own). The info icon opens
 * CircleInformationActivity, whose result RESULT_CIRCLE_CHANGED says whether the circle was
 * left/dissolved ("del") or changed ("upp"); the bottom bar posts a new dynamic to the circle.
 */
public class CircleDetailActivity extends BaseActivity implements CircleCommentAdapter.OnClickGreatListener,
        CircleCommentAdapter.OnHandlerItemListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener,
        View.OnClickListener {

    /**
     * Intent extra key of the circle id, as the opening screens put it.
     */
    public static final String CIRCLE_ID = "circleId";
    /**
     * Result code that CircleInformationActivity and CircleAnnouncementActivity return, with
     * "data" = "del" (circle gone), "upp" (changed) or anything else (nothing changed).
     */
    public static final int RESULT_CIRCLE_CHANGED = 6588;
    private static final int REQUEST_CIRCLE_INFO = 2001;
    private static final int REQUEST_ANNOUNCEMENT = 2002;
    /**
     * Message type of circle dynamics whose unread count the dynamics entry shows.
     */
    private static final String DYNAMIC_MESSAGE_TYPE = "2";

    ListView mLvDynamic;
    View mViewStatus;
    ImageView mImgBack;
    ImageView mImgCircleInfo;
    RelativeLayout mRelaTitle;
    RelativeLayout mRelaIssueCircleDynamic;

    private Context mContext;
    private String mCircleId;
    private CircleApi mCircleService;
    private FriendMessageApi mMessageService;
    private List<QuestOrNoteEntity.DataBean> mDynamicList;
    private CircleCommentAdapter mDynamicAdapter;
    private ImageView mImgCircleCover;
    private TextView mTvCircleName;
    private TextView mTvCircleDescription;
    private TextView mTvDynamicUnRead;
    private UnReadEntity mUnReadEntity;
    private PopupWindowNougat mPopupHandlerItem;
    private int mPage = 1;
    private boolean isBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_detail);
        ButterKnife.bind(this);
        mContext = this;
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarView(mViewStatus)
                .statusBarColor(R.color.write)
                .init();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mCircleId = getIntent().getStringExtra(CIRCLE_ID);
        mCircleService = ApiClient.getInstance().createService(CircleApi.class);
        mMessageService = ApiClient.getInstance().createService(FriendMessageApi.class);
        initData();
        loadCircleHead();
        loadDynamic(mPage);
    }

    private void initData() {
        // The header scrolls with the posts; list positions are therefore shifted by one.
        View head = LayoutInflater.from(mContext).inflate(R.layout.circle_detail_head_layout, mLvDynamic, false);
        mImgCircleCover = (ImageView) head.findViewById(R.id.mImgCircleCover);
        mTvCircleName = (TextView) head.findViewById(R.id.mTvCircleName);
        mTvCircleDescription = (TextView) head.findViewById(R.id.mTvCircleDescription);
        mTvDynamicUnRead = (TextView) head.findViewById(R.id.mTvDynamicUnRead);
        head.findViewById(R.id.mRelaAnnouncement).setOnClickListener(this);
        head.findViewById(R.id.mRelaPhotoAlbum).setOnClickListener(this);
        head.findViewById(R.id.mRelaCircleMember).setOnClickListener(this);
        head.findViewById(R.id.mRelaCircleDynamic).setOnClickListener(this);
        mLvDynamic.addHeaderView(head);
        mDynamicList = new ArrayList<>();
        mDynamicAdapter = new CircleCommentAdapter(mContext, mDynamicList);
        mDynamicAdapter.setOnClickGreatListener(this);
        mDynamicAdapter.setOnClickHandlerItemListener(this);
        mLvDynamic.setAdapter(mDynamicAdapter);
        mLvDynamic.setOnItemClickListener(this);
        mLvDynamic.setOnScrollListener(this);
    }

    /**
     * Loads the circle's name, cover and description into the header.
     */
    private void loadCircleHead() {
        mCircleService.circleMessage(mCircleId)
                .compose(ApiClient.<CircleMsgEntity>defaultSchedulers())
                .subscribe(new Subscriber<CircleMsgEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CircleMsgEntity entity) {
                        if (entity.isResult() && entity.getData() != null) {
                            mTvCircleName.setText(entity.getData().getName());
                            mTvCircleDescription.setText(entity.getData().getDescription());
                            Glide.with(CircleDetailActivity.this).load(ApiClient.getBaseUrl() + entity.getData().getImageUrl())
                                    .centerCrop().into(mImgCircleCover);
                        }
                    }
                });
        mMessageService.unReadMessageTotalSecend(DYNAMIC_MESSAGE_TYPE, mCircleId)
                .compose(ApiClient.<UnReadEntity>defaultSchedulers())
                .subscribe(new Subscriber<UnReadEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UnReadEntity unReadEntity) {
                        if (unReadEntity.isResult() && unReadEntity.getData() != null) {
                            mUnReadEntity = unReadEntity;
                            int num = unReadEntity.getData().getNotReadCount();
                            mTvDynamicUnRead.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
                            mTvDynamicUnRead.setText(num > 99 ? "99+" : String.valueOf(num));
                        }
                    }
                });
    }

    /**
     * Loads one page of the circle's posts and appends it; page 1 replaces the list.
     */
    private void loadDynamic(final int page) {
        mCircleService.circleCommentList(mCircleId, page)
                .compose(ApiClient.<QuestOrNoteEntity>defaultSchedulers())
                .subscribe(new Subscriber<QuestOrNoteEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(QuestOrNoteEntity entity) {
                        if (entity.isResult()) {
                            if (page == 1) {
                                mDynamicList.clear();
                            }
                            mDynamicList.addAll(entity.getData());
                            mDynamicAdapter.notifyDataSetChanged();
                        } else {
                            Toasts.toasty_warning(mContext, entity.getMessage());
                        }
                    }
                });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            case R.id.mImgCircleInfo:
                Intent infoIntent = new Intent(mContext, CircleInformationActivity.class);
                infoIntent.putExtra(CircleInformationActivity.CIRCLE_ID, mCircleId);
                startActivityForResult(infoIntent, REQUEST_CIRCLE_INFO);
                break;
            case R.id.mRelaIssueCircleDynamic:
                Intent issueIntent = new Intent(mContext, PolicyPublishActivity.class);
                issueIntent.putExtra(PolicyPublishActivity.WHERES, 1);
                issueIntent.putExtra(PolicyPublishActivity.IDS, mCircleId);
                issueIntent.putExtra(PolicyPublishActivity.INTO_TYPE, PolicyPublishActivity.INTO_CIRLCE_DETAIL);
                startActivity(issueIntent);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mRelaAnnouncement:
                Intent announcementIntent = new Intent(mContext, CircleAnnouncementActivity.class);
                announcementIntent.putExtra(CircleAnnouncementActivity.CIRCLE_ID_KEY, mCircleId);
                startActivityForResult(announcementIntent, REQUEST_ANNOUNCEMENT);
                break;
            case R.id.mRelaPhotoAlbum:
                startActivity(new Intent(mContext, CirclePhotoAlbumActivity.class)
                        .putExtra(CirclePhotoAlbumActivity.CIRCLE_KEY, mCircleId));
                break;
            case R.id.mRelaCircleMember:
                startActivity(new Intent(mContext, CircleFriendListActivity.class)
                        .putExtra(CircleFriendListActivity.CIRCLE_ID_KEY, mCircleId));
                break;
            case R.id.mRelaCircleDynamic:
                // The count has to have arrived: it carries the circle id the dynamics page reads.
                if (mUnReadEntity != null) {
                    startActivity(new Intent(mContext, CircleDynamicActivity.class)
                            .putExtra("CircleNuReadKey", mUnReadEntity));
                }
                break;
            case R.id.popupDelete:
                QuestOrNoteEntity.DataBean dataBean = (QuestOrNoteEntity.DataBean) v.getTag();
                if (dataBean != null) {
                    deleteDynamic(dataBean);
                }
                dismissPopupWindow();
                break;
            case R.id.popupReport:
                Toasts.toasty_success(mContext, "举报成功");
                dismissPopupWindow();
                break;
            case R.id.popupClear:
                dismissPopupWindow();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CIRCLE_CHANGED && data != null) {
            String change = data.getStringExtra("data");
            if (CircleInformationActivity.TYPE_DELETE.equals(change)) {
                // The user left or dissolved the circle: its page has nothing left to show.
                finish();
            } else if (CircleInformationActivity.TYPE_UPDATE_DATA.equals(change)) {
                loadCircleHead();
            }
        }
    }

    @Override
    public void onClickNice(final QuestOrNoteEntity.DataBean dataBean) {
        mCircleService.touchNiceCircle(dataBean.getId(), "")
                .compose(ApiClient.<BaseEntity>defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isResult()) {
                            // The like flips only once the server accepted it; the count never
                            // drops below 0.
                            dataBean.setGreate(!dataBean.isGreate());
                            dataBean.setGreatCount(dataBean.isGreate() ? dataBean.getGreatCount() + 1
                                    : Math.max(0, dataBean.getGreatCount() - 1));
                            mDynamicAdapter.notifyDataSetChanged();
                        } else {
                            Toasts.toasty_warning(mContext, baseEntity.getMessage());
                        }
                    }
                });
    }

    @Override
    public void handlerItem(QuestOrNoteEntity.DataBean dataBean, View headView) {
        View handlerLayout = LayoutInflater.from(mContext).inflate(R.layout.popup_handler_layout, null);
        mPopupHandlerItem = new PopupWindowNougat(handlerLayout, getScreenWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupHandlerItem.setFocusable(true);
        mPopupHandlerItem.setBackgroundDrawable(new BitmapDrawable());
        mPopupHandlerItem.setOutsideTouchable(true);
        mPopupHandlerItem.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackAlpha(mContext, 1.0f);
            }
        });
        mPopupHandlerItem.showAsDropDown(headView);
        setBackAlpha(mContext, 0.5f);
        handlerLayout.findViewById(R.id.popupCollect).setVisibility(View.GONE);
        View deleteView = handlerLayout.findViewById(R.id.popupDelete);
        deleteView.setTag(dataBean);
        // Only the author may delete a post.
        deleteView.setVisibility(dataBean.isMy() ? View.VISIBLE : View.GONE);
        deleteView.setOnClickListener(this);
        handlerLayout.findViewById(R.id.popupReport).setOnClickListener(this);
        handlerLayout.findViewById(R.id.popupClear).setOnClickListener(this);
    }

    private void dismissPopupWindow() {
        if (mPopupHandlerItem != null) {
            mPopupHandlerItem.dismiss();
        }
    }

    private void deleteDynamic(final QuestOrNoteEntity.DataBean dataBean) {
        mCircleService.deleteCircle(dataBean.getId())
                .compose(ApiClient.<BaseEntity>defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isResult()) {
                            Toasts.toasty_success(mContext, baseEntity.getMessage());
                            mDynamicList.remove(dataBean);
                            mDynamicAdapter.notifyDataSetChanged();
                            EventBus.getDefault().post("RefreshFindRecommendData");
                        } else {
                            Toasts.toasty_warning(mContext, baseEntity.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position - mLvDynamic.getHeaderViewsCount();
        if (index >= 0 && index < mDynamicList.size()) {
            startActivity(new Intent(mContext, ContentDetailActivity.class)
                    .putExtra("ContentIdKey", mDynamicList.get(index).getId())
                    .putExtra("IntoTypeKey", "IntoTypeCircleDetail"));
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        isBottom = firstVisibleItem + visibleItemCount == totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (isBottom && scrollState == SCROLL_STATE_IDLE && mDynamicList.size() >= mPage * 15) {
            mPage++;
            loadDynamic(mPage);
        }
    }

    /**
     * "RefCircleComment": a dynamic was posted, reload the posts; "RefCircleDetail": the cover
     * changed, reload the header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusData(String event) {
        switch (event) {
            case "RefCircleComment":
                mPage = 1;
                loadDynamic(mPage);
                break;
            case "RefCircleDetail":
                loadCircleHead();
                break;
        }
    }

    /**
     * A post's likes (type 1001) or comments (type 1002) changed on its detail page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefreshNiceAndComment(RefreshCircleDataEntity entity) {
        for (QuestOrNoteEntity.DataBean dataBean : mDynamicList) {
            if (dataBean.getId().equals(entity.getId())) {
                if (entity.getType() == 1001) {
                    dataBean.setGreate(entity.getChangeValue() > 0);
                    dataBean.setGreatCount(Math.max(0, dataBean.getGreatCount() + entity.getChangeValue()));
                } else if (entity.getType() == 1002) {
                    dataBean.setCommentCount(Math.max(0, dataBean.getCommentCount() + entity.getChangeValue()));
                }
                mDynamicAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
