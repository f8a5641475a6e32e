/*
 * Shows one recharge record passed in through the intent (head photo, user name, amount and
 * remark), lets the operator audit and recharge it, and lists paged records below it. onCreate
 * binds the views and calls initData, which builds the empty list, the adapter and the scroll
 * listener. It then reads the record from the intent and requests page 1. Each later page comes
 * from LoadMoreListener, which advances mCurrPage. Each non-empty successful page is appended to
 * mAllData, the list the adapter also holds. A successful audit posts the string RefUserListData
 * on the default EventBus.
 */
package city.village.admin.cityvillage.ui_invite;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.InviteDetailAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.MoneyApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.InviteDetailEntity;
import city.village.admin.cityvillage.bean.RechargeEntity;
import city.village.admin.cityvillage.costomview.RecyclerLoadMoreListener;
import city.village.admin.cityvillage.utils.GlideCircleTransform;
import city.village.admin.cityvillage.utils.SPUtils;
import city.village.admin.cityvillage.utils.Toasts;

import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class InviteDetailActivity extends BaseActivity {

    @BindView(R.id.mViewStatue)
    View mViewStatue;
    @BindView(R.id.mImgBack)
    ImageView mImgBack;
    @BindView(R.id.mImgHead)
    ImageView mImgHead;
    @BindView(R.id.mTvUserName)
    TextView mTvUserName;
    @BindView(R.id.mTvNote)
    TextView mTvNote;
    @BindView(R.id.mTvMoney)
    TextView mTvMoney;
    @BindView(R.id.mTvAudit)
    TextView mTvAudit;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;

    private Context mContext;

    /**
     * Rows of every page loaded so far. The adapter holds this same instance, and pages are only
     * appended to it, never cleared.
     */
    private List<InviteDetailEntity.DataBean> mAllData;
    private InviteDetailAdapter mInviteDetailAdapter;

    //网络请求服务
    private MoneyApi mInviteService;

    //导入时传的数据
    public static final String INTO_KEY_DATA = "IntoKeyData";  //导入数据的传递
    /**
     * The record shown in the header and audited by the button; onCreate finishes the screen when
     * the intent carries none.
     */
    private RechargeEntity.DataBean mDataBean;

    //集合初始化
    private void initData() {
        //实例化所有数据
        mAllData = new ArrayList<>();

        // Must exist before the scroll listener or onCreate can call loadInviteUserListData, which
        // uses it.
        mInviteService = ApiClient.getInstance().createService(MoneyApi.class);

        //显示RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);

        mRecycler.setLayoutManager(linearLayoutManager);
        // Scrolling to the bottom runs LoadMoreListener.loadMore, which fetches the next page.
        mRecycler.addOnScrollListener(new LoadMoreListener(linearLayoutManager));      //添加底部滑动加载
        // The adapter gets the same list object, so addAll on mAllData followed by
        // notifyDataSetChanged is enough to show new rows.
        mInviteDetailAdapter = new InviteDetailAdapter(this, mAllData);
        mRecycler.setAdapter(mInviteDetailAdapter);   //加载适配器


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_detail_layout);
        ButterKnife.bind(this);

        mContext = this;

        //数据初始化加载
        initData();

        //沉浸式状态栏
        ImmersionBar.with(this).statusBarView(mViewStatue)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.write)
                .init();

        //导入数据提取
        if (getIntent() != null) {
            // getParcelableExtra returns null when the key is absent, which leads to finish below.
            mDataBean = getIntent().getParcelableExtra(INTO_KEY_DATA);
            if (mDataBean == null) {
                // finish() does not return from onCreate, so the following null check is still
                // needed before the views are filled, and the page 1 request below is still sent.
                finish();
            }
            if (mDataBean != null) {
                // The photo path is appended to the server base URL. The default head drawable
                // shows while loading and again if loading fails.
                com.bumptech.glide.Glide.with(this).load(ApiClient.getBaseUrl() + mDataBean.getUserPhoto()).
                        placeholder(R.drawable.def_heard)
                        .error(R.drawable.def_heard)
                        .bitmapTransform(new GlideCircleTransform(this))
                        .centerCrop()
                        .into(mImgHead);
                mTvUserName.setText(mDataBean.getUserName());
                // The amount is turned into a String first, so MessageFormat inserts it as text
                // instead of formatting it as a number with grouping separators (a number such as
                // 1000 would otherwise show as 1,000).
                mTvMoney.setText(MessageFormat.format("{0}元", String.valueOf(mDataBean.getMoney())));
                // A null remark is printed by MessageFormat as the text null after the label.
                mTvNote.setText(MessageFormat.format("备注：{0}", mDataBean.getRemarks()));
            } else {
                finish();
            }
        }

        //加载第一页数据
        loadInviteUserListData(mCurrPage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /*-------------------------------点击事件-------------------------------*/
    @OnClick({R.id.mImgBack, R.id.mTvAudit})
    public void onViewClicked(View view) {
        // Only the back image and the audit text are bound to this handler, so no default case is
        // needed.
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            case R.id.mTvAudit:
                // The button text doubles as the state flag. Only the unaudited text sends the
                // request. After success the text becomes 已充值, so further taps only show a
                // warning. The button is disabled until the answer arrives, so the request is
                // sent once.
                if ("审核并充值".equals(mTvAudit.getText())) {
                    // The audit request sends the record id and an empty second argument. A
                    // network error shows an error toast and leaves the button unchanged.
                    mTvAudit.setEnabled(false);
                    mInviteService.auditonversion(mDataBean.getId(),"")
                            .compose(ApiClient.defaultSchedulers())
                            .subscribe(new Subscriber<BaseEntity>() {
                                @Override
                                public void onError(Throwable e) {
                                    // Re-enabling allows a retry, and the text still reads 审核并充值
                                    // so the next tap sends the request again.
                                    mTvAudit.setEnabled(true);
                                    Toasts.toasty_err(mContext, "充值失败，请稍后重试");
                                }

                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onNext(BaseEntity baseEntity) {
                                    // Re-enabled on both outcomes; on success the changed text,
                                    // not the enabled flag, blocks a second request.
                                    mTvAudit.setEnabled(true);
                                    if (baseEntity.isResult()) {
                                        Toasts.toasty_success(mContext, baseEntity.getMessage());
                                        // The grey background is the only visual change besides
                                        // the new text.
                                        mTvAudit.setBackgroundColor(Color.parseColor("#BFBFBF"));
                                        mTvAudit.setText("已充值");
                                        EventBus.getDefault().post("RefUserListData");
                                    } else {
                                        Toasts.toasty_warning(mContext, baseEntity.getMessage());
                                    }
                                }
                            });
                } else {
                    // Reached whenever the text is anything other than 审核并充值, which after a
                    // success means 已充值.
                    Toasts.toasty_warning(mContext, "已完成充值");
                }
                break;

        }
    }

    /********************************RecyclerView数据加载  start********************************/

    private int mCurrPage = 1;   //哪一页的数据

    /**
     * Ties the scroll listener to this screen's paging: each loadMore call moves mCurrPage forward
     * by one and requests that page.
     */
    private class LoadMoreListener extends RecyclerLoadMoreListener {
        private LoadMoreListener(LinearLayoutManager linearLayoutManager) {
            super(linearLayoutManager);
        }

        @Override
        public void loadMore() {
            // The counter is advanced before the request and kept even if the request fails or
            // returns no rows, so the next loadMore asks for the page after it.
            mCurrPage++;
            loadInviteUserListData(mCurrPage);
        }
    }

    /**
     * 加载列表数据
     */
    private void loadInviteUserListData(int currPage) {
        // Sends the user id stored under USER_ID by SPUtils, the fixed value "1" and the page
        // number, e.g. page 2 on the first loadMore.
        mInviteService.inviteUserList(SPUtils.getString(this, "USER_ID"), "1", currPage)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<InviteDetailEntity>() {
                    @Override
                    public void onNext(InviteDetailEntity inviteDetailEntity) {
                        if (inviteDetailEntity.isResult()) {
                            List<InviteDetailEntity.DataBean> data = inviteDetailEntity.getData();
                            // An empty page changes neither the list nor the adapter, so scrolling
                            // past the last page adds nothing.
                            if (data.size() > 0) {
                                mAllData.addAll(data);
                                mInviteDetailAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // The server's own message is shown when it reports failure, and the
                            // list is left as it was.
                            Toasts.toasty_warning(InviteDetailActivity.this, inviteDetailEntity.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing error shows a generic toast; mCurrPage has already
                        // moved on.
                        Toasts.toasty_err(InviteDetailActivity.this, "请求错误");

                    }
                });
    }
    /********************************RecyclerView数据加载  end********************************/

}
