/*
 * Shows the photo albums of one circle, whose id arrives as an intent extra, in a vertical list
 * that loads one server page at a time. onCreate binds the views, builds the service and adapter
 * in initData, and then sends two requests: a permission check that sets isMyCircle, and the first
 * album page. Later pages are requested by the scroll listener, and a String event or a newly
 * created album restarts paging from page 1. The mIsLoading and mNoMoreData flags, updated by the
 * album request's callbacks, decide whether the scroll listener may ask for another page. Tapping
 * an album or its create entry opens the album detail screen, carrying the circle id and the
 * permission flag.
 */
package city.village.admin.cityvillage.ui_circle;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.PhotoAlbumAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.CircleApi;
import city.village.admin.cityvillage.application.CXYXApplication;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.PhotoAlbumEntity;
import city.village.admin.cityvillage.dialog.LoadingDialog2;
import city.village.admin.cityvillage.utils.Toasts;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CirclePhotoAlbumActivity extends BaseActivity implements View.OnClickListener, PhotoAlbumAdapter.CreateAlbumListener, PhotoAlbumAdapter.PhotoAlbumItemClickListener {


    /**
     * Intent extra key under which the caller passes the circle id read in onCreate.
     */
    public static final String CIRCLE_KEY = "CIRCLE_KEY";
    private String TAG = getClass().getSimpleName();
    private Context mContext;
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mImgBack)
    ImageView mImgBack;
    @BindView(R.id.mTvCreatePhotoAlbum)
    TextView mTvCreatePhotoAlbum;
    @BindView(R.id.mRecyPhotoAlbum)
    RecyclerView mRecyPhotoAlbum;
    @BindView(R.id.mRelaNullData)
    RelativeLayout mRelaNullData;
    private List<PhotoAlbumEntity.DataBean> allAlbumData;
    private PhotoAlbumAdapter mAlbumListAdapter;
    /**
     * Page numbers start at 1. Refresh and album creation reset this to 1, and it is raised by one
     * when each further page asked for by the scroll listener loads.
     */
    private int mCurrPage = 1;
    /**
     * Set when a page request starts and cleared in both onNext and onError, so the scroll
     * listener cannot send a second request for the same page while one is in flight.
     */
    private boolean mIsLoading;
    /**
     * Becomes true when a successful page returns no albums, which stops further scroll loading
     * until a page with data arrives.
     */
    private boolean mNoMoreData;
    private CircleApi mNewsCircleDataService;
    private String mCircleId;
    private LoadingDialog2 mLoadDialog;
    /**
     * Payload that eventRef compares against; any other String posted on the default EventBus is
     * ignored.
     */
    public static final String REF_ALBUM_LIST = "RefAlbumList";
    /**
     * Stays false until the permission reply arrives, and also when that request fails, so an
     * album opened before then is sent on with false.
     */
    private boolean isMyCircle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_photo_album_layout);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mCircleId = getIntent().getStringExtra(CIRCLE_KEY);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.write)
                .statusBarDarkFont(true)
                .statusBarView(mViewStatus)
                .init();
        mContext = this;
        // initData must run before the two requests because it creates mNewsCircleDataService; it
        // also needs mContext set on the line above for the loading dialog.
        initData();
        initEvent();
        checkPermission(mCircleId);
        loadPhotoAlbumList(mCircleId, mCurrPage);
    }

    private void checkPermission(String mCircleId) {
        mNewsCircleDataService.circlePower(mCircleId)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new rx.Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        // 权限为 3 时视为自己的圈子
                        if (entity.isResult() && "3".equals(entity.getData())) {
                            isMyCircle = true;
                        }
                    }
                });

    }


    private void initData() {
        mLoadDialog = new LoadingDialog2(mContext);
        allAlbumData = new ArrayList<>();
        // Same service instance is used for the permission check, the album pages and album
        // creation.
        mNewsCircleDataService = ApiClient.getInstance().createService(CircleApi.class);
        mRecyPhotoAlbum.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAlbumListAdapter = new PhotoAlbumAdapter(allAlbumData, mContext);
        mRecyPhotoAlbum.setAdapter(mAlbumListAdapter);
    }

    private void initEvent() {
        mImgBack.setOnClickListener(this);
        mTvCreatePhotoAlbum.setOnClickListener(this);
        mRelaNullData.setOnClickListener(this);
        mAlbumListAdapter.setOnCreatePhotoAlbum(this);
        mAlbumListAdapter.setOnItemClickListener(this);
        mRecyPhotoAlbum.addOnScrollListener(new LoadMoreScrollListener());
    }


    /**
     * The parameters shadow the fields of the same name; the requested page is copied into the
     * field only inside onNext, so a failed request leaves the current page unchanged and the next
     * scroll asks for the same page again.
     */
    private void loadPhotoAlbumList(String mCircleId, int mCurrPage) {
        mIsLoading = true;
        mNewsCircleDataService.circlePhotoAlbum(mCircleId, mCurrPage)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new rx.Subscriber<PhotoAlbumEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the flag here lets the next idle scroll at the bottom retry the
                        // same page.
                        mIsLoading = false;
                        if (CXYXApplication.isDebug) {
                            Log.e(TAG, "请求相册列表错误  onError: " + e.getMessage());
                        }
                        if (mLoadDialog != null && mLoadDialog.isShowing())
                            mLoadDialog.dismiss();
                        Toasts.toasty_err(mContext, "请求错误，请稍后重试");
                    }

                    @Override
                    public void onNext(PhotoAlbumEntity entity) {
                        mIsLoading = false;
                        if (entity.isResult()) {
                            List<PhotoAlbumEntity.DataBean> data = entity.getData();
                            // The page counter moves only on a successful reply. For example, with
                            // the field at 1 a scroll asks for page 2; if page 2 arrives the field
                            // becomes 2, and the next scroll asks for page 3.
                            CirclePhotoAlbumActivity.this.mCurrPage = mCurrPage;
                            // An empty page also advances the counter, but setting this flag
                            // blocks any further scroll requests.
                            mNoMoreData = data.size() == 0;
                            // The placeholder stays hidden whenever earlier pages already filled
                            // the list, so an empty last page does not blank the screen.
                            if (data.size() > 0 || allAlbumData.size() > 0)
                                mRelaNullData.setVisibility(View.GONE);
                            if (data.size() > 0) {
                                allAlbumData.addAll(data);
                                mAlbumListAdapter.notifyDataSetChanged();
                            } else if (allAlbumData.size() == 0) {
                                mRelaNullData.setVisibility(View.VISIBLE);
                            }
                        }
                        if (mLoadDialog != null && mLoadDialog.isShowing())
                            mLoadDialog.dismiss();
                    }
                });


    }


    /**
     * 收到刷新相册列表的事件时从第一页重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRef(String isRef) {
        if (REF_ALBUM_LIST.equals(isRef)) {
            mCurrPage = 1;
            // Clearing the list and notifying the adapter before the reload removes the old rows
            // at once, so page 1 is not appended after stale data.
            allAlbumData.clear();
            mAlbumListAdapter.notifyDataSetChanged();
            loadPhotoAlbumList(mCircleId, mCurrPage);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            case R.id.mTvCreatePhotoAlbum:
                createPhotoAlbum(mCircleId);
                break;
            // The empty placeholder doubles as a create button and opens the same dialog as the
            // header action.
            case R.id.mRelaNullData:
                createPhotoAlbum(mCircleId);
                break;
        }
    }

    private void createPhotoAlbum(final String mCircleId) {
        final EditText mEtAlbumName = new EditText(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins in LayoutParams are raw pixels, so the inset varies with screen density.
        params.setMargins(60, 0, 60, 0);
        mEtAlbumName.setLayoutParams(params);
        mEtAlbumName.setGravity(Gravity.CENTER);
        mEtAlbumName.setHint("请输入相册名称");
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("创建相册");
        builder.setView(mEtAlbumName);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                // Hides the keyboard before any toast so it does not stay over the screen after
                // the dialog closes.
                if (isSoftInputShow(CirclePhotoAlbumActivity.this)) {
                    closeKeybord(mEtAlbumName, mContext);
                }
                String mCircleName = mEtAlbumName.getText().toString();
                if (TextUtils.isEmpty(mCircleName)) {
                    Toast.makeText(mContext, "名称不能为空", Toast.LENGTH_SHORT).show();
                } else if (mCircleName.matches("^[a-zA-Z0-9\u4E00-\u9FA5]+$")) {
                    mNewsCircleDataService.createPhoneAlbum(mCircleId, mCircleName)
                            .compose(ApiClient.defaultSchedulers())
                            .subscribe(new rx.Subscriber<BaseEntity>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    Toasts.toasty_err(mContext, "创建错误，请稍后重试。");
                                    dialog.dismiss();
                                }

                                @Override
                                public void onNext(BaseEntity entity) {
                                    if (entity.isResult()) {
                                        Toasts.toasty_success(mContext, entity.getMessage());
                                        // After a successful creation, paging restarts from page 1
                                        // in the same way as eventRef, so the new album appears in
                                        // a fresh list.
                                        mCurrPage = 1;
                                        allAlbumData.clear();
                                        mAlbumListAdapter.notifyDataSetChanged();
                                        loadPhotoAlbumList(mCircleId, mCurrPage);
                                        dialog.dismiss();
                                    } else {
                                        // A refusal from the server shows the server's own message
                                        // and leaves the list untouched.
                                        Toasts.toasty_err(mContext, entity.getMessage());
                                    }
                                }
                            });

                } else {
                    Toasts.toasty_err(mContext, "名称中不能使用特殊符号哦！");
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }

    @Override
    public void onCreateAlbum(PhotoAlbumEntity.DataBean albumBean) {
        Intent albumDeataiIntent = new Intent(mContext, CircleAlbumDetailActivity.class);
        // The adapter's bean is changed in place before it is put into the intent, so these flags
        // stay on the list item as well.
        albumBean.setCircleId(mCircleId);
        albumBean.setMyCircle(isMyCircle);
        albumBean.setClickAdd(true);
        albumDeataiIntent.putExtra("DataKey", albumBean);
        startActivity(albumDeataiIntent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Unregisters only when registered, matching the guarded register in onCreate, so the
        // activity receives no refresh events after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onItemClick(PhotoAlbumEntity.DataBean albumBean) {
        Intent albumDeataiIntent = new Intent(mContext, CircleAlbumDetailActivity.class);
        albumBean.setCircleId(mCircleId);
        albumBean.setMyCircle(isMyCircle);
        albumBean.setClickAdd(false);
        albumDeataiIntent.putExtra("DataKey", albumBean);
        startActivity(albumDeataiIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The cast relies on initData having installed a LinearLayoutManager on this
            // RecyclerView.
            LinearLayoutManager LayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastVisibleItem = LayoutManager.findLastVisibleItemPosition();
            int childCount = LayoutManager.getChildCount();
            int itemCount = LayoutManager.getItemCount();
            //判断RecyclerView的状态 是空闲时，同时，是最后一个可见的ITEM时才加载
            if (childCount > 0 && lastVisibleItem == (itemCount - 1) && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                if (!mIsLoading && !mNoMoreData) {
                    // Requests the page after the last successful one; the field itself is updated
                    // only when that page arrives.
                    loadPhotoAlbumList(mCircleId, mCurrPage + 1);
                }
            }

        }
    }

}
