/*
 * Lets the user pick a product and returns it to the caller. On create, it fills the left list
 * with categories and the right list with an initial product set. Tapping a category highlights it
 * and reloads the right list with that category's products. A search replaces the right list with
 * the matches and hides the category list. Tapping a product stores its id and name, returns them
 * with result code 1000 and finishes; the system back key returns the last stored pair the same
 * way, or empty strings if nothing was picked. data1 and data2 are shared between the network
 * callbacks and the click handler, which indexes them by list position.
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
import city.village.admin.cityvillage.utils.Toasts;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/*选择产品功能页*/
public class ProductChoseActivity extends BaseActivity implements TextView.OnEditorActionListener, AdapterView.OnItemClickListener {
    @BindView(R.id.list_left)
    ListView listLeft;
    @BindView(R.id.list_right)
    ListView listRight;
    private TradeApi mProductDataService;
    private ProductClassifyAdapter mProductSelectClassifyAdapter;
    private CustomProductAdapter mProductSelectAdapter;
    /**
     * Assigned only when the category request succeeds; it stays null until then.
     */
    private List<ProductClassify.DataBean> data1;
    /**
     * A single instance that is cleared and refilled by every product load or search, so
     * right-list positions always index the rows currently shown.
     */
    private List<ProductEntity.DataBean> data2 = new ArrayList<>();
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
    /**
     * Read from the "add_where" extra (default 0) and passed to every CustomProductAdapter; the
     * value 110 also changes what the on-screen back button does.
     */
    private int where;
    public static final String INTO_TYPE = "IntoType";
    public static final String FARMER_STOCK_INTO = "Farmar_Stock_Manager_Into";
    public static final String RUSH_NEARBY_INTO = "Nearby_Into_Rush";
    private ProductClassSelectFragment fragment;
    private Intent intent;
    /**
     * Start empty so that a back press without any pick returns empty strings rather than nulls.
     */
    private String mId = "";
    private String mName = "";

    /**
     * Called from onStart, so the listeners are set again on each start; setting a listener
     * replaces the previous one rather than adding another.
     */
    private void initEvent() {
        product_search_edit.setOnEditorActionListener(this);
        listLeft.setOnItemClickListener(this);
        listRight.setOnItemClickListener(this);
    }

    private void loadClassify() {
        // A new adapter is built on each success. On failure the left list stays without an
        // adapter and only a toast is shown.
        mProductDataService.getProductClassify("0").compose(ApiClient.defaultSchedulers()).subscribe(new Subscriber<ProductClassify>() {
            @Override
            public void onError(Throwable ex) {
                Toasts.toasty_err(ProductChoseActivity.this, "网络错误，请稍后重试");
            }

            @Override
            public void onNext(ProductClassify productClassify) {
                if (productClassify.isResult()) {
                    try {
                        data1 = productClassify.getData();
                        mProductSelectClassifyAdapter = new ProductClassifyAdapter(ProductChoseActivity.this, data1);
                        listLeft.setAdapter(mProductSelectClassifyAdapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * itemTypes is forwarded to CustomProductAdapter: 9 for the initial load and the first
     * category, 8 for other categories.
     */
    private void loadProduct(String classesId, final int itemTypes) {
        mProductDataService.getProductList(classesId).compose(ApiClient.defaultSchedulers()).subscribe(new Subscriber<ProductEntity>() {

            @Override
            public void onNext(ProductEntity productEntity) {
                try {
                    // Clearing first makes the right list show only the requested category instead
                    // of accumulating results.
                    data2.clear();
                    data2.addAll(productEntity.getData());
                    mProductSelectAdapter = new CustomProductAdapter(ProductChoseActivity.this, data2, where, itemTypes);
                    listRight.setAdapter(mProductSelectAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable ex) {
                // On failure the right list is emptied; an existing adapter is notified so stale
                // rows disappear, and if no adapter exists yet there is nothing to refresh.
                data2.clear();
                if (mProductSelectAdapter != null) mProductSelectAdapter.notifyDataSetChanged();
                Toasts.toasty_err(ProductChoseActivity.this, "网络错误，请稍后重试");
            }
        });
    }

    @OnClick(R.id.addpro_backspace)
    public void click_backspace() {
        // With where == 110, finishActivity(1101) also closes any activity this one started with
        // request code 1101 before finishing. Unlike onBackPressed, neither branch sets a result.
        if (where == 110) {
            finishActivity(1101);
            finish();
        } else {
            finish();
        }
    }

    /**
     * The system back key returns result code 1000 with the most recent pick, matching the code
     * used when a product row is tapped.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("id", mId);
        intent.putExtra("name", mName);
        setResult(1000, intent);
        finish();
    }


    //产品搜索
    private void searchPersonal(String form) {
        mProductDataService.serchProduct(form).compose(ApiClient.defaultSchedulers()).subscribe(new Subscriber<ProductEntity>() {

            @Override
            public void onError(Throwable ex) {
                Toasts.toasty_err(ProductChoseActivity.this, "网络错误，请稍后重试");
            }

            @Override
            public void onNext(ProductEntity entity) {

                // On success the left list is hidden and the matches are shown with item type 8;
                // otherwise the server message is shown in a toast.
                if (entity.isResult()) {
                    data2.clear();
                    // Nothing in this class makes the category list visible again once a search
                    // succeeds.
                    listLeft.setVisibility(View.GONE);
                    data2.addAll(entity.getData());
                    mProductSelectAdapter = new CustomProductAdapter(ProductChoseActivity.this, data2, where, 8);
                    listRight.setAdapter(mProductSelectAdapter);
                } else {
                    Toasts.toasty_err(ProductChoseActivity.this, entity.getMessage() + "");
                }

            }

            @Override
            public void onCompleted() {

            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_product_main);
        ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.write).statusBarDarkFont(true).statusBarView(mViewStatus).init();  //透明状态栏
        mProductDataService = ApiClient.getInstance().createService(TradeApi.class);
        // Status-bar styling: ImmersionBar above plus the translucent flag here.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        intent = getIntent();
        where = intent.getIntExtra("add_where", 0);
        loadClassify();
        // The initial product list uses item type 9, the same type used when the first category is
        // tapped.
        loadProduct("55555", 9);
    }

    @Override
    protected void onStart() {
        super.onStart();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles both the keyboard search action and a physical Enter key. It returns true so the
        // editor consumes the event; other actions return false and keep their default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
            String contents = product_search_edit.getText().toString();
            // Empty input only shows a warning, and no request is sent.
            if (TextUtils.isEmpty(contents)) {
                Toasts.toasty_warning(this, "输入内容不能为空");
            } else {
                // The keyboard is hidden before searching so the results are not covered.
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (null != im) {
                    im.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                searchPersonal(contents);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both lists share this one listener, and the clicked list is told apart by its view id.
        switch (parent.getId()) {
            case R.id.list_left:
                // Marks the tapped category as selected in the adapter before its products load.
                mProductSelectClassifyAdapter.setPositionss(position);
                mProductSelectClassifyAdapter.notifyDataSetChanged();
                if (position == 0) {
                    loadProduct(data1.get(position).getId(), 9);
                } else {
                    loadProduct(data1.get(position).getId(), 8);
                }
                break;
            case R.id.list_right:
                // Stores the pick so that a later back press would return the same values, then
                // returns the pick at once with code 1000.
                mId = data2.get(position).getId();
                mName = data2.get(position).getName();
                Intent intent = new Intent();
                intent.putExtra("id", data2.get(position).getId());
                intent.putExtra("name", data2.get(position).getName());
                setResult(1000, intent); // 设置结果码和返回数据
                finish();
                break;
        }
    }
}
