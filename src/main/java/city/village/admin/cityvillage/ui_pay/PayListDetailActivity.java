/*
 * Pages through the user's records from getRecordList and appends each page to the list that
 * PayListDetailAdapter shows in a ListView. The header shows the count from each answer and a
 * total taken once, from the first record of the first non-empty page. Loading more raises pageno
 * before the request and lowers it again on failure. Pull to refresh only stops the spinner and
 * does not reload.
 */
package city.village.admin.cityvillage.ui_pay;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.PurchaseApi;
import city.village.admin.cityvillage.bean.RecordListEntity;
import city.village.admin.cityvillage.model.RefreshLayout;
import city.village.admin.cityvillage.utils.Toasts;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PayListDetailActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.paylist_recycler)
    ListView listView;
    private PayListDetailAdapter adapter;
    private TextView paylist_text1,paylist_text2;
    /**
     * Stays null until a page with at least one record arrives, so the header total is set only
     * once.
     */
    private String totalMoney = null;
    @BindView(R.id.news_refsh)
    RefreshLayout rvRefresh;

    private boolean isfresh = false;
    private List<RecordListEntity.RList> list=new ArrayList<>();
    /**
     * The next page number; getData's parameter of the same name holds the page that was
     * requested, while this field is the one that load-more changes.
     */
    private int pageno = 1;
    private void getData(final int pageno) {
        ApiClient.getInstance().createService(PurchaseApi.class)
                .getRecordList(pageno + "")
                .compose(ApiClient.<RecordListEntity>defaultSchedulers())
                .subscribe(new rx.Subscriber<RecordListEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (rvRefresh.isRefreshing()) {
                            rvRefresh.setRefreshing(false);
                        }
                        // A failed later page winds the field back, so the next load asks for the
                        // same page again: if page 3 fails the field returns to 2, and the next
                        // onLoad requests 3 again.
                        if (pageno != 1) {
                            PayListDetailActivity.this.pageno--;
                            rvRefresh.setLoading(false);
                        }
                        Toasts.toasty_err(PayListDetailActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(RecordListEntity response) {
                        if (response.getResult()) {
                            RecordListEntity.RecordData mData = response.getData();
                            if (mData != null) {

                                paylist_text1.setText("累计交易" + response.getData().getCount() + "笔");
                                // The total comes from the getTotalMoney of the first record on
                                // the page and is shown as the server sent it, without formatting.
                                if (response.getData() != null && mData.getList().size() > 0 && totalMoney == null) {
                                    totalMoney = response.getData().getList().get(0).getTotalMoney();

                                    String s = "¥ <font >" + "<big><big><big><big>" + "<b>" +
                                            response.getData().getList().get(0).getTotalMoney()
                                            + "</b>" + "</big></big></big></big></font>";
                                    paylist_text2.setText(Html.fromHtml(s));
                                }
                                // Pages are only appended; nothing in this class ever clears the
                                // list.
                                list.addAll(response.getData().getList());
                                adapter.notifyDataSetChanged();
                                // The first page is not loaded through load-more, so only later
                                // pages end the loading state.
                                if (PayListDetailActivity.this.pageno != 1) {
                                    rvRefresh.setLoading(false);
                                }

                            }

                        } else {
                            Toasts.toasty_err(PayListDetailActivity.this, response.getMessage());
                        }

                    }
                });
    }

    // Adds the two values exactly through BigDecimal
    public static double mul(double v1, double v2) {
        // Double.toString gives the short decimal form, so 0.1 and 0.2 sum to 0.3 and not to
        // 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_list_detail);
        ButterKnife.bind(this);
        paylist_text1=(TextView)findViewById(R.id.paylist_text1);
        paylist_text2=(TextView)findViewById(R.id.paylist_text2);
        // Starts with page 1, matching the starting value of pageno.
        getData(1);
        findViewById(R.id.mcode_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new PayListDetailAdapter(this, list);
        listView.setAdapter(adapter);
        rvRefresh.setOnRefreshListener(this);
        rvRefresh.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // The field is raised before the request; onError lowers it again if the page
                // fails.
                pageno++;
                getData(pageno);
            }
        });

    }



    @Override
    public void onRefresh() {
        // Only stops the refresh indicator; no data is fetched again and the list keeps its rows.
        if (rvRefresh.isRefreshing()) {
            rvRefresh.setRefreshing(false);
        }
    }
}
