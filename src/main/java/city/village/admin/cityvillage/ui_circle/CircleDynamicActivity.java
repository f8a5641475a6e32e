/*
 * Shows a circle's dynamic comment feed, loaded one page at a time from CircleApi using the circle
 * id taken from an UnReadEntity intent extra. Results are appended to one list that the
 * CommentAdapter also displays. When the user stops scrolling at the bottom, the shared page
 * counter advances and the next page is requested; a failed request moves the counter back.
 * Tapping a feed item of type "420" or "421" opens ContentDetailActivity. EventBus is registered
 * in onCreate and unregistered in onDestroy.
 */
package city.village.admin.cityvillage.ui_circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.CommentAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.CircleApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.CircleMessageCommentEntity;
import city.village.admin.cityvillage.bean.UnReadEntity;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/*
 * 功能说明:圈子动态
 *
 */
public class CircleDynamicActivity extends BaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, View.OnClickListener {

    private String TAG = CircleDynamicActivity.class.getSimpleName();

    @BindView(R.id.mViewStatus)
    View mViewStatus;

    @BindView(R.id.mImgBack)
    ImageView mImgBack;

    @BindView(R.id.mLvCircleComment)
    ListView mLvCircleComment;

    private CommentAdapter mCircleMessageAdapter;

    private List<CircleMessageCommentEntity.DataBean> mCircleCommentEntity;

    private Context mContext;

    private CircleApi mNewsCircleService;

    private String mCircleId;

    /**
     * Page number of the last requested page. Scrolling increments it, and the error callback
     * rolls it back so the failed page is requested again.
     */
    private int page =1;
    private final String ORIGINA_ID="ids";
    private final String FROM_WHERE="fromes";
    /**
     * Written by onScroll and read by onScrollStateChanged, so the idle-state check knows whether
     * the list was last seen at its end.
     */
    private boolean isBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_dynamic);
        ButterKnife.bind(this);
        mContext = this;
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarView(mViewStatus)
                .statusBarColor(R.color.write)
                .init();
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // This must run before any load, because it creates the service and the list that
        // loadCircleCommentData uses.
        initData();
        //获取传递过来的UnReadEntity
        UnReadEntity mUnReadEntity = getIntent().getParcelableExtra("CircleNuReadKey");
        mCircleId = mUnReadEntity.getCircleId();
        // An empty circle id skips the first page request.
        if (!TextUtils.isEmpty(mCircleId)){
            //加载圈子里的动态
            loadCircleCommentData(page);
        }
        initEvent();

    }

    private void initData() {
        //初始化圈子接口
        mNewsCircleService = ApiClient.getInstance().createService(CircleApi.class);
        //初始化圈子动态评论
        mCircleCommentEntity = new ArrayList<>();
        mCircleMessageAdapter = new CommentAdapter(mContext, mCircleCommentEntity);
        mLvCircleComment.setAdapter(mCircleMessageAdapter);

    }


    private void initEvent() {
        //返回
        mImgBack.setOnClickListener(this);
        //listView监听
        mLvCircleComment.setOnScrollListener(this);
        //ListView点击事件
        mLvCircleComment.setOnItemClickListener(this);
    }




    /**
     * The parameter shadows the page field. The error callback writes page - 1 back to the field:
     * if page 3 fails, the field becomes 2, and the next bottom scroll requests page 3 again.
     */
    private void loadCircleCommentData(final int page) {
        //请求圈子里的动态
        mNewsCircleService.requestCircleMessageComment(mCircleId,String.valueOf(page))
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<CircleMessageCommentEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // 请求失败时回退页码,以便下次重新请求该页
                        CircleDynamicActivity.this.page = page - 1;
                    }

                    @Override
                    public void onNext(CircleMessageCommentEntity o) {
                        // A response whose result flag is false leaves the list unchanged.
                        if (o.isResult()) {
                            List<CircleMessageCommentEntity.DataBean> messageCommentDataBean = o.getData();
                            // The adapter holds this same list, so appending here and notifying is
                            // enough to show the new rows. An empty page skips the refresh, but
                            // the page counter stays advanced.
                            mCircleCommentEntity.addAll(messageCommentDataBean);
                            if (messageCommentDataBean.size() > 0) {
                                //更新UI
                                mCircleMessageAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }


    @Override
    public void onClick(View v) {
        // The back image is the only view registered with this listener.
        switch (v.getId()) {
            case R.id.mImgBack:
                //关闭Activity
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void test(String mComment) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁ImmersionBar
        ImmersionBar.with(this).destroy();

        //反注册EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mCircleCommentEntity != null && mCircleCommentEntity.size() > 0) {
            // The position indexes the shared list directly, because the adapter was built on this
            // same list.
            CircleMessageCommentEntity.DataBean circleMessageCommentEntity = mCircleCommentEntity.get(position);
            String typeId = circleMessageCommentEntity.getSTypeId();
            // Type ids other than "420" and "421" do nothing. Both of these ids open the same
            // detail screen, passing the item's ref detail id and the circle-detail entry type.
            switch (typeId) {
                case "420":
                    startActivity(new Intent(mContext, ContentDetailActivity.class).putExtra("ContentIdKey", circleMessageCommentEntity.getRefDtlId()).putExtra("IntoTypeKey", "IntoTypeCircleDetail"));
                   break;
                case "421":
                    startActivity(new Intent(mContext, ContentDetailActivity.class).putExtra("ContentIdKey", circleMessageCommentEntity.getRefDtlId()).putExtra("IntoTypeKey", "IntoTypeCircleDetail"));
                    break;
            }

        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first visible item 10, 5 items visible, total 15 gives 10 + 5 == 15, so the
        // list is at its end.
        isBottom = (firstVisibleItem + visibleItemCount == totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // scrollState 0 is SCROLL_STATE_IDLE, so the next page loads only once scrolling stops at
        // the bottom, not on every scroll callback.
        if (isBottom && scrollState ==0){
            page++;
            loadCircleCommentData(page);
        }
    }
}
