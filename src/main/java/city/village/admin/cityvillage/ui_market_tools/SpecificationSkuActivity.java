/*
 * Lets the user pick specification options for one category and returns the choice through
 * EventBus. onCreate reads a SelectPropretyEntity from the intent: the category id and the current
 * name and id strings, the ids comma-joined and used to preselect options. loadSpecification
 * fetches the category's properties, marks the preselected options and copies each property's
 * name, id and required flag onto its options before the adapter shows them. The adapter reports
 * selections through onPropertyResult, which rebuilds mProtertyName and mProtertyId as
 * comma-joined strings. Both the back and confirm buttons post a SkuEntity with those two strings
 * and then finish.
 */
package city.village.admin.cityvillage.ui_market_tools;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.SpecificationSkuAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.TradeApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.NormsEntity;
import city.village.admin.cityvillage.bean.SelectPropretyEntity;
import city.village.admin.cityvillage.bean.SkuEntity;

import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Subscriber;
import rx.Subscription;

/**
 * 规格选择界面
 */

public class SpecificationSkuActivity extends BaseActivity implements View.OnClickListener, SpecificationSkuAdapter.OnPropertyResultListener {

    @BindView(R.id.mImgBack)
    ImageView mImgBack;
    @BindView(R.id.mLvSku)
    ListView mLvSku;
    @BindView(R.id.mRelaSelectOk)
    RelativeLayout mRelaSelectOk;
    @BindView(R.id.mViewStatus)
    View mViewStatus;

    private SpecificationSkuAdapter mSkuAdapter;
    private List<NormsEntity.DataBean> mSkuData;
    private TradeApi mIproductService;
    private Context mContext;
    /**
     * Category id from the intent; no specifications load when it is empty.
     */
    private String mMainId;//品类Id
    private String mIntoWhere;
    /**
     * Intent extra key under which the caller passes the SelectPropretyEntity.
     */
    public static final String LOAD_PROTERTY = "loadProterty";
    public static final String ISSUE_PRODUCT = "IssUeProduct";
    public static final String ISSUE_PURCHASE = "IssuePurchase";
    public static final String ORGANIZATION_FIGHTBILL = "Organization_Fightbill";//组团下的入单

    private StringBuilder mStrBuffSpecificationName;
    private StringBuilder mStrBuffSpecificationId;
    /**
     * Starts as the caller's current selection and is replaced on every onPropertyResult. Whatever
     * it holds when the activity is left is what gets posted.
     */
    private String mProtertyName = "";
    private String mProtertyId = "";
    /**
     * Comma-separated option ids copied from the incoming selection, used only to preselect
     * options once the specifications load.
     */
    private String mCurrSelectAttrId;//当前选择的属性对应的ID
    /**
     * Kept so that onDestroy can cancel a specification request that is still pending.
     */
    private Subscription mSpecSubscription;

    private void initData() {
        mIproductService = ApiClient.getInstance().createService(TradeApi.class);
        mSkuData = new ArrayList<>();
        mSkuAdapter = new SpecificationSkuAdapter(this, mSkuData);
        mLvSku.setAdapter(mSkuAdapter);
    }

    private void initEvent() {
        mImgBack.setOnClickListener(this);
        mSkuAdapter.setOnSelectResultListener(this);
        mRelaSelectOk.setOnClickListener(this);
    }

