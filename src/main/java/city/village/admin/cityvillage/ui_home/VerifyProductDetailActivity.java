/*
 * Displays the result chosen by VerifyProductActivity. onCreate reads the kind under TYPE_KEY and
 * the serialized entity under DATA_KEY, then fills the single ListView for that kind. Seed and
 * fertilizer results go straight into SeedListAdapter or ManureAdapter as the info list. A
 * pesticide result first gets an inflated header showing its summary fields, then a
 * PesticideAdapter over its details. The back arrow, wired in initEvent, just finishes the screen.
 */
package city.village.admin.cityvillage.ui_home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.ManureAdapter;
import city.village.admin.cityvillage.adapter.PesticideAdapter;
import city.village.admin.cityvillage.adapter.SeedListAdapter;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.ManureQueryEntity;
import city.village.admin.cityvillage.bean.PesticideQueryEntity;
import city.village.admin.cityvillage.bean.SeedQueryEntity;
import city.village.admin.cityvillage.utils.Toasts;

import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

/**
 * 现场核对详情页面
 */
public class VerifyProductDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mImgBack)
    ImageView mImgBack;
    @BindView(R.id.mLvQueryResult)
    ListView mLvQueryResult;

    /**
     * Header text views used only for the pesticide kind. They are assigned in
     * findPesticideViewById and stay null for the other two kinds.
     */
    private TextView mTvPesticideRegisterIDValue, mTvPesticideProductNameValue, mTvPesticideProductFactoryValue,
            mTvPesticidePoisonValue, mTvPesticideValidElementValue, mTvPesticideValidityTimeValue, mTvPesticideProductStateValue;

    private String TAG = getClass().getSimpleName();
    /**
     * These keys and the TYPE_VERIFY_ values must match what VerifyProductActivity puts into the
     * intent; otherwise onCreate reads nulls.
     */
    public static final String DATA_KEY = "Data";
    public static final String TYPE_KEY = "typeKey";
    public static final String SEARCH_ID = "SearchID";
    public static final String TYPE_VERIFY_SEED = "TypeVerifySeed"; //种子验证类型
    public static final String TYPE_VERIFY_MANURE = "TypeVerifyManure"; //肥料验证类型
    public static final String TYPE_VERIFY_PESTICIDE = "TypeVerifyPesticide"; //农药验证类型
    private String mType;
    private ManureAdapter mManureAdapter;
    private PesticideAdapter mPesticideAdapter;
    private SeedListAdapter mSeedAdapter;
    /**
     * Only the seed lookup sends SEARCH_ID, so this stays null for fertilizer and pesticide.
     */
    private String mSearchID;
    private View headerViewForPesticide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_product_detail_layout);
        ButterKnife.bind(this);

        //沉浸式状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarView(mViewStatus)
                .statusBarColor(R.color.write)
                .init();

        mType = getIntent().getStringExtra(TYPE_KEY);
        mSearchID = getIntent().getStringExtra(SEARCH_ID);
        // The back arrow is wired before the switch, so it works even when the data is missing and
        // only a warning is shown.
        initEvent();
        switch (mType) {
            case TYPE_VERIFY_SEED:
                // The cast must match the kind the sender put under DATA_KEY. For seeds, the
                // sender has already filtered the list down to the one entry matching the searched
                // number.
                SeedQueryEntity seedQueryEntity = (SeedQueryEntity) getIntent().getSerializableExtra(DATA_KEY);
                if (seedQueryEntity != null && seedQueryEntity.getInfo() != null) {
                    List<SeedQueryEntity.InfoBean.ListBean> list = seedQueryEntity.getInfo().getList();
                    mSeedAdapter = new SeedListAdapter(this, list);
                    mLvQueryResult.setAdapter(mSeedAdapter);
                } else {
                    Toasts.toasty_warning(this, "数据错误");
                }
                break;
            case TYPE_VERIFY_MANURE:
                ManureQueryEntity manureQueryEntity = (ManureQueryEntity) getIntent().getSerializableExtra(DATA_KEY);
                if (manureQueryEntity != null) {
                    List<ManureQueryEntity.InfoBean.ListBean> list = manureQueryEntity.getInfo().getList();
                    mManureAdapter = new ManureAdapter(this, list);
                    mLvQueryResult.setAdapter(mManureAdapter);
                }
                break;
            case TYPE_VERIFY_PESTICIDE:
                PesticideQueryEntity pesticideQueryEntity = (PesticideQueryEntity) getIntent().getSerializableExtra(DATA_KEY);
                if (pesticideQueryEntity != null) {
                    // Inflated without a parent, because the ListView lays it out itself as a
                    // header row.
                    headerViewForPesticide = LayoutInflater.from(this).inflate(R.layout.header_view_pesticide_layout, null);
                    // The header is added before setAdapter, which older platform versions require
                    // for ListView headers. It scrolls together with the detail rows.
                    mLvQueryResult.addHeaderView(headerViewForPesticide);
                    findPesticideViewById(headerViewForPesticide);
                    PesticideQueryEntity.InfoBean infoBean = pesticideQueryEntity.getInfo();
                    // If info is null, the header stays empty and no adapter is set.
                    if (infoBean != null) {
                        mTvPesticideRegisterIDValue.setText(infoBean.getCode());
                        mTvPesticideProductNameValue.setText(infoBean.getName());
                        mTvPesticideProductFactoryValue.setText(infoBean.getC_name());
                        mTvPesticidePoisonValue.setText(infoBean.getToxicity());
                        mTvPesticideValidElementValue.setText(infoBean.getContent());
                        mTvPesticideValidityTimeValue.setText(infoBean.getEffective_time());
                        mTvPesticideProductStateValue.setText(infoBean.getDosage_forms());
                        mPesticideAdapter = new PesticideAdapter(this, infoBean.getDetails());
                        mLvQueryResult.setAdapter(mPesticideAdapter);
                        mPesticideAdapter.notifyDataSetChanged();
                    }
                } else {
                    Toasts.toasty_warning(this, "数据错误");
                }
                break;
        }
    }

    /**
     * 获取Header视图
     *
     * @param headerViewForPesticide 包含的视图
     */
    private void findPesticideViewById(View headerViewForPesticide) {
        // Views are looked up inside the header view, not the activity, because the header is not
        // part of the content view set in onCreate.
        mTvPesticideRegisterIDValue = (TextView) headerViewForPesticide.findViewById(R.id.mTvRegisterIDValue);
        mTvPesticideProductNameValue = (TextView) headerViewForPesticide.findViewById(R.id.mTvProductNameValue);
        mTvPesticideProductFactoryValue = (TextView) headerViewForPesticide.findViewById(R.id.mTvProductFactoryValue);
        mTvPesticidePoisonValue = (TextView) headerViewForPesticide.findViewById(R.id.mTvPoisonValue);
        mTvPesticideValidElementValue = (TextView) headerViewForPesticide.findViewById(R.id.mTvValidElementValue);
        mTvPesticideValidityTimeValue = (TextView) headerViewForPesticide.findViewById(R.id.mTvValidityTimeValue);
        mTvPesticideProductStateValue = (TextView) headerViewForPesticide.findViewById(R.id.mTvProductStateValue);
    }

    private void initEvent() {
        mImgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state created in onCreate.
        ImmersionBar.with(this).destroy();
    }
}
