/*
 * Shows one settlement record. On creation it asks WeighingApi.getPayHistoryById for the id passed
 * in the launching intent, then copies the info part of the reply into six text views and hands
 * the result collection to a PrintDetailAdapter. The adapter starts with an empty list so the
 * RecyclerView has an adapter before the reply arrives. The activity is registered with
 * ActivityManager for its lifetime, and the back icon is its only action.
 */
package city.village.admin.cityvillage.ui_cheng;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.WeighingApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.SettlementDetailEntity;
import city.village.admin.cityvillage.ui_cheng.adapter.PrintDetailAdapter;
import city.village.admin.cityvillage.utils.ActivityManager;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * One settlement (its id arrives in the "id" extra): person, pay type, dates, total and the
 * weighing rows it settled.
 */
public class SettlementDetailActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_pay_date)
    TextView tvPayDate;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_weighing_date)
    TextView tvWeighingDate;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Created once in onCreate with an empty list; its contents are replaced through setList when
     * the reply arrives.
     */
    private PrintDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement_detail);
        // Must come after setContentView, because binding searches the layout that call installs.
        ButterKnife.bind(this);
        // Paired with removeActivity in onDestroy so the manager does not keep a finished
        // activity.
        ActivityManager.getInstance().addActivity(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PrintDetailAdapter(new ArrayList<>(), this);
        rvList.setAdapter(adapter);
        // The id extra is passed as read; if the intent carries no "id", getStringExtra returns
        // null and that null is what reaches the API call.
        ApiClient.getInstance().createService(WeighingApi.class)
                .getPayHistoryById(getIntent().getStringExtra("id"))
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<SettlementDetailEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SettlementDetailEntity entity) {
                        // With no data nothing is filled in, and the views keep whatever their
                        // layout shows.
                        if (entity.getData() == null) {
                            return;
                        }
                        SettlementDetailEntity.DataDTO.InfoDTO info = entity.getData().getInfo();
                        // A missing info block skips only the header texts; the row list below is
                        // still set from the same reply.
                        if (info != null) {
                            tvName.setText(info.getDeliveryPersonName());
                            tvPhone.setText(info.getDeliveryPersonPhone());
                            tvPayType.setText(info.getPayName());
                            tvPayDate.setText(info.getPaymentDate());
                            tvTotalAmount.setText(info.getTotalAmount());
                            tvWeighingDate.setText(info.getWeighingInfoDate());
                        }
                        adapter.setList(entity.getData().getResultCollect());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    @OnClick(R.id.ic_back)
    public void onViewClicked(View view) {
        // Every click bound to this method comes from the back icon, so it just closes the screen.
        finish();
    }
}
