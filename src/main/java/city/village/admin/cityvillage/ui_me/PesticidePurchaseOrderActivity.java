/*
 * Shows a paged list of pesticide purchase orders, twenty per request, filtered by a product label
 * and a date chosen in the header. Pull-to-refresh, the product popup, the date picker and the
 * date clear icon all reset page to 1 and call getList, while load-more raises page first. getList
 * reads both filters back from the TextViews, so the displayed text is the filter state. A
 * first-page response replaces the list and also the product options that feed the popup, while
 * later pages append to it.
 */
package city.village.admin.cityvillage.ui_me;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.UserApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.PesticideInfo;
import city.village.admin.cityvillage.nearby.model.ApiResponse;
import city.village.admin.cityvillage.ui_me.adapter.PesticideAdapter;

import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Subscriber;

public class PesticidePurchaseOrderActivity extends BaseActivity {


    @BindView(R.id.tv_pesticide)
    TextView tv_pesticide;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.ll_pesticide)
    LinearLayout ll_pesticide;
    @BindView(R.id.iv_date_c)
    ImageView iv_date_c;
    @BindView(R.id.srl_list)
    SmartRefreshLayout srlList;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private UserApi mUserInfoService;
    private Calendar calendar;
    /**
     * 1-based page number shared by every trigger; getList always requests this page.
     */
    private int page = 1;

    private PesticideAdapter adapter;
    private List<PesticideInfo.ListDTO> list;
    /**
     * Null until the first successful page-1 response. Index 0 is always the added "全部药品" entry
     * with an empty id.
     */
    private List<PesticideInfo.ProductOptionsDTO> pesticideList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_purchase_order);
        ButterKnife.bind(this);
        mUserInfoService = ApiClient.getInstance().createService(UserApi.class);
        calendar = Calendar.getInstance();

        initView();
    }

    private void getList() {
        String product_id;
        // "全部药品" is the label of the added all-products option and maps to an empty product_id so
        // no product filter applies; any other label is sent exactly as it is displayed.
        if (TextUtils.equals(tv_pesticide.getText().toString().trim(), "全部药品")) {
            product_id = "";
        } else {
            product_id = tv_pesticide.getText().toString().trim();
        }
        String createdOn;
        // "全部时间" is the label the clear icon writes back and maps to an empty createdOn; a picked
        // date arrives in the zero-padded year-month-day form built in onDateSet.
        if (TextUtils.equals(tv_date.getText().toString().trim(), "全部时间")) {
            createdOn = "";
        } else {
            createdOn = tv_date.getText().toString().trim();
        }
        // The page size is fixed at "20", and the page number comes from the shared field, so the
        // caller must set page before calling.
        mUserInfoService.sellOrderPhoneList(page, "20", product_id, createdOn).compose(ApiClient.defaultSchedulers()).subscribe(new Subscriber<ApiResponse<PesticideInfo>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show("服务器异常，请稍后重试");
                // Only a load-more rolls the page back, so the next load-more asks for the same
                // page; a failed refresh leaves page at 1.
                if (srlList.getState() == RefreshState.Loading) {
                    page--;
                    srlList.finishLoadMore();
                }

                if (srlList.getState() == RefreshState.Refreshing) {
                    srlList.finishRefresh();
                }
            }

            @Override
            public void onNext(ApiResponse<PesticideInfo> response) {
                if (response.isResult()) {
                    // On the first page the list is emptied before appending, so a refresh or
                    // filter change replaces the rows instead of extending them. Product options
                    // are re-read only here.
                    if (page == 1) {
                        list.clear();
                        pesticideList = response.getData().getProductOptions();
                        PesticideInfo.ProductOptionsDTO productOptionsDTO = new PesticideInfo.ProductOptionsDTO();
                        productOptionsDTO.setProductName("全部药品");
                        productOptionsDTO.setProductId("");
                        // Placed at position 0 so that popup row 0 clears the product filter.
                        pesticideList.add(0, productOptionsDTO);
                        adapter.setList(adapter.getList());
                    }
                    list.addAll(response.getData().getList());
                    adapter.setList(list);
                } else {
                    ToastUtils.show("查询失败," + response.getMessage());
                    // A rejected load-more is rolled back the same way as a network error.
                    if (srlList.getState() == RefreshState.Loading) {
                        page--;
                    }
                }

                // Each finish call checks the state, so only the running action is ended; getList
                // calls from a filter change, with neither running, end nothing.
                if (srlList.getState() == RefreshState.Loading) {
                    srlList.finishLoadMore();
                }

                if (srlList.getState() == RefreshState.Refreshing) {
                    srlList.finishRefresh();
                }
            }
        });
    }

    private void initView() {
        //刷新或加载
        srlList.setEnableRefresh(true);//是否启用下拉刷新功能
        // autoRefresh leads to onRefresh and so to the first getList; the response handler uses
        // list and adapter, which are assigned further down in this method.
        srlList.autoRefresh();//自动刷新
        srlList.setEnableLoadMore(true);//是否启用上拉加载功能
        srlList.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多
        srlList.setEnableOverScrollDrag(true);//是否启用越界拖动（仿苹果效果）
        srlList.setEnableNestedScroll(false);
        srlList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request and is lowered again if the request
                // fails.
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getList();
            }
        });

        // Hidden while no date is picked; onDateSet shows it and clicking it hides it again.
        iv_date_c.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<>();
        adapter = new PesticideAdapter(list, this);
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.ll_pesticide, R.id.iv_date_c, R.id.ll_date, R.id.ispricae_backspace})
    public void onViewClicked(View view) {
        List<String> pList = new ArrayList<>();
        switch (view.getId()) {
            case R.id.ll_pesticide:
                // Options exist only after a successful first page, so taps before that do
                // nothing.
                if (pesticideList == null || pesticideList.isEmpty()) {
                    return;
                }

                for (PesticideInfo.ProductOptionsDTO dto : pesticideList) {
                    pList.add(dto.getProductName());
                }

                XPopup.Builder builder = new XPopup.Builder(this).atView(ll_pesticide);
                builder.asAttachList(pList.toArray(new String[0]), null, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        tv_pesticide.setText(text);
                        // Popup rows were built in pesticideList order, so position indexes it
                        // directly; clearing every flag first leaves only the chosen entry
                        // selected.
                        for (int i = 0; i < pesticideList.size(); i++) {
                            pesticideList.get(i).setSelect(false);
                        }
                        pesticideList.get(position).setSelect(true);
                        page = 1;
                        getList();
                    }
                }).show();
                break;
            case R.id.ll_date:
                DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are 0-based, so month index 2 becomes "03", and day 5
                        // becomes "05", keeping both fields two digits.
                        String cm = (month + 1) < 10 ? "0" + (month + 1) : (month + 1) + "";
                        String cd = (dayOfMonth) < 10 ? "0" + (dayOfMonth) : (dayOfMonth) + "";
                        tv_date.setText(year + "-" + cm + "-" + cd);
                        iv_date_c.setVisibility(View.VISIBLE);
                        //回调函数，变量year,month,dayOfMonth就是选择器的年月日
                        page = 1;
                        getList();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
                break;
            case R.id.iv_date_c:
                // Writing the all-time label back makes getList send an empty createdOn.
                tv_date.setText("全部时间");
                iv_date_c.setVisibility(View.GONE);
                page = 1;
                getList();
                break;

            case R.id.ispricae_backspace:
                finish();
                break;
        }
    }
}
