/*
 * Shows a paged, filterable list of technology consultation posts and lets the user refine it by
 * region, product and sort order through three drop-down popups anchored under a filter bar. Each
 * filter choice, pull-to-refresh or return from the question editor resets the paging state,
 * clears the shared data list and calls loadTechnologyData, which appends each successful page to
 * the list the adapter displays. Load-more raises pageno one step at a time, and the isfresh flag
 * keeps a second page request from starting. A per-row popup menu offers collect, report and
 * delete actions. EventBus updates from the detail screen patch the counts of the row last opened.
 */
package city.village.admin.cityvillage.ui_home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.OneKeyLoginHelper;
import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.CategoryAdapter;
import city.village.admin.cityvillage.adapter.ProductAdapter;
import city.village.admin.cityvillage.adapter.SanjiAdapter;
import city.village.admin.cityvillage.adapter.SecondLevelCategoryAdapter;
import city.village.admin.cityvillage.adapter.StringListAdapter;
import city.village.admin.cityvillage.adapter.TechnologyListAdapter;
import city.village.admin.cityvillage.adapter.ThirdLevelCategoryAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.QuestionApi;
import city.village.admin.cityvillage.api.TradeApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.Locals_purchase;
import city.village.admin.cityvillage.bean.ProductClassify;
import city.village.admin.cityvillage.bean.ProductEntity;
import city.village.admin.cityvillage.bean.QuestOrNoteEntity;
import city.village.admin.cityvillage.bean.tech_refh;
import city.village.admin.cityvillage.costomview.PopupWindowNougat;
import city.village.admin.cityvillage.mainactivity.ProductSelectActivity;
import city.village.admin.cityvillage.model.RefreshLayout;
import city.village.admin.cityvillage.ui_circle.ContentDetailActivity;
import city.village.admin.cityvillage.utils.SPUtils;
import city.village.admin.cityvillage.utils.Toasts;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * Most fields are mutable screen state shared by the click handlers, the popup builders and the
 * network callbacks, all of which run on the main thread except the asset parse in initmyLocation.
 */
