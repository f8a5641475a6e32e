/*
 * Shows a paged list of supply listings fetched through PurchaseApi, narrowed by four dropdown
 * filters (location, product, product class, sort order) and an optional search keyword. The
 * current query lives in the fields locationid, productid, classids, ordor, mKeyWorld and pageno.
 * Every filter change clears list_list, resets pageno to 1 and calls loadSupplyListData, which
 * appends each response to list_list. Scrolling to the bottom loads the next page into the same
 * list. The filter popups are built in init_pulldown1; the location tree is parsed from an asset
 * on a worker thread, product categories are fetched from TradeApi, and the class grid is inflated
 * and filled by takeproclass after a product is picked.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.OneKeyLoginHelper;
import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.CategoryAdapter;
import city.village.admin.cityvillage.adapter.SupplyAdapter;
import city.village.admin.cityvillage.adapter.ProductAdapter;
import city.village.admin.cityvillage.adapter.NormsGridAdapter2;
import city.village.admin.cityvillage.adapter.StringListAdapter;
import city.village.admin.cityvillage.adapter.SecondLevelCategoryAdapter;
import city.village.admin.cityvillage.adapter.ThirdLevelCategoryAdapter;
import city.village.admin.cityvillage.adapter.SanjiAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.TradeApi;
import city.village.admin.cityvillage.api.PurchaseApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.HomeEntity;
import city.village.admin.cityvillage.bean.Locals_purchase;
import city.village.admin.cityvillage.bean.ProductArgSelectEntity;
import city.village.admin.cityvillage.bean.ProductClassify;
import city.village.admin.cityvillage.bean.ProductEntity;
import city.village.admin.cityvillage.bean.SearchEntity;
import city.village.admin.cityvillage.bean.SupplyEntity;
import city.village.admin.cityvillage.costomview.PopupWindowNougat;
import city.village.admin.cityvillage.dialog.LoadingDialog2;
import city.village.admin.cityvillage.mainactivity.ProductSelectActivity;
import city.village.admin.cityvillage.ui_me.LoginActivity;
import city.village.admin.cityvillage.utils.SPUtils;
import city.village.admin.cityvillage.utils.Toasts;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * 供应/找货列表
 */
