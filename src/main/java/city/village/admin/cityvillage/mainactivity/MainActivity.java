package city.village.admin.cityvillage.mainactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.FriendMessageApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.JPushMessageEntity;
import city.village.admin.cityvillage.bean.UnReadEntity;
import city.village.admin.cityvillage.bean.UnReadMessageDecreaseEntity;
import city.village.admin.cityvillage.mainfragment.FindRecommendFragment;
import city.village.admin.cityvillage.mainfragment.HomeFragment;
import city.village.admin.cityvillage.mainfragment.MeFragment;
import city.village.admin.cityvillage.mainfragment.MessageFragment;
import city.village.admin.cityvillage.ui_me.LoginActivity;
import city.village.admin.cityvillage.ui_me.SetActivity;
import city.village.admin.cityvillage.utils.SPUtils;
import city.village.admin.cityvillage.utils.Toasts;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import com.gyf.barlibrary.ImmersionBar;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func3;

/**
 * The main screen: four tabs along the bottom (home, contacts, circle, me), each showing its
 * fragment in home_fragment, with unread badges on contacts, circle and me. The home tab is open
 * to everyone; the other three need a login.
 */
public class MainActivity extends BaseActivity {
    /** Tab indexes, in the order of list_rel and home_im_list; also the module of an unread count. */
    public static final int HOME_MODULE = 0;
    public static final int LINKMAN_MODULE = 1;
    public static final int CIRCLE_MODULE = 2;
    public static final int ME_MODULE = 3;

    /** Message type counted on the me tab: answers to an expert application. */
    public static final String ME_MESSAGE_TYPE = "530";
    /** Message type counted on the circle tab: circle invitations and join requests. */
    public static final String CIRCLE_MESSAGE_TYPE = "6";
    /** Posted once the start-up position is stored; the home tab answers it by uploading it. */
    public static final String LOCATION_STORED = "LocationStored";

    TextView mTvLinkmanUnReadNum;
    TextView mTvCircleUnReadNum;
    TextView mTvMeUnReadNum;
    View mViewStatus;
    RelativeLayout mRelaRootView;
    RelativeLayout relaout;
    FrameLayout home_fragment;
    List<ImageView> home_im_list;
    List<RelativeLayout> list_rel;