    /**
     * 加载该品类下的所有属性
     */
    private void loadSpecification(String mainId) {
        // Errors are ignored, so a failed request leaves the list empty.
        mSpecSubscription = mIproductService.productSpecificationNext(mainId)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<NormsEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(NormsEntity normsEntity) {
                        if (normsEntity.isResult()) {
                            List<NormsEntity.DataBean> dataBeans = normsEntity.getData();
                            if (dataBeans.size() > 0) {
                                //循环遍历,设置Id名称
                                for (NormsEntity.DataBean dataBean : dataBeans) {//属性
                                    //设置默认选择
                                    if (!TextUtils.isEmpty(mCurrSelectAttrId)) {
                                        List<String> strings = new ArrayList<>();
                                        // Each preselected id is compared against every option of
                                        // every property. For example, "12,40" marks the options
                                        // with id 12 or 40, whichever property they belong to.
                                        String[] splitIds = mCurrSelectAttrId.split(",");//属性下的选项ID集合
                                        for (String attrOptId : splitIds) {
                                            strings.add(attrOptId);
                                        }
                                        List<NormsEntity.DataBean.OptionsBean> optionsBeanList = dataBean.getOptions();//获取该属性下的所有选项
                                        for (NormsEntity.DataBean.OptionsBean optionsBean : optionsBeanList) {//选项
                                            for (String optId : strings) {
                                                if (optId.equals(optionsBean.getId())) {
                                                    optionsBean.setSelect(true);
                                                }
                                            }
                                        }
                                    }

                                    // Each option gets a copy of its parent property's name, id
                                    // and required flag. This lets the adapter's callbacks work
                                    // with options alone.
                                    for (NormsEntity.DataBean.OptionsBean optionsBean : dataBean.getOptions()) {
                                        //属性名称
                                        optionsBean.setPropertyName(dataBean.getName());
                                        //属性ID
                                        optionsBean.setPropertyId(dataBean.getId());
                                        //是否是必填项
                                        optionsBean.setPropertyRequired(dataBean.getRequired());
                                    }
                                }
                                // Rows are appended, not replaced; this load runs once, from
                                // onCreate.
                                mSkuData.addAll(dataBeans);
                                mSkuAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImgBack:
                // Going back also posts the current selection, just like the confirm button, so
                // the caller always receives a SkuEntity.
                SkuEntity skuEntity = new SkuEntity(mProtertyName, mProtertyId);
                EventBus.getDefault().post(skuEntity);
                finish();
                break;
            case R.id.mRelaSelectOk://选择完毕,返回数据
                SkuEntity skuEntity1 = new SkuEntity(mProtertyName, mProtertyId);
                EventBus.getDefault().post(skuEntity1);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specification_select_layout);
        ButterKnife.bind(this);
        //状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarView(mViewStatus)
                .statusBarColor(R.color.write)
                .init();
        mContext = this;
        initData();
        SelectPropretyEntity selectPropretyEntity =
                (SelectPropretyEntity) getIntent().getParcelableExtra(LOAD_PROTERTY);
        // Without this extra, the category id stays null and nothing loads; both strings keep
        // their initial "".
        if (selectPropretyEntity != null) {
            mMainId = selectPropretyEntity.getId();
            mIntoWhere = selectPropretyEntity.getIntoId();
            mProtertyName = selectPropretyEntity.getCurrPropertyName();
            mProtertyId = selectPropretyEntity.getCurrProtertyId();
            //默认选中
            mCurrSelectAttrId = mProtertyId;
        }
        if (!TextUtils.isEmpty(mIntoWhere)) {
            switch (mIntoWhere) {
                case ISSUE_PRODUCT:
                    break;
                case ORGANIZATION_FIGHTBILL:
                    break;
            }
        }
        if (!TextUtils.isEmpty(mMainId)) {
            loadSpecification(mMainId);
        }
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Cancels a pending load so that its response does not modify an adapter after the
        // activity is destroyed.
        if (mSpecSubscription != null && !mSpecSubscription.isUnsubscribed()) {
            mSpecSubscription.unsubscribe();
        }
    }

    @Override
    public void onPropertyResult(List<Map<String, List<NormsEntity.DataBean.OptionsBean>>> multiSelect) {
        // Builders are recreated on each call, so the result reflects only the selection passed in
        // now.
        mStrBuffSpecificationName = new StringBuilder();
        mStrBuffSpecificationId = new StringBuilder();

        boolean flag = true;
        for (Map<String, List<NormsEntity.DataBean.OptionsBean>> map : multiSelect) {
            Set<Map.Entry<String, List<NormsEntity.DataBean.OptionsBean>>> entrys = map.entrySet();
            for (Map.Entry<String, List<NormsEntity.DataBean.OptionsBean>> entry : entrys) {
                List<NormsEntity.DataBean.OptionsBean> list = entry.getValue();
                for (NormsEntity.DataBean.OptionsBean optionsBean : list) {
                    // Only the first selected, non-null option of each entry is taken, because of
                    // the break below. Each name and id is followed by a comma.
                    if (optionsBean != null && optionsBean.isSelect()) {
                        //有一条数据就不为空
                        flag = false;
                        mStrBuffSpecificationName.append(optionsBean.getName());
                        mStrBuffSpecificationName.append(",");
                        mStrBuffSpecificationId.append(optionsBean.getId());
                        mStrBuffSpecificationId.append(",");
                        break;
                    }
                }
            }

        }
        //所有的都没有数据
        if (flag) {
            mStrBuffSpecificationName = new StringBuilder();
            mStrBuffSpecificationId = new StringBuilder();
        }
        mProtertyName = mStrBuffSpecificationName.toString();
        mProtertyId = mStrBuffSpecificationId.toString();

        if (!TextUtils.isEmpty(mProtertyName)) {
            // Strips the trailing comma. For example, "red,不限," becomes "red,不限".
            if (mProtertyName.lastIndexOf(",") == mProtertyName.length() - 1) {
                mProtertyName = mProtertyName.substring(0, mProtertyName.length() - 1);
            }
            //解决不限后添加其他属性
            flag = true;
            // If every selected name equals "不限", the names collapse to a single "不限". For
            // example, "不限,不限" becomes "不限", while "red,不限" is kept as is.
            String[] strs = mProtertyName.split(",");
            for (String str : strs) {
                if (!"不限".equals(str)) {
                    flag = false;
                }
            }
            if (flag) {
                mProtertyName = "不限";
            }
        }
        // Ids always end with the appended comma when non-empty, so the last character is cut. For
        // example, "3,7," becomes "3,7".
        if (!TextUtils.isEmpty(mProtertyId)) {
            mProtertyId = mProtertyId.substring(0, mProtertyId.length() - 1);
        }
    }
}
