/*
 * Lets the user pick a product, by category or by keyword search, and then either pick one of its
 * varieties or go straight to the policy publish screen. onCreate reads add_where into where,
 * loads categories into the left ListView and an initial product list into the right one. Tapping
 * a category reloads the right list, and a keyboard search replaces it and hides the left list.
 * Tapping a product either opens PolicyPublishActivity (where 101) or places a
 * ProductClassSelectFragment in chose_class, with the product and mode as arguments, and that
 * fragment completes the flow. data1 and data2 are shared between the load callbacks and the click
 * handler, so a click position indexes whichever list was loaded last.
 */
package city.village.admin.cityvillage.mainactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.CustomProductAdapter;
import city.village.admin.cityvillage.adapter.ProductClassifyAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.TradeApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.ProductClassify;
import city.village.admin.cityvillage.bean.ProductEntity;
import city.village.admin.cityvillage.ui_home.PolicyPublishActivity;
import city.village.admin.cityvillage.utils.Toasts;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 产品搜索选择页面
 */

public class ProductSelectActivity extends BaseActivity implements TextView.OnEditorActionListener, AdapterView.OnItemClickListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate, through
     * ProductSelectActivity_ViewBinding.
     */
    @BindView(R.id.list_left)
    ListView listLeft;
    @BindView(R.id.list_right)
    ListView listRight;
    @BindView(R.id.product_search_edit)
    EditText product_search_edit;
    @BindView(R.id.add_prodc_backgroud)
    ImageView add_prodc_backgroud;
    @BindView(R.id.chose_class)
    FrameLayout chose_class;
    @BindView(R.id.chose_resl)
    RelativeLayout chose_resl;
    @BindView(R.id.chose_text)
    TextView chose_text;
    @BindView(R.id.chose_backspace)
    ImageView chose_backspace;
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    private ProductClassifyAdapter mProductSelectClassifyAdapter;
    private CustomProductAdapter mProductSelectAdapter;

    /**
     * Value of the "add_where" extra, 0 when absent. It is passed to the product adapter and to
     * the fragment; here 101 and 110 change behavior.
     */
    private int where;//区分分类带回的商品标识

    //网络请求数据实体bean
    private List<ProductClassify.DataBean> data1;
    /**
     * Refilled in place by loadProduct and searchPersonal; the right-list click reads it by
     * position.
     */
    private List<ProductEntity.DataBean> data2 = new ArrayList<>();
    /**
     * Kept so the product click handler can copy the circle extras into the fragment arguments
     * later.
     */
    private Intent intent;
    private TradeApi mProductDataService;

    /**
     * One listener object serves both lists; onItemClick tells them apart by the parent's view id.
     */
    private void initEvent() {
        product_search_edit.setOnEditorActionListener(this);
        //左侧item点击事件
        listLeft.setOnItemClickListener(this);
        //右侧item点击事件
        listRight.setOnItemClickListener(this);
    }

    //品种，左侧加载分类bean
    private void loadClassify() {
        // On success it replaces data1 and builds a new left adapter each time, so onItemClick's
        // position 0 is the first returned category.
        mProductDataService.getProductClassify("0")
                .compose(ApiClient.<ProductClassify>defaultSchedulers())
                .subscribe(new Subscriber<ProductClassify>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ProductClassify dataBeans) {
                        if (dataBeans.isResult()) {
                            try {
                                // Any exception while building or setting the adapter, for example
                                // from null data, is printed and the left list stays as it was.
                                data1 = dataBeans.getData();
                                mProductSelectClassifyAdapter = new ProductClassifyAdapter(ProductSelectActivity.this, data1);
                                listLeft.setAdapter(mProductSelectClassifyAdapter);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 右侧加载所有商品数据bean
     */

    private void loadProduct(String str, final int gone) {

        mProductDataService.getProductList(str)
                .compose(ApiClient.<ProductEntity>defaultSchedulers())
                .subscribe(new Subscriber<ProductEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ProductEntity dataBeans) {
                        try {
                            data2.clear();
                            data2.addAll(dataBeans.getData());
                            // A new adapter is built per response over the same data2 list,
                            // carrying the current where and gone.
                            mProductSelectAdapter = new CustomProductAdapter(ProductSelectActivity.this, data2, where, gone);
                            listRight.setAdapter(mProductSelectAdapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Keyword search. On success it hides the left list and shows the matches with adapter flag 8;
     * nothing in this class makes the left list visible again. A false result shows the server
     * message, and a request error shows a network error toast.
     */
    private void searchPersonal(String key) {
        mProductDataService.serchProduct(key)
                .compose(ApiClient.<ProductEntity>defaultSchedulers())
                .subscribe(new Subscriber<ProductEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_err(ProductSelectActivity.this, "网络错误，请稍后重试");
                    }

                    @Override
                    public void onNext(ProductEntity dataBeans) {
                        if (dataBeans.isResult()) {
                            data2.clear();
                            listLeft.setVisibility(View.GONE);
                            data2.addAll(dataBeans.getData());
                            mProductSelectAdapter = new CustomProductAdapter(ProductSelectActivity.this, data2, where, 8);
                            listRight.setAdapter(mProductSelectAdapter);
                        } else {
                            Toasts.toasty_err(ProductSelectActivity.this, "" + dataBeans.getMessage());
                        }
                    }
                });
    }


    //事件回调
    @OnClick(R.id.addpro_backspace)
    public void click_backspace() {
        // For where 110, finishActivity(1101) first closes any activity this one started with
        // request code 1101, then this one closes too.
        if (where == 110) {
            finishActivity(1101);
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_product_main);
        ButterKnife.bind(this);
        //设置沉浸式
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.write).statusBarDarkFont(true).statusBarView(mViewStatus).init();
        mProductDataService = ApiClient.getInstance().createService(TradeApi.class);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        intent = getIntent();
        where = intent.getIntExtra("add_where", 0x000);
        // Both loads start right away and finish in either order; they fill separate lists.
        loadClassify();
        // Initial right list uses the argument "55555" and flag 9, the same flag used when the
        // first category is tapped.
        loadProduct("55555", 9);
        initEvent();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Reacts to the keyboard search action or an Enter key event. event may be null for editor
        // actions, hence the null check. Returning true consumes the action even when the text is
        // empty.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
            String searchtext = product_search_edit.getText().toString();
            if (TextUtils.isEmpty(searchtext)) {
                Toasts.toasty_warning(ProductSelectActivity.this, "输入内容不能为空");
            } else {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                searchPersonal(searchtext);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.list_left:
                // Marks the tapped category in the adapter and redraws so the selection shows.
                mProductSelectClassifyAdapter.setPositionss(position);
                mProductSelectClassifyAdapter.notifyDataSetChanged();
                // The first category passes flag 9 to the product adapter and every other category
                // passes 8.
                if (position == 0) {
                    loadProduct(data1.get(position).getId(), 9);//全部
                } else {
                    loadProduct(data1.get(position).getId(), 8);
                }
                break;
            case R.id.list_right:
                // where 101 skips variety selection: the product goes straight to
                // PolicyPublishActivity and this screen closes.
                if (where == 101) {//技术发布
                    startActivity(new Intent(ProductSelectActivity.this, PolicyPublishActivity.class).putExtra("wheres", 2)
                            .putExtra("INTO_TYPE_KEY", "JISHU_ZIXUN")
                            .putExtra("ids", data2.get(position).getId())
                            .putExtra("productnames", data2.get(position).getName()));
                    finish();
                } else {
                    chose_text.setText("选择品种");
                    // Each tap creates a new fragment that replaces the previous one in
                    // chose_class. Its argument keys must match what ProductClassSelectFragment
                    // reads. The circle name arrives here as the "circleName" extra and is passed
                    // on as "circlename".
                    fragment = new ProductClassSelectFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString(ProductClassSelectFragment.PRODUCT_ID, data2.get(position).getId());
                    bundle.putInt("add_where", where);
                    if (where == 7) {
                        bundle.putString("circleid", intent.getStringExtra("circleid"));
                    } else if (where == 11) {
                        bundle.putString("circleid", intent.getStringExtra("circleid"));
                        bundle.putString("circlename", intent.getStringExtra("circleName"));
                    }
                    bundle.putString(ProductClassSelectFragment.PRODUCT_NAME, data2.get(position).getName());
                    fragment.setArguments(bundle);//传给页面fragment，加载相应品种数据
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.chose_class, fragment);
                    fragmentTransaction.commit();
                    // chose_resl holds the fragment container; it is hidden until a product is
                    // chosen.
                    chose_resl.setVisibility(View.VISIBLE);
                    //chose_backspace点击事件
                    chose_backspace.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }

                break;
        }
    }

    private ProductClassSelectFragment fragment;

    public static final String INTO_TYPE = "IntoType";
    public static final String RUSH_NEARBY_INTO = "Nearby_Into_Rush";
    public static final String FARMER_STOCK_INTO = "Farmar_Stock_Manager_Into";
}