public class TechnologyConsultActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Sent as the "add_where" extra when opening ProductSelectActivity to ask a question.
     */
    public static final int TECHNOLOGY_CONSULT_ID = 101;

    @BindView(R.id.mViewStatus)
    View mViewStatus;
    /**
     * Index order follows the id order here and in list_text: 0 is the region filter, 1 the
     * product filter and 2 the sort filter, and the popup methods rely on these indexes.
     */
    @BindViews({R.id.supply_image1, R.id.supply_image2, R.id.supply_image3})
    List<ImageView> list_img;
    @BindViews({R.id.supplytextView1, R.id.supplytextView2, R.id.supplytextView3})
    List<TextView> list_text;
    @BindView(R.id.supply_linear)
    LinearLayout supply_linear;
    /**
     * Handles both pull-to-refresh (through onRefresh) and load-more (through the OnLoadListener
     * set in onCreate), and its setloadname flag is toggled from the page size.
     */
    @BindView(R.id.tech_con_refresh)
    RefreshLayout tech_con_refresh;
    @BindView(R.id.tech_con_list)
    ListView mainLv;
    private Context mContext;
    private TradeApi mProductService;
    private QuestionApi mQuestOrNoteService;

    /**
     * Each popup is built the first time it is needed and then reused, so its content view is
     * added to a parent only once.
     */
    private PopupWindowNougat popupWindow;
    private PopupWindowNougat popupWindow_product;
    private PopupWindowNougat popupWindow_rank;
    private PopupWindowNougat popupWindowqq;

    /**
     * Content views of the three filter popups, inflated once in init_pulldown1; views holds the
     * per-row action menu inflated in onCreate.
     */
    private View view_local;
    private View view_product;
    private View view_rank;
    private View views;
    private ListView lv_province;
    private ListView lv_city;
    private ListView lv_town;
    private ListView lv_add_list1;
    private ListView lv_add_list2;
    private ListView lv_rank;

    /**
     * The same list instance is handed to TechnologyListAdapter in onCreate, so it must be changed
     * in place (clear, addAll, remove) and then notified; assigning a new list would leave the
     * adapter showing the old one.
     */
    private List<QuestOrNoteEntity.DataBean> data = new ArrayList<>();
    /**
     * Index of the row last opened in the detail screen; refs patches the counts of that row.
     */
    private  int positonss;


    private Locals_purchase locals_purchase;
    /**
     * Region tree parsed from the bundled asset: provinces, then the cities of the chosen
     * province, then the towns of the chosen city.
     */
    private ArrayList<Locals_purchase.MylistBean> list_province;
    private ArrayList<Locals_purchase.MylistBean.ChildrenBeanX> list_city;
    private ArrayList<Locals_purchase.MylistBean.ChildrenBeanX.ChildrenBean> list_town;

    private SanjiAdapter adapter1;
    private SecondLevelCategoryAdapter adapter2;
    private ThirdLevelCategoryAdapter adapter3;

    private CategoryAdapter adapter_add1;
    private ProductAdapter adapter_add2;
    /**
     * list_1 holds the first-level product categories and list_2 the products of the selected
     * category; item clicks index straight into them.
     */
    private List<ProductClassify.DataBean> list_1;
    private List<ProductEntity.DataBean> list_2;

    private StringBuffer sb;
    private TechnologyListAdapter adapter;

    /**
     * Filled in onCreate so the filter popups can be sized to the full screen.
     */
    private int screenWidth;
    private int screenHeight;

    //传递的参数
    private int pageno = 1;
    /**
     * Query state read by loadTechnologyData; areaid and productid stay empty until a town or
     * product is picked.
     */
    private String areaid = "";
    private String productid = "";
    /**
     * Sort code sent to the server; "1" matches the first entry of the sort list built in
     * init_pulldown1.
     */
    private String order = "1";
    /**
     * True while a load-more is pending or once a page of 14 or fewer items arrives; onLoad only
     * fetches when it is false.
     */
    private Boolean isfresh = false;
    // Number of the latest list request; responses from older requests are dropped.
    private int requestSeq = 0;
    private StringListAdapter adapter_rank;

    /**
     * Shows the region popup under the filter bar, building it the first time, and highlights
     * header item 0 in red until the popup is dismissed.
     */
    private void click_local() {
        if (popupWindow == null) {
            LinearLayout linearLayout = new LinearLayout(this);
            // The region panel takes 70 percent of the screen height; with a 1920 px screen it is
            // (int)(1920 * .7) = 1344 px high.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    (int) (screenHeight * .7));
            view_local.setLayoutParams(layoutParams);
            linearLayout.addView(view_local);
            // The wrapper fills the screen with a translucent black (alpha 60 of 255), so the area
            // under the panel is shaded.
            linearLayout.setBackgroundColor(Color.argb(60, 0, 0, 0));

            popupWindow = new PopupWindowNougat(linearLayout, screenWidth, screenHeight);
            popupWindow.setFocusable(true);
            // A non-null background lets PopupWindow dismiss on outside touches together with
            // setOutsideTouchable.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAsDropDown(supply_linear);

        } else {
            popupWindow.showAsDropDown(supply_linear);
        }
        list_text.get(0).setTextColor(getResources().getColor(R.color.myred));
        list_img.get(0).setBackgroundResource(R.drawable.blow_arrow_red);
        // The listener is set again on every show; it restores the black text and plain arrow that
        // the two lines above turned red.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                list_text.get(0).setTextColor(getResources().getColor(R.color.myblack));
                list_img.get(0).setBackgroundResource(R.drawable.blow_arrow);
            }
        });

    }

    /**
     * Same pattern as click_local, but for the product popup and header item 1.
     */
    private void click_product() {
        if (popupWindow_product == null) {
            LinearLayout linearLayout = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    (int) (screenHeight * .7));
            view_product.setLayoutParams(layoutParams);
            linearLayout.addView(view_product);
            linearLayout.setBackgroundColor(Color.argb(60, 0, 0, 0));

            popupWindow_product = new PopupWindowNougat(linearLayout, screenWidth, screenHeight);
            popupWindow_product.setFocusable(true);
            popupWindow_product.setBackgroundDrawable(new BitmapDrawable());
            popupWindow_product.setOutsideTouchable(true);
            popupWindow_product.showAsDropDown(supply_linear);

        } else {
            popupWindow_product.showAsDropDown(supply_linear);
        }
        list_text.get(1).setTextColor(getResources().getColor(R.color.myred));
        list_img.get(1).setBackgroundResource(R.drawable.blow_arrow_red);
        popupWindow_product.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                list_text.get(1).setTextColor(getResources().getColor(R.color.myblack));
                list_img.get(1).setBackgroundResource(R.drawable.blow_arrow);
            }
        });

    }

    /**
     * Same pattern for the sort popup and header item 2, except that the sort list wraps its
     * content height instead of taking 70 percent of the screen.
     */
    private void click_sort() {
        if (popupWindow_rank == null) {
            LinearLayout linearLayout = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            view_rank.setLayoutParams(layoutParams);
            linearLayout.addView(view_rank);
            linearLayout.setBackgroundColor(Color.argb(60, 0, 0, 0));

            popupWindow_rank = new PopupWindowNougat(linearLayout, screenWidth, screenHeight);
            popupWindow_rank.setFocusable(true);
            popupWindow_rank.setBackgroundDrawable(new BitmapDrawable());
            popupWindow_rank.setOutsideTouchable(true);
            popupWindow_rank.showAsDropDown(supply_linear);
        } else {
            popupWindow_rank.showAsDropDown(supply_linear);
        }
        list_text.get(2).setTextColor(getResources().getColor(R.color.myred));
        list_img.get(2).setBackgroundResource(R.drawable.blow_arrow_red);
        popupWindow_rank.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                list_text.get(2).setTextColor(getResources().getColor(R.color.myblack));
                list_img.get(2).setBackgroundResource(R.drawable.blow_arrow);
            }
        });

    }
    /**
     * Sends a collect request for the given post id with the fixed first argument "2" and shows
     * the server message as a success or error toast; network errors are ignored.
     */
    private void collected(String ids){
        mQuestOrNoteService.collectedTechnology("2",ids)
                .compose(ApiClient.<BaseEntity>defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isResult()) {
                           Toasts.toasty_success(mContext,baseEntity.getMessage());
                        } else {
                           Toasts.toasty_err(mContext,baseEntity.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
    /**
     * Asks the server to delete the post at the given position and, only when the result is true,
     * removes that row locally and refreshes the list.
     */
    private void detleConsult(final  int position){
        mQuestOrNoteService.deleteConsult(data.get(position).getId())
                .compose(ApiClient.<BaseEntity>defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isResult()) {
                         // position is the index captured when the row menu was opened, so it
                         // refers to whatever data holds at that index when the response arrives.
                         data.remove(position);
                         adapter.notifyDataSetChanged();
                         Toasts.toasty_success(mContext,baseEntity.getMessage());
                        } else {
                            Toasts.toasty_err(mContext,baseEntity.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
    /**
     * Rebinds the shared row-menu view to the row at positions before the menu is shown;
     * setOnClickListener replaces the listeners from the previous row, so each action acts on the
     * row just tapped.
     */
    private void initRel_per(final  int positions) {
        RelativeLayout popupCollect = (RelativeLayout) views.findViewById(R.id.popupCollect);
        ImageView item_collect_img= (ImageView) popupCollect.findViewById(R.id.item_collect_imgs);
        TextView item_coecle_text= (TextView) popupCollect.findViewById(R.id.item_coecle_texts);

        RelativeLayout popupReport = (RelativeLayout) views.findViewById(R.id.popupReport);
        RelativeLayout popupDelete = (RelativeLayout) views.findViewById(R.id.popupDelete);
        RelativeLayout popupClear = (RelativeLayout) views.findViewById(R.id.popupClear);

        // The delete action is offered only for the user's own posts.
        if (data.get(positions).isMy()){
            popupDelete.setVisibility(View.VISIBLE);
        }else {
            popupDelete.setVisibility(View.GONE);
        }

        popupCollect.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // A non-empty SION_ID in shared preferences counts as logged in, the same test
                // click uses; otherwise the login flow is started instead.
                if (!TextUtils.isEmpty(SPUtils.getString(mContext,"SION_ID"))){
                  collected(data.get(positions).getId());
                }else {
                    Toasts.toasty_warning(TechnologyConsultActivity.this,"您还没有登录,请先登录");
                    new OneKeyLoginHelper().init(TechnologyConsultActivity.this).toLogin("");
                }

                // Each action closes the menu whatever its outcome, which restores the window
                // alpha through the dismiss listener set in loadTechnologyData.
                popupWindowqq.dismiss();
            }
        });
        popupReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(SPUtils.getString(mContext,"SION_ID"))){
                    Toasts.toasty_success(TechnologyConsultActivity.this,"已成功举报");
                }else {
                    Toasts.toasty_warning(TechnologyConsultActivity.this,"您还没有登录,请先登录");
                    new OneKeyLoginHelper().init(TechnologyConsultActivity.this).toLogin("");
                }
                popupWindowqq.dismiss();
            }
        });
        // Delete has no login check of its own; whether it can be reached depends on the isMy
        // visibility set above.
        popupDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detleConsult(positions);
                popupWindowqq.dismiss();
            }
        });

        popupClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowqq.dismiss();
            }
        });
    }

    /**
     * Builds the content of all three filter popups and wires their item clicks; each final choice
     * updates one query field, resets to page 1, clears data and reloads.
     */
    private void init_pulldown1() {
        view_local = LayoutInflater.from(this).inflate(R.layout.item_local_sel, null);
        lv_province = view_local.findViewById(R.id.province);
        lv_city = view_local.findViewById(R.id.city);
        lv_town = view_local.findViewById(R.id.town);
        WindowManager wm = this.getWindowManager();
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        // The region JSON is read and parsed off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initmyLocation();
            }
        }).start();

        view_rank = LayoutInflater.from(this).inflate(R.layout.item_rank, null);
        lv_rank = view_rank.findViewById(R.id.item_rank);
        // Sort entries in server order: tapping position p sends order p + 1, so the second entry
        // gives order "2".
        final ArrayList<String> list_rank = new ArrayList<>();
        list_rank.add("最新发布");
        list_rank.add("最热");
        list_rank.add("离我最近");
        adapter_rank = new StringListAdapter(list_rank, this);
        lv_rank.setAdapter(adapter_rank);
        lv_rank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter_rank.setPressPostions(position);
                adapter_rank.notifyDataSetChanged();
                popupWindow_rank.dismiss();
                list_text.get(2).setText(list_rank.get(position));
                order = (position + 1) + "";
                // Clearing data and resetting pageno before loadTechnologyData makes the new
                // result replace the old list instead of being appended.
                data.clear();
                pageno = 1;
                loadTechnologyData();
                adapter.notifyDataSetChanged();
            }
        });

        view_product = LayoutInflater.from(this).inflate(R.layout.item_product, null);
        lv_add_list1 = view_product.findViewById(R.id.add_list1);
        lv_add_list2 = view_product.findViewById(R.id.add_list2);
        // Loads the first-level product categories with parent "0" and, once they arrive,
        // simulates a tap on entry 0 so its products are fetched straight away.
        mProductService.getProductClassify("0")
                .compose(ApiClient.<ProductClassify>defaultSchedulers())
                .subscribe(new Subscriber<ProductClassify>() {
                    @Override
                    public void onNext(ProductClassify baseEntity) {
                        list_1 = baseEntity.getData();
                        adapter_add1 = new CategoryAdapter(list_1, TechnologyConsultActivity.this);
                        lv_add_list1.setAdapter(adapter_add1);
                        lv_add_list1.performItemClick(null, 0, 0);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
        // Picking a category highlights it and replaces list_2 and its adapter with the products
        // returned for that category id; a false result leaves the previous product list in place.
        lv_add_list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter_add1.setPressPostions(position);
                adapter_add1.notifyDataSetChanged();
                mProductService.requestSecondaryProduct(String.valueOf(list_1.get(position).getId()))
                        .compose(ApiClient.<ProductEntity>defaultSchedulers())
                        .subscribe(new Subscriber<ProductEntity>() {
                            @Override
                            public void onNext(ProductEntity productEntity) {
                                if (productEntity.isResult()) {
                                    list_2 = productEntity.getData();
                                    adapter_add2 = new ProductAdapter(list_2, TechnologyConsultActivity.this);
                                    lv_add_list2.setAdapter(adapter_add2);
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
            }
        });
        // Picking a product closes the popup, shows its name in header item 1 and filters the
        // consult list by its id.
        lv_add_list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter_add2.setMypositoin(position);
                adapter_add2.notifyDataSetChanged();
                popupWindow_product.dismiss();
                list_text.get(1).setText(list_2.get(position).getName() + "");
                productid = list_2.get(position).getId() + "";
                data.clear();
                pageno = 1;
                loadTechnologyData();
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Reads countyjson.txt from assets line by line, parses it with Gson into the region tree and
     * fills the three region lists, opening the province at index 14 and its city at index 1.
     */
    private void initmyLocation() {
        try {
            InputStreamReader inputReader = new InputStreamReader(getAssets().open("countyjson.txt"));
            BufferedReader br = new BufferedReader(inputReader);
            String line;
            sb = new StringBuffer();
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Parsing needs the whole file text, so it runs only after the read loop has consumed
        // every line.
        locals_purchase = new Gson().fromJson(sb.toString(), Locals_purchase.class);

        List<Locals_purchase.MylistBean> mylist = locals_purchase.getMylist();
        list_province = new ArrayList<>();

        // Copies the provinces into a separate list that the adapter and click handlers index
        // into.
        for (int i = 0; i < mylist.size(); i++) {
            list_province.add(mylist.get(i));
        }
        adapter1 = new SanjiAdapter(list_province, this, 1);
        lv_province.setAdapter(adapter1);
        lv_province.setSelected(true);
        // The province at index 14 is shown as selected; the code needs at least 15 provinces, and
        // that province needs at least 2 cities for the town step below.
        lv_province.setSelection(14);


        list_city = new ArrayList<>();
        for (int i = 0; i < list_province.get(14).getChildren().size(); i++) {
            list_city.add(list_province.get(14).getChildren().get(i));
        }
        adapter2 = new SecondLevelCategoryAdapter(list_city, this, 2);
        lv_city.setAdapter(adapter2);
        lv_city.setSelected(true);
        lv_city.setSelection(1);
        // Press positions drive the highlighted item in each adapter, so they are set to match the
        // preselected province and city.
        adapter2.setPressPostion(1);
        adapter2.notifyDataSetChanged();
        adapter1.setPressPostion(14);
        adapter1.notifyDataSetChanged();


        list_town = new ArrayList<>();
        for (int i = 0; i < list_city.get(1).getChildren().size(); i++) {
            list_town.add(list_city.get(1).getChildren().get(i));
        }
        adapter3 = new ThirdLevelCategoryAdapter(list_town, this, 3);
        lv_town.setAdapter(adapter3);

        // Picking a province rebuilds the city list from its children and hides the town column
        // until a city is chosen.
        lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lv_city.setVisibility(View.VISIBLE);
                lv_town.setVisibility(View.GONE);
                adapter1.setPressPostion(position);
                adapter1.notifyDataSetChanged();
                list_city = new ArrayList<>();
                for (int i = 0; i < list_province.get(position).getChildren().size(); i++) {
                    list_city.add(list_province.get(position).getChildren().get(i));
                }
                adapter2 = new SecondLevelCategoryAdapter(list_city, TechnologyConsultActivity.this, 2);
                lv_city.setAdapter(adapter2);
            }
        });
        // Picking a city rebuilds the town list from that city's children and shows the town
        // column.
        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lv_town.setVisibility(View.VISIBLE);
                adapter2.setPressPostion(position);
                adapter2.notifyDataSetChanged();
                list_town = new ArrayList<>();
                for (int i = 0; i < list_city.get(position).getChildren().size(); i++) {
                    list_town.add(list_city.get(position).getChildren().get(i));
                }
                adapter3 = new ThirdLevelCategoryAdapter(list_town, TechnologyConsultActivity.this, 3);
                lv_town.setAdapter(adapter3);
            }
        });
        // Picking a town is the final region choice: its name goes into header item 0 and its id
        // becomes the area3.id filter before the list reloads from page 1.
        lv_town.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                list_text.get(0).setText(list_town.get(position).getName());
                popupWindow.dismiss();
                areaid = list_town.get(position).getId();
                data.clear();
                pageno = 1;
                loadTechnologyData();
                adapter.notifyDataSetChanged();
            }
        });
    }

    //加载数据
    private void loadTechnologyData() {
        // Builds the query from the current page, filters, sort code and the stored lng and lat,
        // then appends a successful page to data; typeId is always "1".
        Map<String, String> map = new HashMap<>(16);
        map.put("pageNo", String.valueOf(pageno));
        map.put("area3.id", areaid);
        map.put("product.id", productid);
        map.put("typeId", "1");
        map.put("order", order);
        map.put("lng", SPUtils.getString(mContext,"lng"));
        map.put("lat", SPUtils.getString(mContext, "lat"));
        // Each call gets a new sequence number; the callbacks compare it with requestSeq so only
        // the latest request can change the list.
        final int seq = ++requestSeq;
        mQuestOrNoteService.loadTechnologyData(map)
                .compose(ApiClient.<QuestOrNoteEntity>defaultSchedulers())
                .subscribe(new Subscriber<QuestOrNoteEntity>() {
                    @Override
                    public void onNext(QuestOrNoteEntity questOrNoteEntity) {
                        // Example: if a sort change starts request 3 while request 2 is still in
                        // flight, request 2's answer arrives with seq 2, not 3, and is discarded.
                        if (seq != requestSeq) return;
                        if (questOrNoteEntity.isResult()) {
                            List<QuestOrNoteEntity.DataBean> data_add = questOrNoteEntity.getData();
                            // Non-empty pages are appended, so page 2 follows page 1 in data; an
                            // empty page adds nothing.
                            if (data_add.size() > 0){
                                data.addAll(data_add);
                                adapter.notifyDataSetChanged();
                            }else {
                                tech_con_refresh.setloadname(true);
                                isfresh=true;
                            }

                            // This check decides the final load-more state: a page of 15 or more
                            // items clears isfresh so onLoad can fetch the next page, while 10
                            // items, for example, sets it and marks the end.
                            if (data_add.size()>14){
                                tech_con_refresh.setloadname(false);
                                isfresh=false;
                            }else {
                                tech_con_refresh.setloadname(true);
                                isfresh=true;
                            }
                            // The row-menu listener is installed again after every successful
                            // page; each install behaves the same way, opening the menu for the
                            // tapped row.
                            adapter.setItemClick(new TechnologyListAdapter.ItemClickListener() {
                                @Override
                                public void itemClicklistener(View v,  int positions) {
                                    initRel_per(positions);

                                    // The row menu is created once over the full screen and
                                    // reused; the window is dimmed to 0.5 while it is shown.
                                    if (popupWindowqq == null) {
                                        popupWindowqq = new PopupWindowNougat(views,
                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.MATCH_PARENT);
                                        popupWindowqq.setFocusable(true);
                                        popupWindowqq.setBackgroundDrawable(new BitmapDrawable());
                                        popupWindowqq.setOutsideTouchable(true);
                                        popupWindowqq.showAsDropDown(v);
                                        setBackAlpha(mContext, (float) 0.5);
                                    } else {
                                        setBackAlpha(mContext, (float) 0.5);
                                        popupWindowqq.showAsDropDown(v);
                                    }

                                    // Dismissal in any way, including the menu actions and outside
                                    // taps, restores full window alpha.
                                    popupWindowqq.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {
                                            setBackAlpha(mContext, 1);
                                        }
                                    });
                                }
                            });
                            // The pull-to-refresh spinner stops on any answer or error; only a
                            // successful result says so.
                            if (tech_con_refresh.isRefreshing()) {
                                tech_con_refresh.setRefreshing(false);
                                Toasts.toasty_success(TechnologyConsultActivity.this, "刷新完成");
                            }
                        } else {
                            // A false result shows the server message and stops the refresh
                            // spinner without touching data.
                            Toasts.toasty_err(mContext, questOrNoteEntity.getMessage());
                            tech_con_refresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (seq != requestSeq) return;
                        // Undoes the page increment from onLoad so the next load-more asks for the
                        // same page again; with pageno 3 failing, it drops back to 2 and clears
                        // isfresh.
                        if (pageno > 1) {
                            pageno--;
                            isfresh = false;
                        }
                        tech_con_refresh.setRefreshing(false);
                    }
                });
    }

    /**
     * Handles the header buttons: back, ask a question, and the three filter popups.
     */
    @OnClick({R.id.tech_consult_backspace, R.id.to_quest, R.id.supply_local, R.id.supply_product, R.id.supply_sort})
    public void click(View view) {
        // t is true when no SION_ID is stored, meaning the user is not logged in.
        boolean t = TextUtils.isEmpty(SPUtils.getString(mContext, "SION_ID"));
        switch (view.getId()) {
            case R.id.tech_consult_backspace:
                finish();
                break;
            case R.id.to_quest:
                if (!t) {
                    // Request code 1387 is matched in onActivityResult to reload the list after
                    // asking.
                    startActivityForResult(new Intent(this, ProductSelectActivity.class).putExtra("add_where",TECHNOLOGY_CONSULT_ID),1387);
                } else {
                    Toasts.toasty_warning(this, "您还没有登录,请先登录");
                    new OneKeyLoginHelper().init(TechnologyConsultActivity.this).toLogin("");
                    // A user who is not logged in is sent to the login flow and this screen is
                    // closed.
                    finish();
                }
                break;
            case R.id.supply_local:
                click_local();
                break;
            case R.id.supply_product:
                click_product();
                break;
            case R.id.supply_sort:
                click_sort();
                break;
        }
    }

    //ProductSelectActivity界面返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for request 1387, including a cancel, reloads the list from page 1.
        if(requestCode==1387){
            pageno=1;
            this.data.clear();
            adapter.notifyDataSetChanged();
            loadTechnologyData();
        }
    }

    /***
     * 正常初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must come first because later steps use the bound views, and both services must
        // exist before loadTechnologyData and init_pulldown1 send requests.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technology_consult_);
        ButterKnife.bind(this);
        mContext = this;

        mProductService = ApiClient.getInstance().createService(TradeApi.class);
        mQuestOrNoteService = ApiClient.getInstance().createService(QuestionApi.class);

        ImmersionBar.with(this)
                .statusBarView(mViewStatus)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();

        WindowManager wm = this.getWindowManager();
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

        tech_con_refresh.setOnRefreshListener(this);
        // The adapter gets the same data list and a size of a third and a half of the screen
        // width; on a 1080 px screen that is (int)(1080 / 3.5) = 308.
        adapter = new TechnologyListAdapter(this,data,(int) (getWindowManager().getDefaultDisplay().getWidth() / 3.5),false);
        mainLv.setAdapter(adapter);
        adapter.setZan_wheres(1);
        adapter.setNozan(2);
        // The first page loads with the default sort and empty area and product filters.
        loadTechnologyData();

        init_pulldown1();

        // The row-menu content is inflated once here and rebound per row by initRel_per.
        views = LayoutInflater.from(TechnologyConsultActivity.this).inflate(R.layout.item_perfect_menu, null);


        tech_con_refresh.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // isfresh does two jobs: it marks that no more pages are expected, and it blocks a
                // second load while one is in flight. It is set before pageno++, so repeated
                // onLoad calls fetch one page at a time. Only a response with more than 14 items,
                // or a failed load-more, clears it.
                if (!isfresh){
                    // isfresh is raised before pageno++, so a second onLoad while this request is
                    // pending does nothing.
                    isfresh = true;
                    pageno++;
                    loadTechnologyData();
                }
            }
        });

        // Opening a row records its index for refs and starts the detail screen with that post's
        // id; an exception while building the intent just ends the click.
        mainLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    positonss =  position;
                    Intent intent = new Intent(mContext, ContentDetailActivity.class);
                    intent.putExtra("IntoTypeKey", "IntoTechnologyConsult");
                    intent.putExtra("ContentIdKey", data.get(position).getId());
                    startActivity(intent);
                } catch (Exception e) {
                    return;
                }
            }
        });
        // Registered for refs events for the lifetime of the screen; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    /***
     * 正常销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        EventBus.getDefault().unregister(this);

    }

    /***
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Starts again from page 1 with an empty list, and the spinner is stopped by the load
        // callbacks.
        pageno = 1;
        data.clear();
        adapter.notifyDataSetChanged();
        loadTechnologyData();
    }

    /**
     * Receives updates from the detail screen on the main thread and applies them to the row at
     * positonss.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refs(tech_refh refh) {

        Log.i("refs", refh.getSe() + "//" + refh.getZan() + "//" +refh.getPinglun() + "//" + refh.getDianzan() + "/");
        //用于接收事件数据
        if ("ref".equals(refh.getSe())) {
            data.get(positonss).setCommentCount(refh.getPinglun());
            data.get(positonss).setReadCount(refh.getReadnum());
            // A like adds one to the like count and an unlike removes one, so a count of 5 becomes
            // 6 or 4; the comment and read counts are replaced by the values in the event.
            if ("zanjia".equals(refh.getZan())) {
                data.get(positonss).setGreate(true);
                data.get(positonss).setGreatCount(data.get(positonss).getGreatCount()+1);
            } else if ("zanjian".equals(refh.getZan())) {
                data.get(positonss).setGreate(false);
                data.get(positonss).setGreatCount(data.get(positonss).getGreatCount()-1);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