    private Unbinder mUnbinder;
    private ImmersionBar mImmersionBar;
    private FriendMessageApi mMessageService;
    private AMapLocationClient mLocationClient;
    /** Created on first selection, then only shown or hidden so each keeps its state. */
    private final Fragment[] mFragments = new Fragment[4];
    /** Unread count per module, indexed like the tabs. */
    private final int[] mUnReadNums = new int[4];
    private int mCurrIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mUnbinder = ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarView(mViewStatus).statusBarDarkFont(true).init();
        mMessageService = ApiClient.getInstance().createService(FriendMessageApi.class);
        EventBus.getDefault().register(this);
        // Tabs restored after a rotation or process restore are taken back and hidden, not added anew.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            int index = fragment instanceof HomeFragment ? HOME_MODULE
                    : fragment instanceof MessageFragment ? LINKMAN_MODULE
                    : fragment instanceof FindRecommendFragment ? CIRCLE_MODULE
                    : fragment instanceof MeFragment ? ME_MODULE : -1;
            if (index >= 0) {
                mFragments[index] = fragment;
                restored.hide(fragment).setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            }
        }
        restored.commitAllowingStateLoss();
        showTab(HOME_MODULE);
        openPushedTab(getIntent());
        if (isLogin()) {
            locate();
        }
        // The entry screen stays under this one until it hears this.
        EventBus.getDefault().post("welcom_finish");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openPushedTab(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadUnReadNum();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mImmersionBar.destroy();
        mUnbinder.unbind();
    }

    /**
     * Locates once and stores the position as "lat", "lng" and "address", which the publishing
     * screens and the nearest-first lists read, then posts {@link #LOCATION_STORED}.
     */
    private void locate() {
        try {
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            return;
        }
        mLocationClient.setLocationOption(new AMapLocationClientOption().setOnceLocation(true).setNeedAddress(true));
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location != null && location.getErrorCode() == 0) {
                    SPUtils.putString(MainActivity.this, "lat", String.valueOf(location.getLatitude()));
                    SPUtils.putString(MainActivity.this, "lng", String.valueOf(location.getLongitude()));
                    SPUtils.putString(MainActivity.this, "address", location.getAddress());
                    EventBus.getDefault().post(LOCATION_STORED);
                }
            }
        });
        mLocationClient.startLocation();
    }

    /** A tapped push notification (its extras are passed on) opens the contacts tab's messages. */
    private void openPushedTab(Intent intent) {
        if (intent.hasExtra(JPushInterface.EXTRA_EXTRA) && isLogin()) {
            showTab(LINKMAN_MODULE);
        }
    }

    /** Clicks on the four tab rows; every tab but home asks a logged-out user to log in. */
    public void onclickThis_home(View view) {
        int index = list_rel.indexOf(view);
        if (index != HOME_MODULE && !isLogin()) {
            Toasts.toasty_warning(this, "您还没有登录,请先登录");
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        showTab(index);
    }

    /**
     * Shows the fragment of tab {@code index} and marks its row and icon selected. Hidden tabs are
     * held at STARTED, so only the shown one is resumed.
     */
    private void showTab(int index) {
        if (index < 0 || index == mCurrIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrIndex >= 0 && mFragments[mCurrIndex] != null) {
            transaction.hide(mFragments[mCurrIndex]);
            transaction.setMaxLifecycle(mFragments[mCurrIndex], Lifecycle.State.STARTED);
        }
        if (mFragments[index] == null) {
            mFragments[index] = createTab(index);
            transaction.add(R.id.home_fragment, mFragments[index]);
        } else {
            transaction.show(mFragments[index]);
        }
        transaction.setMaxLifecycle(mFragments[index], Lifecycle.State.RESUMED);
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < list_rel.size(); i++) {
            list_rel.get(i).setSelected(i == index);
            home_im_list.get(i).setSelected(i == index);
        }
        mCurrIndex = index;
        switchStatus(index);
    }

    private Fragment createTab(int index) {
        switch (index) {
            case LINKMAN_MODULE:
                return new MessageFragment();
            case CIRCLE_MODULE:
                return new FindRecommendFragment();
            case ME_MODULE:
                return new MeFragment();
            default:
                return new HomeFragment();
        }
    }

    /**
     * Styles the status bar for tab {@code index}: the home tab draws its own title under the
     * status bar with light icons; the other tabs sit below the status strip with dark icons.
     */
    public void switchStatus(int index) {
        if (index == HOME_MODULE) {
            mViewStatus.setVisibility(View.GONE);
            mImmersionBar.fitsSystemWindows(false).statusBarDarkFont(false).init();
        } else {
            mViewStatus.setVisibility(View.VISIBLE);
            mImmersionBar.statusBarView(mViewStatus).statusBarDarkFont(true).init();
        }
    }

    /** The status bar styler of this screen, used by the home tab while it scrolls. */
    public ImmersionBar getImmersionBar() {
        return mImmersionBar;
    }

    /** The tab whose badge counts unread messages of type {@code bTypeId}. */
    public static int moduleOf(String bTypeId) {
        if (ME_MESSAGE_TYPE.equals(bTypeId)) {
            return ME_MODULE;
        }
        if (CIRCLE_MESSAGE_TYPE.equals(bTypeId)) {
            return CIRCLE_MODULE;
        }
        return LINKMAN_MODULE;
    }

    /**
     * Reads the unread counts: all messages, expert-application answers (me tab) and circle
     * invitations (circle tab); the contacts tab counts the rest.
     */
    private void loadUnReadNum() {
        if (!isLogin()) {
            Arrays.fill(mUnReadNums, 0);
            showUnReadNums();
            return;
        }
        Observable.zip(mMessageService.unReadMessageTotal(""),
                mMessageService.unReadMessageTotalSecend(ME_MESSAGE_TYPE, ""),
                mMessageService.unReadMessageTotalSecend(CIRCLE_MESSAGE_TYPE, ""),
                new Func3<UnReadEntity, UnReadEntity, UnReadEntity, int[]>() {
                    @Override
                    public int[] call(UnReadEntity total, UnReadEntity me, UnReadEntity circle) {
                        int[] nums = new int[4];
                        nums[ME_MODULE] = unReadNum(me);
                        nums[CIRCLE_MODULE] = unReadNum(circle);
                        nums[LINKMAN_MODULE] = Math.max(0, unReadNum(total) - nums[ME_MODULE] - nums[CIRCLE_MODULE]);
                        return nums;
                    }
                })
                .compose(ApiClient.<int[]>defaultSchedulers())
                .subscribe(new Subscriber<int[]>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(int[] nums) {
                        System.arraycopy(nums, 0, mUnReadNums, 0, nums.length);
                        showUnReadNums();
                    }
                });
    }

    private static int unReadNum(UnReadEntity entity) {
        return entity.isResult() && entity.getData() != null ? entity.getData().getNotReadCount() : 0;
    }

    private void showUnReadNums() {
        showUnReadNum(mTvLinkmanUnReadNum, mUnReadNums[LINKMAN_MODULE]);
        showUnReadNum(mTvCircleUnReadNum, mUnReadNums[CIRCLE_MODULE]);
        showUnReadNum(mTvMeUnReadNum, mUnReadNums[ME_MODULE]);
    }

    /** A badge shows its count, or "99+" above 99, and hides at 0. */
    private void showUnReadNum(TextView badge, int num) {
        if (num > 0) {
            badge.setVisibility(View.VISIBLE);
            badge.setText(num > 99 ? "99+" : String.valueOf(num));
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    /** A screen read some messages of a module (or all of them): its badge goes down. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void decreaseUnReadNum(UnReadMessageDecreaseEntity entity) {
        int module = entity.getType();
        mUnReadNums[module] = entity.isClear() ? 0 : Math.max(0, mUnReadNums[module] - entity.getDecreaseNum());
        showUnReadNums();
    }

    /** A push arrived: the counts are read again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pushMessage(JPushMessageEntity messageEntity) {
        loadUnReadNum();
    }

    /** After a log-out the badges clear and the home tab shows, the others needing a login. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userState(String event) {
        if (SetActivity.LOGOUT.equals(event)) {
            Arrays.fill(mUnReadNums, 0);
            showUnReadNums();
            showTab(HOME_MODULE);
        }
    }
}
