/*
 * Shows a paged, pull-to-refresh recommendation feed that mixes post notes, circle lists and
 * expert lists, loaded through CircleApi and RelationApi. onCreateView binds the views, registers
 * with EventBus, builds the adapter over xList and loads page 1. The scroll listener asks for the
 * next page when scrolling stops at the last row, and a swipe refresh clears xList and starts
 * again at page 1. Adapter clicks either open other screens behind a login check, or call the
 * server and then patch the matching entries in xList before notifying the adapter. Joining a
 * circle posts a FindCardRefreshEntity that this fragment receives itself, and EventBus events
 * update the feed, likes and comment counts.
 */
package city.village.admin.cityvillage.mainfragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.FindRecommendAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.CircleApi;
import city.village.admin.cityvillage.api.RelationApi;
import city.village.admin.cityvillage.base.BaseFragment;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.FindCardRefreshEntity;
import city.village.admin.cityvillage.bean.FindRecommendEntity;
import city.village.admin.cityvillage.bean.RefreshCircleDataEntity;
import city.village.admin.cityvillage.costomview.PopupWindowNougat;
import city.village.admin.cityvillage.ui_circle.CircleApplyActivity;
import city.village.admin.cityvillage.ui_circle.CircleDetailActivity;
import city.village.admin.cityvillage.ui_circle.ContentDetailActivity;
import city.village.admin.cityvillage.ui_me.LoginActivity;
import city.village.admin.cityvillage.ui_me.PersonalCenterCardActivity;
import city.village.admin.cityvillage.utils.Toasts;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * <p>
 * 推荐Fragment
 */
