/*
 * Shows one traceability record, keyed by the "id" intent extra. onCreate binds the views, creates
 * the API service and configures the banner. Each onResume fetches the record, and onPause cancels
 * that request. A successful response fills the name, type, QR image, banner, validity range and a
 * five-tab pager whose first page is a PromiseFragment. The edit button passes the fetched record
 * and its id to TraceCreateActivity.
 */
package city.village.admin.cityvillage.traceability;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.TraceabilityApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.utils.GlideImageLoader;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

public class TraceDetailActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    /**
     * Holds null until the first response with a true result arrives; onClick sends it as the
     * "trace" extra.
     */
    TraceDetailResponse.TraceDetail dataDTO;
    View mViewStatus;
    private String TAG = TraceDetailActivity.class.getSimpleName();
    ImageView iv_qrcode, iv_back;
    SlidingTabLayout slidingTabLayout;
    ViewPager viewPager;
    TextView tvEdit, tvTraceCode, tvGoodName, tvGoodType, tvTraceTime;
    private TraceabilityApi mUserInfoService;
    private Banner mHomeBanner;
    /**
     * Both the request key for getDetails and the code shown in tvTraceCode. A missing extra makes
     * it null, so the text reads "溯源码:null".
     */
    private String myId = "";

    private TraceFragmentAdapter mAdapter;
    /**
     * Counts the adapters created so far; each TraceFragmentAdapter derives a separate item-id
     * range from it.
     */
    private int mAdapterCount;
    private rx.Subscription mDetailSubscription;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Positions here match mFragments indices, because getPageTitle reads titles from this array
     * by pager position.
     */
    private final String[] mTitles = {
            "合格证", "农事信息/生产过程", "质检信息", "包装信息", "销售信息"
    };

    private void initBanner() {
        mHomeBanner.setImageLoader(new GlideImageLoader());
        mHomeBanner.setBannerStyle(1);
        mHomeBanner.setBannerAnimation(Transformer.Default);
        mHomeBanner.isAutoPlay(true);
        // The banner advances every 3000 ms while auto play is on.
        mHomeBanner.setDelayTime(3000);
        mHomeBanner.setIndicatorGravity(6);
    }

    private void initView() {
        mViewStatus = findViewById(R.id.mViewStatus);
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.write).statusBarView(mViewStatus).init();
        mHomeBanner = findViewById(R.id.banner);
        tvTraceCode = findViewById(R.id.tv_trace_code);

        tvGoodName = findViewById(R.id.tv_good_name);
        tvGoodType = findViewById(R.id.tv_good_type);
        tvTraceTime = findViewById(R.id.tv_good_time);
        tvEdit = findViewById(R.id.tv_edit);
        tvEdit.setOnClickListener(this);

        iv_qrcode = findViewById(R.id.iv_qrcode);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        slidingTabLayout = findViewById(R.id.slide);
        viewPager = findViewById(R.id.viewpager);

        myId = getIntent().getStringExtra("id");
        getIntent().getStringExtra("name");
        tvTraceCode.setText("溯源码:" + myId);


        mUserInfoService = ApiClient.getInstance().createService(TraceabilityApi.class);
    }

    private void requestKeyData() {

        // Runs on every onResume, so returning from the edit screen refetches and rebuilds the
        // page. onError is empty and onNext ignores responses whose result is false, so failures
        // leave the views as they were.
        mDetailSubscription = mUserInfoService.getDetails(myId).compose(ApiClient.defaultSchedulers()).subscribe(new rx.Subscriber<TraceDetailResponse>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(TraceDetailResponse f) {
                if (f.getResult()) {
                    dataDTO = f.getData();
                    tvGoodName.setText(f.getData().getGoodsName());
                    tvGoodType.setText(f.getData().getGoodsSort());
                    Glide.with(mContext)
                            .load(ApiClient.getBaseUrl() + f.getData().getQrCodeUrl())
                            .error(R.drawable.backgroud)
                            .into(iv_qrcode);
                    String promise = "";
                    // With commas, each separator becomes a newline plus check mark and the first
                    // item has no mark: "a,b" gives "a\n √ b". A single item gets a leading mark,
                    // as " √ a". Null or empty leaves "".
                    if (f.getData().getPromise() != null && f.getData().getPromise().contains(",")) {
                        promise = f.getData().getPromise().replace(",", "\n √ ");
                    } else if (f.getData().getPromise() != null && !f.getData().getPromise().isEmpty()) {
                        promise = " √ " + f.getData().getPromise();
                    }

                    // Product images come first, then authentication images, each prefixed with
                    // the base URL. Empty pieces are skipped, so "x.jpg,,y.jpg" adds two paths.
                    List<String> path = new ArrayList<>();
                    if (dataDTO.getImages() != null && !dataDTO.getImages().isEmpty()) {
                        String[] result = dataDTO.getImages().split(",");
                        for (int x = 0; x < result.length; x++) {
                            if (!result[x].isEmpty()) {
                                path.add(ApiClient.getBaseUrl() + result[x]);
                            }
                        }
                    }
                    if (dataDTO.getGoodsAuthenticationImages() != null && !dataDTO.getGoodsAuthenticationImages().isEmpty()) {
                        String[] result = dataDTO.getGoodsAuthenticationImages().split(",");
                        for (int x = 0; x < result.length; x++) {
                            if (!result[x].isEmpty()) {
                                path.add(ApiClient.getBaseUrl() + result[x]);
                            }
                        }
                    }
                    mHomeBanner.setImages(path);
                    mHomeBanner.start();


                    // Cleared first because this runs on each resume; without it the tab list
                    // would grow with every refetch.
                    mFragments.clear();
                    for (String title : mTitles) {
                        mFragments.add(TabFragment.getInstance(title));
                    }
                    // The first tab shows the promise text instead of a generic tab
                    mFragments.remove(0);
                    mFragments.add(0, PromiseFragment.getInstance(promise));

                    // A new adapter on each response takes a fresh id range, so the pager creates
                    // the new fragments instead of reusing ones tagged under old ids.
                    mAdapter = new TraceFragmentAdapter(getSupportFragmentManager());
                    viewPager.setAdapter(mAdapter);
                    slidingTabLayout.setViewPager(viewPager);

                    if (dataDTO.getEffectiveStartTime() != null && dataDTO.getEffectiveEndTime() != null
                            && !dataDTO.getEffectiveStartTime().isEmpty() && !dataDTO.getEffectiveEndTime().isEmpty()) {
                        // Keeps the first ten characters and swaps dashes for dots, so "YYYY-MM-DD
                        // hh:mm:ss" becomes "YYYY.MM.DD". A shorter non-empty string throws
                        // StringIndexOutOfBoundsException.
                        String start = dataDTO.getEffectiveStartTime().substring(0, 10).replace("-", ".");
                        String end = dataDTO.getEffectiveEndTime().substring(0, 10).replace("-", ".");
                        tvTraceTime.setText(start + " - " + end);
                    } else {
                        tvTraceTime.setText("");
                    }
                }

            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                startActivity(new Intent(mContext, TraceCreateActivity.class).putExtra("trace", dataDTO).putExtra("id", myId));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trace_detail);
        mContext = this;
        initView();
        initBanner();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestKeyData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling here stops a late response from updating views while the activity is paused;
        // onResume starts a new request.
        if (mDetailSubscription != null && !mDetailSubscription.isUnsubscribed()) {
            mDetailSubscription.unsubscribe();
        }
    }

    private class TraceFragmentAdapter extends FragmentPagerAdapter {

        private final long mBaseId;

        public TraceFragmentAdapter(FragmentManager fm) {
            super(fm);
            // Shifting the incremented count left by 16 gives each adapter its own block: the
            // first uses 65536 to 65540, the second 131072 upward. Positions stay below 65536, so
            // blocks never overlap.
            mBaseId = ((long) ++mAdapterCount) << 16;
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter tags fragments in the FragmentManager by this id; a repeated id
            // would bring back an old fragment.
            return mBaseId + position;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            Fragment fragment = mFragments.get(i);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

}
