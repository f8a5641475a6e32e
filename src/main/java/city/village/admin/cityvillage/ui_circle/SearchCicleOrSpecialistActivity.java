/*
 * Runs a combined search over circles and experts. Each non-empty edit of the search box, or a tap
 * on the search button, sends two requests through the circle API: one for circles (type 1) and
 * one for experts (type 2). Both sets of results are appended to one list that a single adapter
 * shows. Expert results are turned into the same circle bean type, and each bean is tagged with an
 * identity string, so item taps and the adapter's join/follow button can route to circle detail, a
 * circle application, an expert card or a follow request. A shared sequence counter makes
 * callbacks drop results from searches that a newer edit has replaced. String events from EventBus
 * rerun the last keyword; registration happens in onCreate and is undone in onDestroy.
 */
package city.village.admin.cityvillage.ui_circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.CircleSearchAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.CircleApi;
import city.village.admin.cityvillage.api.RelationApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.RecommendEntity;
import city.village.admin.cityvillage.ui_me.LoginActivity;
import city.village.admin.cityvillage.ui_me.PersonalCenterCardActivity;
import city.village.admin.cityvillage.utils.Toasts;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class SearchCicleOrSpecialistActivity extends BaseActivity implements View.OnClickListener, TextWatcher, CircleSearchAdapter.OnApplyOrFollowListener, AdapterView.OnItemClickListener {
    /**
     * Status values compared with each bean's isAdd string: "2" means a join request is pending,
     * "0" means not yet joined or followed, and "3" means already joined or followed.
     */
    public static final String APPLY_JOIN = "2";  //已申请加入
    public static final String UN_FOLLOW_JOIN = "0";   //去申请加入
    public static final String FOLLOW_JOIN_OK = "3";   //已关注

    /**
     * Search type codes passed as the first argument of circleRecommendAndCircleSerch: 1 asks for
     * circles, 2 asks for experts.
     */
    public static final int CIRCLE_SERCH = 1;
    public static final int SPECIALIST_SEARCH = 2;

    /**
     * EventBus string payloads. Receiving REFRES_SERCH_RESULT reruns the last search, and
     * REFRES_RECOMMEND is posted after an expert is followed successfully.
     */
    public static final String REFRES_SERCH_RESULT = "refres_serch_result";
    public static final String REFRES_RECOMMEND = "refresh_Recommend_Data";

    /**
     * Identity tags written into every list bean, so the click handlers can tell circle rows from
     * expert rows.
     */
    public static final String CIRCLE = "CIRCLE_ID";
    public static final String SPECIALIST = "SPECIALIST_ID";

    @BindView(R.id.search_backspace)
    ImageView searchBackspace;
    @BindView(R.id.search_dosearch)
    TextView searchDosearch;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.mLvSerch)
    ListView mLvSerch;
    /**
     * Backing list handed to the adapter in initData; both search callbacks and the clear path
     * change it in place rather than replacing it.
     */
    private List<RecommendEntity.DataBean.CircleListBean> mCircleListBeanList;
    private CircleApi mNewsDataService;
    private RelationApi mContactsService;
    private CircleSearchAdapter mSrechResultAdapter;
    private Context mContext;

    @BindView(R.id.mViewStatus)
    View mViewStatus;
    /**
     * Last non-empty trimmed keyword that was typed. EventBus refresh events search with it again;
     * it starts empty and is not reset when the box is cleared.
     */
    private String mLastKey = "";
    /**
     * Incremented for every new search and whenever the box is cleared. Callbacks capture the
     * value at request time and ignore responses whose captured value no longer matches.
     */
    private int mSearchSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_serchcircle_specialist);
        ButterKnife.bind(this);
        // Keeps the soft keyboard visible and resizes the window for it, and gives the status bar
        // a white colour with dark icons, using mViewStatus as the status bar view.
        ImmersionBar.with(this)
                .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                .statusBarDarkFont(true)
                .statusBarView(mViewStatus)
                .statusBarColor(R.color.write)
                .init();
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mContext = this;
        initData();
        initEvent();

    }

    /**
     * Creates the two API services and binds the empty result list to the adapter. This must run
     * before initEvent, which attaches the button listener to this adapter.
     */
    private void initData() {
        mNewsDataService = ApiClient.getInstance().createService(CircleApi.class);
        mContactsService = ApiClient.getInstance().createService(RelationApi.class);
        mCircleListBeanList = new ArrayList<>();
        mSrechResultAdapter = new CircleSearchAdapter(this, mCircleListBeanList);
        mLvSerch.setAdapter(mSrechResultAdapter);
    }


    private void initEvent() {
        searchBackspace.setOnClickListener(this);
        searchDosearch.setOnClickListener(this);
        searchEdit.addTextChangedListener(this);
        mSrechResultAdapter.setOnApplyOrFollowListener(this);
        mLvSerch.setOnItemClickListener(this);
        // Gives the search box focus at start so typing can begin at once, together with the
        // always-visible keyboard state set above.
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_backspace:
                // Hides the soft keyboard before finishing, so it does not stay open over the
                // previous screen.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
                break;
            case R.id.search_dosearch:
                // Search button path: a blank or whitespace-only keyword shows a warning toast and
                // sends no request.
                String serchKey = searchEdit.getText().toString().trim();
                if (TextUtils.isEmpty(serchKey)) {
                    Toasts.toasty_warning(this, "请输入关键字");
                    return;
                }
                requestSerchKey(serchKey);
                break;
        }
    }

    /**
     * 请求，搜索关键字，就是两个接口，每个都去访问
     */
    private void requestSerchKey(CharSequence key) {
        // Drops the previous results and starts a new sequence number. The two requests run
        // independently, so the circle block and the expert block can arrive in either order. Each
        // block marks its first entry with showTitle so the adapter can label that section.
        mCircleListBeanList.clear();
        // Both callbacks capture seq. For example, if "a" is sent as seq 1 and "ab" then as seq 2,
        // a late response for "a" fails the check and is ignored.
        final int seq = ++mSearchSeq;
        mNewsDataService.circleRecommendAndCircleSerch(CIRCLE_SERCH, key.toString())
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<RecommendEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        // Only the latest search reports a failure; errors from searches already
                        // replaced stay silent.
                        if (seq == mSearchSeq) {
                            Toasts.toasty_warning(SearchCicleOrSpecialistActivity.this, "搜索失败");
                        }
                    }

                    @Override
                    public void onNext(RecommendEntity recommendEntity) {
                        if (seq != mSearchSeq) {
                            return;
                        }
                        if (recommendEntity.isResult()) {
                            // Marks the first circle as the section title. The emptiness check
                            // keeps get(0) from throwing when no circles match.
                            if (!recommendEntity.getData().getCircleList().isEmpty()) {
                                recommendEntity.getData().getCircleList().get(0).setShowTitle(true);
                            }
                            // Circles from the server get createType 1 and the CIRCLE identity,
                            // which onItemClick and onApplyOrFollow check.
                            for (RecommendEntity.DataBean.CircleListBean circleListBean : recommendEntity.getData().getCircleList()) {
                                circleListBean.setCreateType(1);
                                circleListBean.setIdentity(CIRCLE);
                            }

                            mCircleListBeanList.addAll(recommendEntity.getData().getCircleList());
                            mSrechResultAdapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

        mNewsDataService.circleRecommendAndCircleSerch(SPECIALIST_SEARCH, key.toString())
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<RecommendEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        if (seq == mSearchSeq) {
                            Toasts.toasty_warning(SearchCicleOrSpecialistActivity.this, "搜索失败");
                        }
                    }

                    @Override
                    public void onNext(RecommendEntity recommendEntity) {
                        if (seq != mSearchSeq) {
                            return;
                        }
                        if (recommendEntity.isResult()) {
                            // Each expert is copied field by field into a circle bean with
                            // showTitle false, createType 2 and the SPECIALIST identity, so one
                            // list and one adapter can hold both kinds. The first expert (i == 0)
                            // carries the section title.
                            for (int i = 0; i < recommendEntity.getData().getExpertList().size(); i++) {
                                RecommendEntity.DataBean.ExpertListBean beans = recommendEntity.getData().getExpertList().get(i);
                                String id = beans.getId();
                                String name = beans.getName();
                                String imageUrl = beans.getImageUrl();
                                int articleCount = beans.getArticleCount();
                                int personCount = beans.getPersonCount();
                                String typeId = beans.getTypeId();
                                String typeName = beans.getTypeName();
                                String isAdd = beans.getIsAdd();
                                RecommendEntity.DataBean.CircleListBean circleListBean = new RecommendEntity.DataBean.CircleListBean(id, name, imageUrl, articleCount, personCount, typeId, typeName, isAdd, false, 2, SPECIALIST);

                                if (i == 0) {
                                    circleListBean.setShowTitle(true);
                                }
                                mCircleListBeanList.add(circleListBean);
                            }
                            mSrechResultAdapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * 搜索的时候，监听的文字改变了
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //文字改变 s
        if (TextUtils.isEmpty(s)) {
            // Clearing the box bumps the counter, so responses still in flight for the old keyword
            // are thrown away, then empties the list and refreshes the view.
            mSearchSeq++;
            mCircleListBeanList.clear();
            mSrechResultAdapter.notifyDataSetChanged();
            return;
        }
        // Every non-empty change starts a search, so each keystroke sends two requests.
        mLastKey = s.toString().trim();
        requestSerchKey(mLastKey);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Item 点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Users who are not logged in are sent to the login screen, and the tap does nothing else.
        if (!isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }

        // The position indexes mCircleListBeanList directly, which matches the adapter's rows one
        // to one.
        RecommendEntity.DataBean.CircleListBean listBean = mCircleListBeanList.get(position);

        // A circle with status "3" opens its detail screen. Status "0" opens the application
        // screen with the circle's image, counts, name and status. Any other status, such as a
        // pending "2", does nothing.
        if (listBean.getIdentity().equals(CIRCLE)) {   //点击的圈子
            //去圈子详情   已关注;
            if (listBean.getIsAdd().equals(FOLLOW_JOIN_OK)) {
                Intent intent = new Intent(mContext, CircleDetailActivity.class);
                intent.putExtra("circleId", listBean.getId());
                startActivity(intent);
            } else {//申请加入圈子
                if (listBean.getIsAdd().equals(UN_FOLLOW_JOIN)) {
                    String circleId = listBean.getId();
                    Intent intent = new Intent(mContext, CircleApplyActivity.class);
                    intent.putExtra("circleId", circleId);
                    intent.putExtra("CircleImageUrl", listBean.getImageUrl());
                    intent.putExtra("MemberNum", listBean.getPersonCount());
                    intent.putExtra("ArticleCount", listBean.getArticleCount());
                    intent.putExtra("CircleName", listBean.getName());
                    intent.putExtra("CurrState", listBean.getIsAdd());
                    startActivity(intent);
                }

            }
        }

        // Expert rows open the personal card screen with the expert id and where set to 1.
        if (listBean.getIdentity().equals(SPECIALIST)) {  //点击专家的时候
            Intent intent= new Intent(mContext,PersonalCenterCardActivity.class);
            intent.putExtra("ids",listBean.getId());
            intent.putExtra("where",1);
            startActivity(intent);
        }
    }

    /**
     * 加入按钮被点击了
     */

    @Override
    public void onApplyOrFollow(RecommendEntity.DataBean.CircleListBean recb) {
        // The join/follow button also requires login first.
        if (!isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // For a circle, a pending status "2" only shows an "already applied" toast. Status "0"
        // opens ApplyJoinResponseActivity with the circle id passed as "code". Other states are
        // ignored.
        if (CIRCLE.equals(recb.getIdentity())) { //关注圈子
            if (APPLY_JOIN.equals(recb.getIsAdd())) { //已申请关注
                Toasts.toasty_warning(mContext, "您已申请");
                return;
            }
            if (UN_FOLLOW_JOIN.equals(recb.getIsAdd())) {   //申请加入圈子
                Intent intent = new Intent(mContext, ApplyJoinResponseActivity.class);
                intent.putExtra("code", recb.getId());
                startActivity(intent);
            }
        }

        // For an expert, only status "0" sends a follow request. On success, the server message is
        // toasted, a recommend refresh is posted, and every list entry with the same id is set to
        // "3" locally, so the button updates without a new search.
        if (SPECIALIST.equals(recb.getIdentity())) {   //关注专家
            if (UN_FOLLOW_JOIN.equals(recb.getIsAdd())) {//关注
                mContactsService.followOrUnFollow(recb.getId()).compose(ApiClient.defaultSchedulers()).subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_warning(SearchCicleOrSpecialistActivity.this, "关注失败");
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isResult()) {
                            Toasts.toasty_success(SearchCicleOrSpecialistActivity.this,baseEntity.getMessage());
                            EventBus.getDefault().post(REFRES_RECOMMEND);
                            for (RecommendEntity.DataBean.CircleListBean circleListBean : mCircleListBeanList
                                    ) {
                                if(circleListBean.getId().equals(recb.getId())){
                                    circleListBean.setIsAdd(FOLLOW_JOIN_OK);
                                    mSrechResultAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

            } else if (FOLLOW_JOIN_OK.equals(recb.getIsAdd())) {   //已关注时不做处理

            }
        }
    }
    /**
     * Releases the immersion bar and unregisters from EventBus, so refresh events no longer reach
     * this finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread because it rebuilds the list behind the adapter. The circle
     * fragment's recommend refresh and REFRES_SERCH_RESULT both rerun the search with mLastKey;
     * other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(String event) {
        if (event.equals("Refresh_CircleFragment_Recommend")) {

            requestSerchKey(mLastKey);
        }

        if (event.equals(REFRES_SERCH_RESULT)) {
            requestSerchKey(mLastKey);
        }

    }
}