public class FindRecommendFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        FindRecommendAdapter.OnRecommendListener, FindRecommendAdapter.OnDynamicBaseDataClickListener,
        FindRecommendAdapter.OnContentItemClickListener, FindRecommendAdapter.OnHandlerMoreListener, View.OnClickListener {

    /**
     * Bound in onCreateView and cleared again by unbinder in onDestroyView, so late network
     * callbacks must not assume the views still exist.
     */
    @BindView(R.id.mRecyclerRecommend)
    RecyclerView mRecyclerRecommend;
    @BindView(R.id.mSwipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;

    /**
     * Membership or follow states as returned by getIsAdd and isAdd: "0" not joined, "2" applied,
     * "3" joined or followed; circle and expert clicks branch on these exact strings.
     */
    public static final String UN_FOLLOW_JOIN = "0";
    public static final String APPLY_JOIN = "2";
    public static final String FOLLOW_JOIN_OK = "3";


    /**
     * Compared with the data string of a successful join reply; a match means the circle card is
     * marked joined and removed from its list instead of marked as applied.
     */
    private static final String JOIN_LATER_DELETE = "true";


    /**
     * Row type codes; only TYPE_RECOMMEND_CIRCLE is checked in this class, when a circle card
     * update is applied.
     */
    public static final int TYPE_HOT_CIRCLE_DYNAMIC = 1;
    public static final int TYPE_RECOMMEND_CIRCLE = 2;
    public static final int TYPE_RECOMMEND_EXPERT = 3;
    /**
     * Page number of the last page requested: 1 after a refresh, raised by one at each bottom
     * stop, and lowered again if that request fails.
     */
    private int mCurrPage = 1;
    private Context mContext;
    private FindRecommendAdapter mFindRecommendAdapter;
    private CircleApi mNewsAndCircleData;
    private RelationApi mContactsService;
    /**
     * Backing list handed to the adapter at construction; every add, remove or field change here
     * is followed by a notify call so the rows match.
     */
    private List<FindRecommendEntity.DataBean> xList;
    /**
     * Written on each scroll event and read when scrolling goes idle, to decide whether another
     * page should be loaded.
     */
    private boolean isBottom;
    /**
     * Intent extra keys for the personal card screen; WHERE carries IS_MY for followed experts and
     * NO_SELF for other users.
     */
    public static final String USER_ID = "ids";
    public static final String WHERE = "where";
    public static final int IS_MY = 2;
    public static final int NO_SELF = 1;
    Unbinder unbinder;

    /**
     * String event names; only REFRESH_RECOMMEND_DATA is handled by eventBusData here.
     */
    public static final String REFRESH_RECOMMEND_DATA = "RefreshFindRecommendData";
    public static final String REFRESH_CIRCLE_RECOMMEND = "RefreshCircleRecommendData";

    /**
     * Intent extra keys that carry circle details to the circle detail and circle apply screens.
     */
    public static final String ARTICLE_COUNT = "ArticleCount";
    public static final String MEMBER_NUM = "MemberNum";
    public static final String CURRENT_STATE = "CurrState";
    public static final String CIRCLE_NAME = "CircleName";
    public static final String CIRCLE_IMAGE_URL = "CircleImageUrl";
    public static final String CIRCLE_ID = "circleId";
    //handler菜单
    private View mHandlerLayout;
    /**
     * Replaced with a new popup each time the more menu opens, so dismissPopupWindow only ever
     * closes the latest one.
     */
    private PopupWindowNougat mPopupHandlerItem;
    //滚动监听
    private ScrollDirectionListener onFindRecommendScrollDirectionListener;

    /**
     * Order matters: initData creates the services, xList and adapter that loadRecommendData
     * relies on, and registration comes first so events are not missed while page 1 loads.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.fragment_find_recommend_layout, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        mContext = getActivity();
        // The registration check avoids a double register when the view is recreated while the
        // fragment instance, still registered until onDestroy, survives.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        loadRecommendData(mCurrPage);
        return mRootView;
    }


    /**
     * Unregisters in onDestroy, not onDestroyView, so the fragment keeps receiving events while
     * its view is torn down and rebuilt.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; callbacks later check mSwipeRefresh for null because of
        // this.
        unbinder.unbind();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mSwipeRefresh.setColorSchemeResources(R.color.myred, R.color.circle, R.color.end_color);
        mNewsAndCircleData = ApiClient.getInstance().createService(CircleApi.class);
        mContactsService = ApiClient.getInstance().createService(RelationApi.class);
        mRecyclerRecommend.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        xList = new ArrayList<>();
        mFindRecommendAdapter = new FindRecommendAdapter(mContext, xList);
        mFindRecommendAdapter.setOnRecommendListener(this);
        mFindRecommendAdapter.setOnClickDynamicBaseDataListener(this);
        mFindRecommendAdapter.setOnClickContentItemListener(this);
        mFindRecommendAdapter.setOnHandlerMoreListener(this);
        mRecyclerRecommend.setAdapter(mFindRecommendAdapter);
        mRecyclerRecommend.addOnScrollListener(new RecommendScrollListener());
        mSwipeRefresh.setOnRefreshListener(this);
    }


    /**
     * 加载推荐列表数据
     *
     * @param currPage 当前页
     */
    private void loadRecommendData(int currPage) {
        mNewsAndCircleData.findRecommendData(currPage)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<FindRecommendEntity>() {
                    // Example: a bottom stop raises mCurrPage from 2 to 3 and that call fails, so
                    // mCurrPage goes back to 2; the check is skipped if a refresh has already
                    // reset the page, and page 1 is never lowered.
                    @Override
                    public void onError(Throwable e) {
                        // A failed page is requested again on the next bottom stop.
                        if (mCurrPage == currPage && currPage > 1) {
                            mCurrPage = currPage - 1;
                        }
                        // The null check covers a failure that arrives after onDestroyView has
                        // unbound the views.
                        if (mSwipeRefresh != null && mSwipeRefresh.isRefreshing()) {
                            mSwipeRefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onNext(FindRecommendEntity findRecommendEntity) {
                        if (findRecommendEntity.isResult()) {
                            List<FindRecommendEntity.DataBean> moHuData = findRecommendEntity.getData();
                            // The footer flag is cleared on every note first, so at most one row,
                            // the last, can show it.
                            if (xList.size() > 0) {
                                for (FindRecommendEntity.DataBean dataBean : xList) {
                                    if (dataBean.getNote() != null) {
                                        dataBean.getNote().setShowFootView(false);
                                    }
                                }
                                // An empty page with existing rows means the end was reached: the
                                // footer is shown on the last row, but only when that row is a
                                // note.
                                if (moHuData.size() == 0) {
                                    if (xList.get(xList.size() - 1).getNote() != null) {
                                        xList.get(xList.size() - 1).getNote().setShowFootView(true);
                                        mFindRecommendAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                            // Walks the new page and flags the row after any row with a non-empty
                            // circle list via setCircleOrExpert; the index + 1 check keeps the
                            // last row of the page from reaching past the end.
                            if (moHuData.size() > 0) {
                                for (int index = 0; index < moHuData.size(); index++) {
                                    if (moHuData.get(index).getCircleList() != null) {
                                        if (moHuData.get(index).getCircleList().size() > 0 && index + 1 < moHuData.size()) {
                                            if (moHuData.get(index + 1) != null) {
                                                moHuData.get(index + 1).setCircleOrExpert(true);
                                            } else {
                                                moHuData.get(index + 1).setCircleOrExpert(false);
                                            }
                                        }
                                    }
                                }
                                // New rows are appended after the footer flags above were reset,
                                // so the footer only stays visible after an empty page.
                                xList.addAll(moHuData);
                                mFindRecommendAdapter.notifyDataSetChanged();
                            }
                        } else {
                            Toasts.toasty_warning(mContext, findRecommendEntity.getMessage());
                        }
                    }

                    // Stops the refresh spinner once the request finishes; onError handles the
                    // same for failures since onCompleted is not called then.
                    @Override
                    public void onCompleted() {
                        if (mSwipeRefresh != null) {
                            if (mSwipeRefresh.isRefreshing()) {
                                mSwipeRefresh.setRefreshing(false);
                            }
                        }
                    }
                });
    }


    /**
     * Clears rows and notifies before loading so the old page is not shown while page 1 is
     * fetched; also reached through the REFRESH_RECOMMEND_DATA event.
     */
    @Override
    public void onRefresh() {
        mCurrPage = 1;
        xList.clear();
        mFindRecommendAdapter.notifyDataSetChanged();
        loadRecommendData(mCurrPage);
    }


    /**
     * 删除动态
     *
     * @param noteBean
     */
    private void deleteSelfDynamic(FindRecommendEntity.DataBean.NoteBean noteBean) {
        mNewsAndCircleData.deleteCircle(noteBean.getId())
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isResult()) {
                            Toasts.toasty_success(mContext, baseEntity.getMessage());
                            if (xList != null) {
                                for (FindRecommendEntity.DataBean dataBean : xList) {
                                    if (dataBean.getNote() != null && dataBean.getNote().getId().equals(noteBean.getId())) {
                                        // Returning right after the remove ends the for-each loop,
                                        // which would otherwise fail on the next step because the
                                        // list was changed during iteration.
                                        xList.remove(dataBean);
                                        mFindRecommendAdapter.notifyDataSetChanged();
                                        return;
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }


    /**
     * Handles the buttons of the more menu built in onClickHandlerMore; every branch closes the
     * popup.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The note to delete travels as the tag of the delete view, set when the menu opened.
            case R.id.popupDelete:
                //删除
                FindRecommendEntity.DataBean.NoteBean noteBean = (FindRecommendEntity.DataBean.NoteBean) view.getTag();
                if (noteBean != null) {
                    deleteSelfDynamic(noteBean);
                }
                dismissPopupWindow();
                break;
            case R.id.popupClear:
                dismissPopupWindow();
                break;
            case R.id.popupReport:
                // The report button only shows a success toast; no request is made.
                Toasts.toasty_success(mContext, "举报成功");
                dismissPopupWindow();
                break;
        }
    }


    /**
     * Joined circles open the detail screen by id; any other state opens the apply screen with the
     * name, image, counts and current state it needs to show.
     */
    @Override
    public void onClickCircleItem(FindRecommendEntity.DataBean.CircleListBean circleListBeanData) {
        if (checkLogin()) {
            if (FOLLOW_JOIN_OK.equals(circleListBeanData.getIsAdd())) {
                Intent mIntent = new Intent(mContext, CircleDetailActivity.class);
                mIntent.putExtra(CIRCLE_ID, circleListBeanData.getId());
                startActivity(mIntent);
            } else {
                Intent mIntent = new Intent(mContext, CircleApplyActivity.class);
                mIntent.putExtra(CIRCLE_ID, circleListBeanData.getId());
                mIntent.putExtra(CIRCLE_IMAGE_URL, circleListBeanData.getImageUrl());
                mIntent.putExtra(MEMBER_NUM, circleListBeanData.getPersonCount());
                mIntent.putExtra(ARTICLE_COUNT, circleListBeanData.getArticleCount());
                mIntent.putExtra(CIRCLE_NAME, circleListBeanData.getName());
                mIntent.putExtra(CURRENT_STATE, circleListBeanData.getIsAdd());
                startActivity(mIntent);
            }
        }
    }

    /**
     * Only the "0" state sends a join request; "3" and "2" just show a toast, and any other value
     * does nothing.
     */
    @Override
    public void onClickCircleJoin(FindRecommendEntity.DataBean.CircleListBean circleListBeanData) {
        if (checkLogin()) {
            switch (circleListBeanData.getIsAdd()) {
                case FOLLOW_JOIN_OK:
                    Toasts.toasty_success(mContext, "您已加入");
                    break;
                case APPLY_JOIN:
                    Toasts.toasty_success(mContext, "您已申请加入该圈子");
                    break;
                case UN_FOLLOW_JOIN:
                    mNewsAndCircleData.applyJoinCircle(circleListBeanData.getId())
                            .compose(ApiClient.defaultSchedulers())
                            .subscribe(new Subscriber<BaseEntity>() {
                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(BaseEntity baseEntity) {
                                    if (baseEntity.isResult()) {
                                        // The result is posted, not applied here, so this
                                        // fragment's own eventHandlerCardClick and any other
                                        // registered subscriber update the same circle card.
                                        FindCardRefreshEntity findCardRefreshEntity = new FindCardRefreshEntity();
                                        findCardRefreshEntity.setType("CircleCard");
                                        findCardRefreshEntity.setMainID(circleListBeanData.getId());
                                        // Example: reply data "true" gives final state "3" and
                                        // removal of the card; any other data, including null,
                                        // gives state "2" and keeps the card.
                                        if (JOIN_LATER_DELETE.equals(baseEntity.getData())) {
                                            findCardRefreshEntity.setSuccessAndDelete(true);
                                            findCardRefreshEntity.setFinalState(FOLLOW_JOIN_OK);
                                        } else {
                                            findCardRefreshEntity.setFinalState(APPLY_JOIN);
                                            findCardRefreshEntity.setSuccessAndDelete(false);
                                        }
                                        EventBus.getDefault().post(findCardRefreshEntity);
                                    }
                                }

                                @Override
                                public void onCompleted() {

                                }
                            });
                    break;
            }
        }
    }

    /**
     * Uses isLogin plus gotoLogin rather than checkLogin, with the same effect; states "2" and "0"
     * both go to the apply screen, any other value does nothing.
     */
    @Override
    public void onClickCircleName(FindRecommendEntity.DataBean.NoteBean noteBean) {
        if (isLogin()) {
            switch (noteBean.isAdd()) {
                case FOLLOW_JOIN_OK:
                    Intent mIntent = new Intent(mContext, CircleDetailActivity.class);
                    mIntent.putExtra(CIRCLE_ID, noteBean.getCircleId());
                    startActivity(mIntent);
                    break;
                case APPLY_JOIN:
                case UN_FOLLOW_JOIN:
                    Intent mIntentApply = new Intent(mContext, CircleApplyActivity.class);
                    mIntentApply.putExtra(CIRCLE_ID, noteBean.getCircleId());
                    mIntentApply.putExtra(CIRCLE_IMAGE_URL, noteBean.getCircleImageUrl());
                    mIntentApply.putExtra(MEMBER_NUM, noteBean.getPersonCount());
                    mIntentApply.putExtra(ARTICLE_COUNT, noteBean.getArticleCount());
                    mIntentApply.putExtra(CIRCLE_NAME, noteBean.getCircleName());
                    mIntentApply.putExtra(CURRENT_STATE, noteBean.isAdd());
                    startActivity(mIntentApply);
                    break;
            }

        } else {
            gotoLogin();
        }
    }

    /**
     * Always opens the card with NO_SELF, even if the note belongs to the current user.
     */
    @Override
    public void onClickDynamicUserHeader(FindRecommendEntity.DataBean.NoteBean circleDynamicData) {
        if (isLogin()) {
            Intent intent = new Intent(mContext, PersonalCenterCardActivity.class);
            intent.putExtra(WHERE, NO_SELF);
            intent.putExtra(USER_ID, circleDynamicData.getUserId());
            startActivity(intent);
        } else {
            gotoLogin();
        }
    }


    /**
     * Toggles the like on the server; the empty second argument is passed as is.
     */
    @Override
    public void onDynamicClickNice(FindRecommendEntity.DataBean.NoteBean circleDynamicData) {
        if (!checkLogin()) {
            return;
        }
        mNewsAndCircleData.touchNiceCircle(circleDynamicData.getId(), "")
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isResult()) {
                            // Only the first row whose note id matches is changed; the like flag
                            // is flipped locally rather than read from the reply.
                            for (FindRecommendEntity.DataBean dataBean : xList) {
                                FindRecommendEntity.DataBean.NoteBean noteBean1 = dataBean.getNote();
                                if (noteBean1 != null && noteBean1.getId().equals(circleDynamicData.getId())) {
                                    noteBean1.setGreate(!noteBean1.isGreate());
                                    if (noteBean1.isGreate()) {
                                        noteBean1.setGreatCount(noteBean1.getGreatCount() + 1);
                                    } else {
                                        // Example: a count of 0 being unliked computes -1, which
                                        // is clamped to 0.
                                        noteBean1.setGreatCount(noteBean1.getGreatCount() - 1 < 0 ? 0 : noteBean1.getGreatCount() - 1);
                                    }
                                    mFindRecommendAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Only the "0" state sends a follow request; "3" warns, and "2" or any other value does
     * nothing.
     */
    @Override
    public void onClickExpertFollow(FindRecommendEntity.DataBean.ExpertListBean expertListBean) {
        if (checkLogin()) {
            if (FOLLOW_JOIN_OK.equals(expertListBean.getIsAdd())) {
                Toasts.toasty_warning(mContext, "您已关注");
            } else if (UN_FOLLOW_JOIN.equals(expertListBean.getIsAdd())) {
                mContactsService.followOrUnFollow(expertListBean.getId())
                        .compose(ApiClient.defaultSchedulers())
                        .subscribe(new Subscriber<BaseEntity>() {
                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(BaseEntity baseEntity) {
                                if (baseEntity.isResult()) {
                                    // The break only leaves the inner expert list, so a matching
                                    // expert in every expert row of the feed is set to "3".
                                    for (FindRecommendEntity.DataBean dataBean : xList) {
                                        List<FindRecommendEntity.DataBean.ExpertListBean> expertListBeans = dataBean.getExpertList();
                                        if (expertListBeans != null) {
                                            for (FindRecommendEntity.DataBean.ExpertListBean expertListBeanData : expertListBeans) {
                                                if (expertListBeanData.getId().equals(expertListBean.getId())) {
                                                    expertListBeanData.setIsAdd(FOLLOW_JOIN_OK);
                                                    mFindRecommendAdapter.notifyDataSetChanged();
                                                    // The nested expert adapter is notified too, since
                                                    // notifying the outer adapter may not rebind the
                                                    // inner list.
                                                    if (mFindRecommendAdapter.getExpertRecommendAdapter() != null) {
                                                        mFindRecommendAdapter.getExpertRecommendAdapter().notifyDataSetChanged();
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }
                        });
            }
        }
    }


    /**
     * Followed experts open the card with IS_MY and all others with NO_SELF; both pass the expert
     * id as USER_ID.
     */
    @Override
    public void onClickExpertItem(FindRecommendEntity.DataBean.ExpertListBean expertListBean) {
        if (checkLogin()) {
            if (FOLLOW_JOIN_OK.equals(expertListBean.getIsAdd())) {
                startActivity(new Intent(mContext, PersonalCenterCardActivity.class)
                        .putExtra(USER_ID, expertListBean.getId())
                        .putExtra(WHERE, IS_MY));
            } else {
                Intent intent = new Intent(mContext, PersonalCenterCardActivity.class);
                intent.putExtra(USER_ID, expertListBean.getId());
                intent.putExtra(WHERE, NO_SELF);
                startActivity(intent);
            }
        }
    }


    /**
     * Both adapter callbacks lead to the same detail screen.
     */
    @Override
    public void onIntoDynamicDetail(FindRecommendEntity.DataBean.NoteBean noteBean) {
        intoDynamicDetail(noteBean);

    }

    @Override
    public void onItemClick(FindRecommendEntity.DataBean.NoteBean noteBean) {
        intoDynamicDetail(noteBean);

    }

    /**
     * Opens the content detail for a note by id, marked as entered from a circle detail; a null
     * note does nothing when logged in.
     */
    private void intoDynamicDetail(FindRecommendEntity.DataBean.NoteBean noteBean) {
        if (isLogin()) {
            if (noteBean != null) {
                Intent intent = new Intent(mContext, ContentDetailActivity.class);
                intent.putExtra("ContentIdKey", noteBean.getId()).
                        putExtra("IntoTypeKey", "IntoTypeCircleDetail");
                startActivity(intent);
            }
        } else {
            gotoLogin();
        }

    }

    /**
     * Builds a fresh full-width dropdown menu under the tapped view and dims the window to half
     * alpha until the popup is dismissed.
     */
    @Override
    public void onClickHandlerMore(FindRecommendEntity.DataBean.NoteBean dataMoreHandler, View v) {
        if (dataMoreHandler != null) {
            mHandlerLayout = LayoutInflater.from(mContext).inflate(R.layout.popup_handler_layout, null);
            mPopupHandlerItem = new PopupWindowNougat(mHandlerLayout, getScreenWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupHandlerItem.setFocusable(true);
            // A background drawable together with outside touch lets a tap outside the popup close
            // it, which then runs the dismiss listener that restores full alpha.
            mPopupHandlerItem.setBackgroundDrawable(new BitmapDrawable());
            mPopupHandlerItem.setOutsideTouchable(true);
            mPopupHandlerItem.showAsDropDown(v);
            mPopupHandlerItem.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackAlpha(mContext, 1.0f);
                }
            });
            setBackAlpha(mContext, 0.5f);
            // The collect button is always hidden; report and clear stay visible.
            mHandlerLayout.findViewById(R.id.popupCollect).setVisibility(View.GONE);
            View mDeleteView = mHandlerLayout.findViewById(R.id.popupDelete);
            // The note is attached to the delete view so onClick can read it back without keeping
            // a separate field.
            mDeleteView.setTag(dataMoreHandler);
            View mReportView = mHandlerLayout.findViewById(R.id.popupReport);
            View mClearView = mHandlerLayout.findViewById(R.id.popupClear);
            mDeleteView.setOnClickListener(this);
            mReportView.setOnClickListener(this);
            mClearView.setOnClickListener(this);
            // Delete is shown only when the user is logged in and the note is marked as the user's
            // own.
            if (isLogin()) {
                if (dataMoreHandler.isMy()) {
                    mDeleteView.setVisibility(View.VISIBLE);
                } else {
                    mDeleteView.setVisibility(View.GONE);
                }
            } else {
                mDeleteView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 关闭dismiss
     **/
    private void dismissPopupWindow() {
        if (mPopupHandlerItem != null) {
            mPopupHandlerItem.dismiss();
        }
    }


    /**
     * EventBus 字符串事件
     *
     * @param str 事件名
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusData(String str) {
        switch (str) {
            case REFRESH_RECOMMEND_DATA:
                onRefresh();
                break;
        }
    }


    /**
     * Applies a circle card update, including one posted by onClickCircleJoin, to every circle row
     * in xList; types other than "CircleCard" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventHandlerCardClick(FindCardRefreshEntity findCardRefreshEntity) {
        switch (findCardRefreshEntity.getType()) {
            case "CircleCard":
                if (xList != null && xList.size() > 0) {
                    for (FindRecommendEntity.DataBean dataBean : xList) {
                        if (dataBean.getType() == TYPE_RECOMMEND_CIRCLE) {
                            List<FindRecommendEntity.DataBean.CircleListBean> circleListBeanList = dataBean.getCircleList();
                            if (circleListBeanList != null) {
                                for (FindRecommendEntity.DataBean.CircleListBean circleListBeanData : circleListBeanList) {
                                    if (circleListBeanData.getId().equals(findCardRefreshEntity.getMainID())) {
                                        // The state is set before the delete check, so a kept card
                                        // is updated in place; it only redraws when the list is
                                        // next bound, since only removal notifies here.
                                        circleListBeanData.setIsAdd(findCardRefreshEntity.getFinalState());
                                        if (findCardRefreshEntity.isSuccessAndDelete()) {
                                            // After a removal the break stops the inner for-each,
                                            // which would otherwise fail on the changed list; the
                                            // outer loop still scans later circle rows.
                                            if (dataBean.getCircleList().remove(circleListBeanData)) {
                                                mFindRecommendAdapter.notifyDataSetChanged();
                                                if (mFindRecommendAdapter.getCircleRecommendAdapter() != null) {
                                                    mFindRecommendAdapter.getCircleRecommendAdapter().notifyDataSetChanged();
                                                }
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
        }
    }


    //刷新该条数据的一些状态：：点赞、评论
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefreshNiceAndComment(RefreshCircleDataEntity refreshCircleDataEntity) {
        switch (refreshCircleDataEntity.getType()) {
            case 1001:
                if (xList != null && xList.size() > 0) {
                    for (FindRecommendEntity.DataBean dataBean : xList) {
                        FindRecommendEntity.DataBean.NoteBean noteBean = dataBean.getNote();
                        if (noteBean != null && noteBean.getId().equals(refreshCircleDataEntity.getId())) {
                            int changeValue = refreshCircleDataEntity.getChangeValue();
                            // A positive change marks the note liked and adds to the count; zero
                            // or negative unmarks it. Example: count 1 with change -2 gives -1,
                            // clamped to 0.
                            if (changeValue > 0) {
                                noteBean.setGreate(true);
                                noteBean.setGreatCount(noteBean.getGreatCount() + changeValue);
                            } else {
                                noteBean.setGreate(false);
                                noteBean.setGreatCount(noteBean.getGreatCount() + changeValue < 0 ? 0 : noteBean.getGreatCount() + changeValue);
                            }
                            mFindRecommendAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                break;
            case 1002:
                if (xList != null && xList.size() > 0) {
                    for (FindRecommendEntity.DataBean dataBean : xList) {
                        FindRecommendEntity.DataBean.NoteBean noteBean = dataBean.getNote();
                        if (noteBean != null && noteBean.getId().equals(refreshCircleDataEntity.getId())) {
                            // Example: 3 comments with change -1 gives 2; the result is clamped at
                            // 0 like the like count.
                            noteBean.setCommentCount(noteBean.getCommentCount() + refreshCircleDataEntity.getChangeValue() < 0 ? 0 : noteBean.getCommentCount() + refreshCircleDataEntity.getChangeValue());
                            mFindRecommendAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                break;
        }
    }


    /**
     * 获取滑动的距离，不考虑加载更多的间距
     */
    private int getDistance() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerRecommend.getLayoutManager();
        //获取首个可视Item
        View firstVisibleItemView = mRecyclerRecommend.getChildAt(0);
        if (firstVisibleItemView != null) {
            //获取Recycler Item的位置
            int itemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            //获取每个Item的高度
            int itemHeight = firstVisibleItemView.getHeight();
            //决定滑动距离
            return (itemPosition + 1) * itemHeight - linearLayoutManager.getDecoratedBottom(firstVisibleItemView);
        }
        return 0;
    }


    /**
     * 跳转登录
     */
    private void gotoLogin() {
        Toast.makeText(mContext, "需要您先登录", Toast.LENGTH_SHORT).show();
        startActivity(new Intent(mContext, LoginActivity.class));
    }

    /**
     * 判断是否登录
     *
     * @return
     */
    boolean checkLogin() {
        if (isLogin()) {
            return true;
        } else {
            gotoLogin();
            return false;
        }
    }

    /**
     * 相关监听事件
     */
    public interface ScrollDirectionListener {

        enum ScrollDirection {
            //向上
            DIRECTION_UP,
            //向下
            DIRECTION_DOWN,
        }

        /**
         * The direction is passed as a plain Enum, so a receiver has to compare it against the
         * ScrollDirection values.
         */
        void onRecommendDirectionScroll(Enum direction, int distance);

    }


    /**
     * RecyclerView 滚动监听
     */
    class RecommendScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            // Example: 5 children on screen starting at position 15 of 20 items gives 15 + 5 = 20,
            // so isBottom is true.
            isBottom = (visibleItemCount + firstVisibleItemPosition == totalItemCount);

            if (onFindRecommendScrollDirectionListener != null) {
                //dY<0 向上滑 ，dy>0 向下滑
                if (dy < 0) {
                    // A negative dy is reported as DIRECTION_DOWN and a positive dy as
                    // DIRECTION_UP; dy of 0 reports nothing.
                    onFindRecommendScrollDirectionListener.onRecommendDirectionScroll(ScrollDirectionListener.ScrollDirection.DIRECTION_DOWN, getDistance());
                } else if (dy > 0) {
                    onFindRecommendScrollDirectionListener.onRecommendDirectionScroll(ScrollDirectionListener.ScrollDirection.DIRECTION_UP, getDistance());
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Each idle stop at the bottom requests the next page, even if an earlier request is
            // still pending; onError lowers mCurrPage again if that page fails.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom) {
                mCurrPage = mCurrPage + 1;
                loadRecommendData(mCurrPage);
            }
        }

    }


    /**
     * May be called at any time; the scroll listener checks for null before each call.
     */
    public void setOnFindRecommendScrollDirectionListener(ScrollDirectionListener onFindRecommendScrollDirectionListener) {
        this.onFindRecommendScrollDirectionListener = onFindRecommendScrollDirectionListener;
    }

}