public class SupplyActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    /**
     * Tab labels by index: 0 is location, 1 product, 2 product class and 3 sort; the click_*
     * methods and the list callbacks address them by these indexes.
     */
    @BindViews({R.id.supplytextView1, R.id.supplytextView2, R.id.supplytextView5, R.id.supplytextView3})
    List<TextView> list_text;
    /**
     * Indexes 0 to 3 are the arrow icons that match list_text. Index 4 is the divider that every
     * popup is anchored under; its background shows which tab is open (liness1 to liness4) and
     * returns to liness0 on dismiss.
     */
    @BindViews({R.id.supply_image1, R.id.supply_image2, R.id.supply_image5, R.id.supply_image3, R.id.supply_liness})
    List<ImageView> list_image;
    /**
     * Index 2, the product class tab, is shown or hidden according to whether a product has been
     * chosen.
     */
    @BindViews({R.id.supply_local, R.id.supply_product, R.id.supply_class1, R.id.supply_sort})
    List<RelativeLayout> list_rel;
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    /**
     * Shown and hidden together with the product class tab when a product is picked.
     */
    @BindView(R.id.suply_lines1)
    ImageView suply_lines1;
    private String TAG = getClass().getSimpleName();
    /**
     * Popup contents: the first three are inflated once in init_pulldown1, while view_procalss is
     * inflated again on every takeproclass call.
     */
    private View view_local, view_rank, view_product, view_procalss;
    /**
     * Each popup is created on the first tap of its tab and reused after that, so its content view
     * is fixed at that moment.
     */
    private PopupWindowNougat popupWindow, popupWindow_rank, popupWindow_product, popupWindow_class;
    private StringListAdapter adapter_rank;
    private CategoryAdapter adapter_add1;
    private NormsGridAdapter2 adapter_proclass;
    private SanjiAdapter adapter1;
    private SecondLevelCategoryAdapter adapter2;
    private ThirdLevelCategoryAdapter adapter3;
    private ListView lv_province, lv_city, lv_town, lv_add_list1, lv_rank, lv_add_list2;
    /**
     * Holds the concatenated text of the location asset while initmyLocation parses it.
     */
    private StringBuffer sb;
    private Locals_purchase locals_purchase;
    /**
     * Province, city and town levels of the location picker; the city and town lists are rebuilt
     * as new ArrayLists on every province or city tap.
     */
    private ArrayList<Locals_purchase.MylistBean> list_province;
    private ArrayList<Locals_purchase.MylistBean.ChildrenBeanX> list_city;
    private ArrayList<Locals_purchase.MylistBean.ChildrenBeanX.ChildrenBean> list_town;
    /**
     * Top-level product categories from getProductClassify; positions in this list match rows of
     * lv_add_list1.
     */
    private List<ProductClassify.DataBean> list_1;
    private ProductAdapter adapter_add2;
    /**
     * Products of the currently tapped category; positions match rows of lv_add_list2 and are
     * replaced by each category response.
     */
    private List<ProductEntity.DataBean> list_2;
    /**
     * Class entries for the selected product. takeproclass only appends to it, so the product-pick
     * handler clears it first to avoid mixing classes from two products.
     */
    private List<ProductArgSelectEntity.DataBean> data_class = new ArrayList<>();
    /**
     * Backing list shared by reference with SupplyAdapter. Pages are appended here and it is
     * cleared whenever the query changes, so adapter.notifyDataSetChanged must follow each change.
     */
    private List<SupplyEntity.DataBean> list_list = new ArrayList<>();
    private TradeApi mProductService;
    private PurchaseApi mSupplyDataService;
    private SupplyAdapter adapter;
    @BindView(R.id.supply_lv)
    ListView supply_lv;
    @BindView(R.id.supply_refresh)
    SwipeRefreshLayout supplyRefresh;
    private LoadingDialog2 mLoadDialog;

    /**
     * Coordinates read from SPUtils in onCreate and sent unchanged with every list request.
     */
    String lng, lat;
    private int screenWidth;
    private int screenHeight;
    private Context mContext;
    /**
     * One-based page number: reset to 1 for each new query and incremented by
     * onScrollStateChanged.
     */
    private int pageno = 1;
    /**
     * An empty string means no product filter; click_class1 refuses to open the class popup while
     * it is empty.
     */
    private String productid = "";
    /**
     * Sort code sent to the server. It equals the tapped sort row plus one, so "1" to "3", and
     * resets to "1" on a new product or keyword.
     */
    private String ordor = "1";
    /**
     * Location id sent until the user taps a town in the location popup.
     */
    private String locationid = "370200";
    private String classids = "";
    /**
     * Set by onScroll; read by onScrollStateChanged to decide whether to load the next page.
     */
    private boolean isBottom;
    private int oldVisibleItem;
    /**
     * Set to 1 before opening the publish screen so onResume reloads the list, and to 2 before
     * opening a listing detail so returning does not reload.
     */
    private int toref = 0;
    @BindView(R.id.mImgSearch)
    ImageView supply_search;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.supply_public)
    ImageView supply_public;

    /**
     * Channel type taken from the "sort_id" extra in onCreate, defaulting to "0", and passed as
     * the last argument of supplyListData.
     */
    private String type = "0";//渠道的类型

    // 搜索关键字
    private String mKeyWorld;
    /**
     * Intent extra key for a MapProductListBean whose name and id preselect the product filter on
     * launch.
     */
    public final static String FILTRATION_PRODUCT_KEY = "FiltrationProductKey";
    /**
     * Request code passed to startActivityForResult when the search screen is opened.
     */
    public final static int TOSEARCH = 9502;

    private HomeEntity.DataBean.MapProductListBean mMapProductListBean;

    private HashMap<String, ArrayList<String>> map_1 = new HashMap<>();
    private HashMap<String, ArrayList<String>> map_2 = new HashMap<>();

    /**
     * Must run after ButterKnife.bind because it uses bound views. It also creates both API
     * services before any load. The adapter keeps a reference to list_list, so later clear and
     * addAll calls show up after notifyDataSetChanged.
     */
    private void initData() {
        supplyRefresh.setColorSchemeResources(R.color.myred, R.color.circle, R.color.end_color);
        adapter = new SupplyAdapter(list_list, mContext);
        mProductService = ApiClient.getInstance().createService(TradeApi.class);
        mSupplyDataService = ApiClient.getInstance().createService(PurchaseApi.class);
        supply_lv.setAdapter(adapter);
    }


    private void initEvent() {
        supplyRefresh.setOnRefreshListener(this);
        supply_lv.setOnScrollListener(this);
    }

    /**
     * Order matters: views are bound first, then the loading dialog (dismissed by the first list
     * response) and the services are set up, lng and lat are read, and the filter popups are
     * built, all before the first request.
     */
    @Override
    @TargetApi(23)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supply_main);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("sort_id");
        // A missing "sort_id" extra would otherwise send null as the type parameter.
        if (type == null) {
            type = "0";//供应找货
        }
        //添加事件总线
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        this.mContext = SupplyActivity.this;
        // Any exception while creating or showing the dialog is swallowed and can leave
        // mLoadDialog null, which is why the response callbacks null-check it.
        try {
            mLoadDialog = new LoadingDialog2(SupplyActivity.this);
            mLoadDialog.show();
        } catch (Exception e) {
        }
        ImmersionBar.with(this).titleBar(mViewStatus).statusBarDarkFont(true).statusBarColor(R.color.write).init();
        initData();
        initEvent();
        lng = SPUtils.getString(mContext, "lng");
        lat = SPUtils.getString(mContext, "lat");
        init_pulldown1();
        Intent intent = getIntent();
        if (intent != null) {
            mKeyWorld = intent.getStringExtra("WorldKey");
            mMapProductListBean = intent.getParcelableExtra(FILTRATION_PRODUCT_KEY);
        }
        // 没进过来搜索
        if (mMapProductListBean == null && TextUtils.isEmpty(mKeyWorld)) {
            loadSupplyListData(locationid, productid, classids, ordor, lng, lat, pageno, "");
        } else {
            if (!TextUtils.isEmpty(mKeyWorld)) {
                loadSupplyListData(locationid, productid, classids, ordor, lng, lat, pageno, mKeyWorld);
            }
            if (mMapProductListBean != null) {
                // Highlights the product tab as if the user had chosen that product.
                list_text.get(1).setText(mMapProductListBean.getName());
                list_text.get(1).setTextColor(getResources().getColor(R.color.myred));
                list_image.get(1).setBackgroundResource(R.drawable.blow_arrow_red);
                Log.d("li---------", "" + System.currentTimeMillis());
                // loadSupplyListData copies this id into the productid field, which lets the class
                // tab open afterwards.
                loadSupplyListData(locationid, mMapProductListBean.getId(), classids, ordor, lng, lat, pageno, "");
            }
        }

        // The title depends only on whether an "area_id" extra is present; its value is not read
        // here.
        if (getIntent().getStringExtra("area_id") != null) {
            tvTitle.setText("附近找货");
        } else {
            tvTitle.setText("农产品供应");
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the registration in onCreate, so no further SearchEntity events
        // reach a destroyed activity.
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * 搜索关键字
     *
     * @param event 关键字
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventSearchKeyWorld(SearchEntity event) {
        // Delivered on the main thread. A new keyword clears the list and resets the page,
        // product, class and sort filters, but keeps locationid, so the search stays in the chosen
        // area.
        mKeyWorld = event.getKeyWorld();
        if (list_list != null) {
            list_list.clear();
        }
        adapter.notifyDataSetChanged();
        pageno = 1;
        // 重置为空
        productid = "";
        classids = "";
        ordor = "1";

        loadSupplyListData(locationid, productid, classids, ordor, lng, lat, pageno, event.getKeyWorld());
    }

    //初始化筛选栏
    private void init_pulldown1() {
        // Builds the content of the location, sort and product popups; the class popup content is
        // built later by takeproclass.
        view_local = LayoutInflater.from(this).inflate(R.layout.item_local_sel, null);
        lv_province = (ListView) view_local.findViewById(R.id.province);
        lv_city = (ListView) view_local.findViewById(R.id.city);
        lv_town = (ListView) view_local.findViewById(R.id.town);
        // The screen size drives popup sizing: each popup fills the screen and its content takes
        // 70% of the height.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();

        // 在子线程中读取地址数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                initmyLocation();
            }
        }).start();
        //最新排序
        view_rank = LayoutInflater.from(mContext).inflate(R.layout.item_rank, null);
        lv_rank = (ListView) view_rank.findViewById(R.id.item_rank);
        // Row order defines the sort code: row 0 gives ordor "1", row 1 gives "2", row 2 gives
        // "3".
        final ArrayList<String> list_rank = new ArrayList<>();
        list_rank.add("最新发布");
        list_rank.add("价格最低");
        list_rank.add("离我最近");
        adapter_rank = new StringListAdapter(list_rank, mContext);
        lv_rank.setAdapter(adapter_rank);
        lv_rank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter_rank.setPressPostions(position);
                adapter_rank.notifyDataSetChanged();
                popupWindow_rank.dismiss();

                list_text.get(3).setText(list_rank.get(position));
                // Example: tapping the second row (position 1) sets ordor to "2".
                ordor = "" + (position + 1);
                // Clearing before the reload makes page 1 replace the old rows instead of being
                // appended to them. The current keyword, product and class are kept.
                list_list.clear();
                pageno = 1;
                loadSupplyListData(locationid, productid, classids, ordor, lng, lat, pageno, mKeyWorld);
                adapter.notifyDataSetChanged();
            }
        });
        //product
        view_product = LayoutInflater.from(mContext).inflate(R.layout.item_product, null);
        lv_add_list1 = (ListView) view_product.findViewById(R.id.add_list1);
        lv_add_list2 = (ListView) view_product.findViewById(R.id.add_list2);
        //获取二级一级的品种
        mProductService
                .getProductClassify("0")
                .compose(ApiClient.<ProductClassify>defaultSchedulers())
                .subscribe(new Subscriber<ProductClassify>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ProductClassify model) {
                        if (model.isResult()) {
                            list_1 = model.getData();
                            adapter_add1 = new CategoryAdapter(list_1, mContext);
                            lv_add_list1.setAdapter(adapter_add1);
                            // Fires the listener below for position 0 with a null view, loading
                            // the products of the first category.
                            lv_add_list1.performItemClick(null, 0, 0);
                        }
                    }
                });
        // Every category tap starts a new product request, and each response replaces
        // lv_add_list2's adapter and list_2.
        lv_add_list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter_add1.setPressPostions(position);
                adapter_add1.notifyDataSetChanged();
                //获取二级品种数据
                mProductService
                        .getProductList(list_1.get(position).getId())
                        .compose(ApiClient.<ProductEntity>defaultSchedulers())
                        .subscribe(new Subscriber<ProductEntity>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(ProductEntity model) {
                                if (model.isResult()) {
                                    list_2 = model.getData();
                                    adapter_add2 = new ProductAdapter(list_2, mContext);
                                    lv_add_list2.setAdapter(adapter_add2);
                                }
                            }
                        });
            }
        });
        // Picking a product starts a fresh query: the class selection, class list, sort order,
        // page and keyword are all reset, and the class grid for the new product is fetched.
        lv_add_list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter_add2.setMypositoin(position);
                adapter_add2.notifyDataSetChanged();
                popupWindow_product.dismiss();
                list_rel.get(2).setVisibility(View.VISIBLE);
                // The id and name come from list_2, so this position must refer to the adapter
                // built from the latest category response.
                list_text.get(1).setText("" + list_2.get(position).getName());
                productid = "" + list_2.get(position).getId();
                if (data_class != null) {
                    data_class.clear();
                    // Resets the class tab label to its placeholder because earlier class choices
                    // do not apply to the new product.
                    list_text.get(2).setText("品类");
                }
                // Inflates a new class grid view and fills data_class from the server for this
                // product.
                takeproclass(productid);

                list_list.clear();
                adapter.notifyDataSetChanged();
                pageno = 1;

                classids = "";
                ordor = "1";

                // Passing an empty keyword also clears mKeyWorld, because loadSupplyListData
                // stores its keyword argument in that field.
                loadSupplyListData(
                        locationid,
                        productid,
                        classids,
                        ordor,
                        lng,
                        lat,
                        pageno,
                        "");

                // Shows the class tab and its divider only when productid is non-empty, so the
                // class filter is only offered once a product is set.
                if ("".equals(productid)) {
                    list_rel.get(2).setVisibility(View.GONE);
                    suply_lines1.setVisibility(View.GONE);
                } else {
                    list_rel.get(2).setVisibility(View.VISIBLE);
                    suply_lines1.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /*
     * 本地
     * */
    private void click_local() {
        // First use wraps view_local in a full-screen LinearLayout with a translucent black fill
        // (alpha 60) and gives the content 70% of the screen height; for example, a height of 2000
        // px gives 1400 px. The background drawable together with outside touch lets a tap outside
        // the content dismiss the popup.
        if (popupWindow == null) {
            LinearLayout linearLayout = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.7));
            view_local.setLayoutParams(layoutParams);
            linearLayout.addView(view_local);
            linearLayout.setBackgroundColor(Color.argb(60, 0, 0, 0));
            popupWindow = new PopupWindowNougat(linearLayout, screenWidth, screenHeight);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAsDropDown(list_image.get(4));
        } else {
            popupWindow.showAsDropDown(list_image.get(4));
        }
        // Highlights the location tab while it is open. The dismiss listener below restores it and
        // is set again on every open.
        list_image.get(4).setBackgroundResource(R.drawable.liness1);
        list_text.get(0).setTextColor(getResources().getColor(R.color.myred));
        list_image.get(0).setBackgroundResource(R.drawable.blow_arrow_red);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                list_image.get(4).setBackgroundResource(R.drawable.liness0);
                list_text.get(0).setTextColor(getResources().getColor(R.color.myblack));
                list_image.get(0).setBackgroundResource(R.drawable.blow_arrow);
            }
        });
    }

    /**
     * Same lazy popup pattern as the location tab, using the product content view and the liness2
     * divider background.
     */
    private void click_product() {
        if (popupWindow_product == null) {
            LinearLayout linearLayout = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.7));
            view_product.setLayoutParams(layoutParams);
            linearLayout.addView(view_product);
            linearLayout.setBackgroundColor(Color.argb(60, 0, 0, 0));
            popupWindow_product = new PopupWindowNougat(linearLayout, screenWidth, screenHeight);
            popupWindow_product.setFocusable(true);
            popupWindow_product.setBackgroundDrawable(new BitmapDrawable());
            popupWindow_product.setOutsideTouchable(true);
            popupWindow_product.showAsDropDown(list_image.get(4));
        } else {
            popupWindow_product.showAsDropDown(list_image.get(4));
        }
        list_image.get(4).setBackgroundResource(R.drawable.liness2);
        list_text.get(1).setTextColor(getResources().getColor(R.color.myred));
        list_image.get(1).setBackgroundResource(R.drawable.blow_arrow_red);
        popupWindow_product.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                list_image.get(4).setBackgroundResource(R.drawable.liness0);
                list_text.get(1).setTextColor(getResources().getColor(R.color.myblack));
                list_image.get(1).setBackgroundResource(R.drawable.blow_arrow);
            }
        });
    }

    /**
     * Works only after a product is chosen; otherwise it shows a prompt instead of a popup. The
     * class popup wraps view_procalss as it stands when the popup is first created.
     */
    private void click_class1() {
        if (productid.equals("")) {
            Toasts.toasty_success(mContext, "请先选择品种");
        } else {
            if (popupWindow_class == null) {
                LinearLayout linearLayout = new LinearLayout(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.7));
                view_procalss.setLayoutParams(layoutParams);
                linearLayout.addView(view_procalss);
                linearLayout.setBackgroundColor(Color.argb(60, 0, 0, 0));
                popupWindow_class = new PopupWindowNougat(linearLayout, screenWidth, screenHeight);
                popupWindow_class.setFocusable(true);
                popupWindow_class.setBackgroundDrawable(new BitmapDrawable());
                popupWindow_class.setOutsideTouchable(true);
                popupWindow_class.showAsDropDown(list_image.get(4));
            } else {
                popupWindow_class.showAsDropDown(list_image.get(4));
            }
            list_image.get(4).setBackgroundResource(R.drawable.liness3);
            list_text.get(2).setTextColor(getResources().getColor(R.color.myred));
            list_image.get(2).setBackgroundResource(R.drawable.blow_arrow_red);
            popupWindow_class.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    list_image.get(4).setBackgroundResource(R.drawable.liness0);
                    list_text.get(2).setTextColor(getResources().getColor(R.color.myblack));
                    list_image.get(2).setBackgroundResource(R.drawable.blow_arrow);
                }
            });
        }
    }

    /**
     * Opens the sort popup built in init_pulldown1, using the liness4 divider background while it
     * is showing.
     */
    private void click_sort() {
        if (popupWindow_rank == null) {
            LinearLayout linearLayout = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.7));
            view_rank.setLayoutParams(layoutParams);
            linearLayout.addView(view_rank);
            linearLayout.setBackgroundColor(Color.argb(60, 0, 0, 0));
            popupWindow_rank = new PopupWindowNougat(linearLayout, screenWidth, screenHeight);
            popupWindow_rank.setFocusable(true);
            popupWindow_rank.setBackgroundDrawable(new BitmapDrawable());
            popupWindow_rank.setOutsideTouchable(true);
            popupWindow_rank.showAsDropDown(list_image.get(4));
        } else {
            popupWindow_rank.showAsDropDown(list_image.get(4));
        }
        list_image.get(4).setBackgroundResource(R.drawable.liness4);
        list_text.get(3).setTextColor(getResources().getColor(R.color.myred));
        list_image.get(3).setBackgroundResource(R.drawable.blow_arrow_red);
        popupWindow_rank.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                list_image.get(4).setBackgroundResource(R.drawable.liness0);
                list_text.get(3).setTextColor(getResources().getColor(R.color.myblack));
                list_image.get(3).setBackgroundResource(R.drawable.blow_arrow);
            }
        });

    }

    //初始化地址的select
    private void initmyLocation() {
        // Reads the asset line by line and joins the lines with no separators before handing the
        // text to Gson. If reading throws, the exception is only printed.
        try {
            InputStreamReader is = new InputStreamReader(getAssets().open("countyjson.txt"));
            String line;
            BufferedReader br = new BufferedReader(is);
            sb = new StringBuffer();
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Gson gson = new Gson();
        locals_purchase = gson.fromJson(sb.toString(), Locals_purchase.class);
        // Copies every province into list_province in the asset's order.
        List<Locals_purchase.MylistBean> mylist = locals_purchase.getMylist();
        list_province = new ArrayList<>();
        for (int i = 0; i < mylist.size(); i++) {
            list_province.add(mylist.get(i));
        }//获取所有省级列表

        adapter1 = new SanjiAdapter(list_province, mContext, 1);
        lv_province.setAdapter(adapter1);
        lv_province.setSelected(true);//让listview设置为选中状态
        // Preselects the province at index 14 and its city at index 1, so the asset must contain
        // at least 15 provinces and that province at least 2 cities, or the lookups below throw
        // IndexOutOfBoundsException.
        lv_province.setSelection(14);//设置选中项

        //获取所有市的列表
        list_city = new ArrayList<>();
        for (int i = 0; i < list_province.get(14).getChildren().size(); i++) {
            list_city.add(list_province.get(14).getChildren().get(i));
        }
        adapter2 = new SecondLevelCategoryAdapter(list_city, mContext, 2);
        lv_city.setAdapter(adapter2);
        lv_city.setSelected(true);//让listview设置为选中状态
        lv_city.setSelection(1);//设置选中项
        // setPressPostion marks the highlighted row inside each adapter, separate from ListView
        // selection.
        adapter2.setPressPostion(1);
        adapter2.notifyDataSetChanged();
        adapter1.setPressPostion(14);
        adapter1.notifyDataSetChanged();

        //获取所有县的列表
        list_town = new ArrayList<>();
        // Fills the town column with the towns of the preselected city, so the town list has
        // content before the user taps anything.
        for (int i = 0; i < list_city.get(1).getChildren().size(); i++) {
            list_town.add(list_city.get(1).getChildren().get(i));
        }
        adapter3 = new ThirdLevelCategoryAdapter(list_town, mContext, 3);
        lv_town.setAdapter(adapter3);

        //设置点击
        lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lv_city.setVisibility(View.VISIBLE);
                lv_town.setVisibility(View.GONE);
                adapter1.setPressPostion(position);
                adapter1.notifyDataSetChanged();
                //获取市的列表
                list_city = new ArrayList<>();
                for (int i = 0; i < list_province.get(position).getChildren().size(); i++) {
                    list_city.add(list_province.get(position).getChildren().get(i));
                }
                adapter2 = new SecondLevelCategoryAdapter(list_city, mContext, 2);
                lv_city.setAdapter(adapter2);
            }
        });

        // 市点击方法
        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lv_town.setVisibility(View.VISIBLE);
                adapter2.setPressPostion(position);
                adapter2.notifyDataSetChanged();
                //获取县的列表
                list_town = new ArrayList<>();
                for (int i = 0; i < list_city.get(position).getChildren().size(); i++) {
                    list_town.add(list_city.get(position).getChildren().get(i));
                }
                adapter3 = new ThirdLevelCategoryAdapter(list_town, mContext, 3);
                lv_town.setAdapter(adapter3);
            }
        });

        //县点击方法
        lv_town.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                list_text.get(0).setText(list_town.get(position).getName());
                popupWindow.dismiss();
                locationid = list_town.get(position).getId();
                list_list.clear();
                adapter.notifyDataSetChanged();
                pageno = 1;
                loadSupplyListData(
                        locationid,
                        productid,
                        classids,
                        ordor,
                        lng,
                        lat,
                        pageno,
                        mKeyWorld
                );
            }
        });
    }

    /**
     * 获取供应、求购列表
     *
     * @param locationId 区域id
     * @param productid  产品种
     * @param classids   产品小类
     * @param ordor      排序
     * @param lng        经度
     * @param lat        纬度
     * @param pageNo     页码
     * @param mKeyWorld  关键字
     */
    private void loadSupplyListData(String locationId, String productid, String classids,
                                    String ordor, String lng, String lat, int pageNo, String mKeyWorld) {
        Log.d("li---------", "" + System.currentTimeMillis());
        this.productid = productid;
        this.classids = classids;
        this.mKeyWorld = mKeyWorld;

        // Arguments go in this order: page number as a string, keyword, location, product, class
        // ids, sort, lng, lat and type.
        mSupplyDataService.supplyListData(String.valueOf(pageNo), mKeyWorld, locationId, productid, classids, ordor, lng, lat, type)
                .compose(ApiClient.<SupplyEntity>defaultSchedulers())
                .subscribe(new Subscriber<SupplyEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows the empty-data image as the list background and a
                        // network error toast, while leaving existing rows in place.
                        supply_lv.setBackgroundResource(R.drawable.zanwushuju);
                        if (mLoadDialog != null && mLoadDialog.isShowing()) {
                            mLoadDialog.dismiss();
                        }
                        Toasts.toasty_err(mContext, "网络错误，请稍后重试");
                        Log.d("liry", e.toString());
                    }

                    @Override
                    public void onNext(SupplyEntity model) {
                        // Stops the pull-to-refresh spinner on any response, whether or not the
                        // result flag is set.
                        if (supplyRefresh != null && supplyRefresh.isRefreshing()) {
                            supplyRefresh.setRefreshing(false);
                        }
                        if (model.isResult()) {
                            List<SupplyEntity.DataBean> data = model.getData();
                            // The == here compares object identity, not image content; when it
                            // matches, the background is reset to white so rows are not drawn over
                            // the empty-data image.
                            if (ContextCompat.getDrawable(mContext, R.drawable.zanwushuju) == supply_lv.getBackground()) {
                                supply_lv.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            }
                            if (mLoadDialog != null && mLoadDialog.isShowing()) {
                                mLoadDialog.dismiss();
                            }
                            // An empty page leaves the list unchanged, so scrolling past the last
                            // page keeps incrementing pageno without adding rows.
                            if (data.size() > 0) {
                                list_list.addAll(data);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // A false result shows the server's message as a warning and leaves
                            // the list as it was.
                            Toasts.toasty_warning(mContext, model.getMessage());
                        }
                    }
                });
        supply_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A non-empty value under the "SION_ID" preference key gates opening a listing.
                // Without it the one-key login flow is started instead.
                if (!TextUtils.isEmpty(SPUtils.getString(mContext, "SION_ID"))) {
                    toref = 2;
                    //请求商品详情(需要商品Id)
                    if (list_list.size() > position) {
                        startActivity(new Intent(mContext, GoodsDetailActivity.class).putExtra("list.id", list_list.get(position).getId()));
                    }
                } else {
                    Toasts.toasty_success(mContext, "您还没有登录,请先登录");
                    new OneKeyLoginHelper().init(SupplyActivity.this).toLogin("");
                }
            }
        });
    }


    //选择品种后查询品类
    private void takeproclass(String productid) {
        // Inflates a fresh grid each call. Results are appended to data_class, so the caller
        // clears it first. When productid is null, no request is made but the tap listener is
        // still set.
        view_procalss = LayoutInflater.from(mContext).inflate(R.layout.item_procalss, null);
        GridView gdss = (GridView) view_procalss.findViewById(R.id.proclass_grid);
        if (productid != null) {
            mProductService
                    .requestProductArgData(productid)
                    .compose(ApiClient.<ProductArgSelectEntity>defaultSchedulers())
                    .subscribe(new Subscriber<ProductArgSelectEntity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(ProductArgSelectEntity model) {
                            if (model.isResult()) {
                                // On success the grid gets a new adapter over the whole
                                // accumulated data_class list.
                                data_class.addAll(model.getData());
                                adapter_proclass = new NormsGridAdapter2(mContext, data_class);
                                gdss.setAdapter(adapter_proclass);
                            }
                        }
                    });
        }
        gdss.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a class keeps the current product and sort, resets to page 1 and sends
                // an empty keyword, which also clears mKeyWorld.
                list_text.get(2).setText("" + data_class.get(position).getName());
                popupWindow_class.dismiss();
                classids = "" + data_class.get(position).getId();
                list_list.clear();
                adapter.notifyDataSetChanged();
                pageno = 1;
                loadSupplyListData(
                        locationid,
                        SupplyActivity.this.productid,
                        classids,
                        ordor,
                        lng,
                        lat,
                        pageno,
                        ""
                );
            }
        });
    }

    @OnClick({R.id.supply_local, R.id.supply_product, R.id.supply_class1, R.id.supply_sort,
            R.id.supply_public, R.id.mImgSearch, R.id.supply_backspace})
    public void click_(View v) {
        // Dispatches the bound header views: the four filter tabs, publish, search and back.
        switch (v.getId()) {
            case R.id.supply_local:
                click_local();
                break;
            case R.id.supply_product:
                click_product();
                break;
            case R.id.supply_class1:
                click_class1();
                break;
            case R.id.supply_sort:
                click_sort();
                break;
            case R.id.supply_public:
                if (!TextUtils.isEmpty(SPUtils.getString(mContext, "SION_ID"))) {
                    // toref 1 makes onResume reload the list when the user returns from
                    // publishing.
                    toref = 1;
                    startActivity(new Intent(mContext, ProductSelectActivity.class)
                            .putExtra("add_where", 3));
                } else {
                    Toasts.toasty_warning(mContext, "您还没有登录,请先登录");
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.supply_backspace:
                // Hides the soft keyboard before finishing if it is showing.
                if (BaseActivity.isSoftInputShow(this)) {
                    closeKeybord();
                }
                finish();
                break;
            case R.id.mImgSearch:
                // 搜索关键字
                Intent intent = new Intent(mContext, SearchHotActivity.class);
                // Opens the search screen with the "wherer" and "Type" extras, using the TOSEARCH
                // request code.
                intent.putExtra("wherer", 5);
                intent.putExtra("Type", 2);
                startActivityForResult(intent, TOSEARCH);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull to refresh reloads page 1 with all current filters. The two branches differ only in
        // sending "" instead of a null or empty keyword.
        if (list_list != null) {
            list_list.clear();
        }
        adapter.notifyDataSetChanged();
        pageno = 1;
        if (TextUtils.isEmpty(mKeyWorld)) {
            loadSupplyListData(locationid, productid, classids, ordor, lng, lat, pageno, "");
        } else
            loadSupplyListData(locationid, productid, classids, ordor, lng, lat, pageno, mKeyWorld);

    }

    @Override
    protected void onResume() {
        // Because toref is not reset after this refresh, every later resume also reloads until a
        // detail tap sets it to 2.
        if (toref == 1) {
            onRefresh();
        }
        super.onResume();
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // Loads the next page only when scrolling stops with the last row visible, keeping the
        // current filters and keyword.
        if (isBottom && i == SCROLL_STATE_IDLE) {
            pageno++;
            if (TextUtils.isEmpty(mKeyWorld)) {
                loadSupplyListData(locationid, productid, classids, ordor, lng, lat, pageno, "");
            } else {
                loadSupplyListData(locationid, productid, classids, ordor, lng, lat, pageno, mKeyWorld);
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        // True when the first visible row index plus the visible count reaches the total. For
        // example, 40 + 10 == 50 with 50 rows; a short list that fits on screen (0 + 3 == 3) and
        // an empty list (0 + 0 == 0) also count as the bottom.
        isBottom = (i + i1 == i2);
    }
}
