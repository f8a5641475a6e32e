/*
 * Loads the user's payment summary and records with selectByUser. It shows the count and the total
 * in the header and puts the records into the list that PayListAdapter displays. Pull to refresh
 * empties the list and loads it again.
 */
package city.village.admin.cityvillage.ui_pay;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.UserApi;
import city.village.admin.cityvillage.bean.PaylistEntity;
import city.village.admin.cityvillage.utils.Toasts;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PayListActivity extends AppCompatActivity {

    private RecyclerView paylist_recycler;
    private PayListAdapter adapter;
    private SwipeRefreshLayout paylist_refresh;
    private PaylistEntity paylistEntity;
    private TextView paylist_text1,paylist_text2;
    /**
     * The adapter gets this same instance, so the list is cleared and refilled in place and never
     * replaced.
     */
    private List<PaylistEntity.DataBean.DtlListBean> list=new ArrayList<>();

    private void getData() {
        ApiClient.getInstance().createService(UserApi.class)
                .selectByUser()
                .compose(ApiClient.<PaylistEntity>defaultSchedulers())
                .subscribe(new rx.Subscriber<PaylistEntity>() {
                    @Override
                    public void onCompleted() {
                        // Ends the refresh spinner after a successful load; onError does the same
                        // after a failure.
                        paylist_refresh.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_err(PayListActivity.this, "异常，请稍后重试。");
                        Log.d("PayList",e.getMessage());
                        paylist_refresh.setRefreshing(false);
                    }

                    @Override
                    public void onNext(PaylistEntity response) {
                        Log.v("-----xhttp1",""+response.getData().getDtlList().size());
                        paylistEntity=response;
                        paylist_text1.setText("共收款"+paylistEntity.getData().getCount()+"笔");
                        // The pattern "######0.00" always gives two decimals and at least one
                        // integer digit, so 12.5 shows as "12.50" and 0.456 as "0.46". The number
                        // is wrapped in four big tags and bold, rendered through Html.fromHtml.
                        String s = "¥ <font >" + "<big><big><big><big>" + "<b>"+
                                new DecimalFormat("######0.00").format(paylistEntity.getData().getTotalMoney())
                                + "</b>" + "</big></big></big></big></font>";
                        paylist_text2.setText(Html.fromHtml(s));
                        // Replaces the rows rather than appending, so a reload never shows a
                        // record twice.
                        list.clear();
                        list.addAll(paylistEntity.getData().getDtlList());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_list);
        paylist_refresh=(SwipeRefreshLayout)findViewById(R.id.paylist_refresh);
        paylist_recycler=(RecyclerView)findViewById(R.id.paylist_recycler);
        paylist_text1=(TextView)findViewById(R.id.paylist_text1);
        paylist_text2=(TextView)findViewById(R.id.paylist_text2);
        getData();
        findViewById(R.id.mcode_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        paylist_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The old rows disappear at once, before the new request is sent.
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });
        adapter = new PayListAdapter(this, list);
        paylist_recycler.setLayoutManager(new LinearLayoutManager(this));
        paylist_recycler.setAdapter(adapter);

    }
}
