/*
 * Shows one farmer's delivery record in detail: onCreate reads a JSON row from the intent extra
 * "json", parses it with Gson, attaches the list adapter and then calls
 * getWeighingInfoByDateReceiver. That method reformats the row's date and asks WeighingApi for the
 * detail. Its onNext callback refills the shared list and fills the summary labels. The row and
 * the adapter must both exist before the request starts, because the request reads listDTO and the
 * callback calls adapter.
 */
package city.village.admin.cityvillage.ui_nonghu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.NongHuDetailAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.WeighingApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.NongHuMingXiDetailEntity;
import city.village.admin.cityvillage.bean.NongHuMingXiListEntity;
import city.village.admin.cityvillage.utils.Toasts;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import rx.Subscriber;

public class NongHuDetailActivity extends BaseActivity {
    /**
     * Backing list handed to the adapter in onCreate; the same instance is cleared and refilled on
     * every response so the adapter keeps seeing it.
     */
    private ArrayList<NongHuMingXiDetailEntity.DataDTO.DataInfoDTO.ListDTO> list = new ArrayList<>();
    private NongHuDetailAdapter adapter;
    /**
     * The row chosen on the previous screen, decoded from the intent; it supplies the date,
     * receiver id and timestamp for the request.
     */
    private NongHuMingXiListEntity.DataDTO.ListDTO listDTO;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_total_weight)
    TextView tv_total_weight;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_total_amount)
    TextView tv_total_amount;
    @BindView(R.id.tv_record_date)
    TextView tv_record_date;
    @BindView(R.id.tv_transaction_date)
    TextView tv_transaction_date;
    @BindView(R.id.tv_receiver)
    TextView tv_receiver;
    private WeighingApi mChengService;//称API接口

    /**
     * Builds the request from listDTO, so it must only run after onCreate has parsed it; no
     * request is sent if the date cannot be parsed.
     */
    private void getWeighingInfoByDateReceiver() {
        //查询农户详情
        try {
            // The row carries its date in a Chinese year/month/day pattern; parsing it into a Date
            // lets it be reformatted below.
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
            Date parse = format.parse(listDTO.getDateName());
            // Re-formats the same Date as yyyy-MM-dd, the string passed to the API.
            format = new SimpleDateFormat("yyyy-MM-dd");
            String dateStr = format.format(parse);
            mChengService.getWeighingInfoByDateReceiverId(dateStr, listDTO.getReceiverId(), listDTO.getTimestamp())
                    .compose(ApiClient.defaultSchedulers())
                    .subscribe(new Subscriber<NongHuMingXiDetailEntity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure only a warning is shown; the list and labels keep
                            // whatever they showed before.
                            Toasts.toasty_warning(NongHuDetailActivity.this, "加载失败，请重试");
                        }

                        @Override
                        public void onNext(NongHuMingXiDetailEntity o) {
                            // Clear-then-add on the same list object is needed because the adapter
                            // holds this reference; assigning a new list would leave the adapter
                            // showing stale rows.
                            list.clear();
                            list.addAll(o.getData().getData().getList());
                            adapter.notifyDataSetChanged();
                            // Amount and weight are shown as returned, with a currency or weight
                            // unit appended.
                            tv_total_amount.setText(o.getData().getData().getAccountsPayable() + "元");
                            tv_total_weight.setText(o.getData().getData().getTotalWeight() + "斤");
                            tv_receiver.setText(o.getData().getData().getReceiverName());
                            tv_phone.setText(o.getData().getData().getReceiverPhone());
                            tv_record_date.setText(o.getData().getData().getBookkeepingDate());
                            tv_transaction_date.setText(o.getData().getData().getTransactionTime());
                        }
                    });
        } catch (ParseException e) {
            Toasts.toasty_warning(this, "数据错误，请重试");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nong_detail);
        mChengService = ApiClient.getInstance().createService(WeighingApi.class);
        ButterKnife.bind(this);
        //get data from json
        String json = getIntent().getStringExtra("json");
        // Without the extra there is nothing to query, so the screen warns and closes; return
        // stops the rest of onCreate from touching a null row.
        if (TextUtils.isEmpty(json)) {
            Toasts.toasty_warning(this, "数据错误，请重试");
            finish();
            return;
        }
        Gson gson = new Gson();
        // Gson yields null for a JSON literal null, which the check below turns into the same
        // warning and close.
        listDTO = gson.fromJson(json, NongHuMingXiListEntity.DataDTO.ListDTO.class);
        if (listDTO == null) {
            Toasts.toasty_warning(this, "数据错误，请重试");
            finish();
            return;
        }
        //init List
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must be created before the request below, since onNext calls
        // notifyDataSetChanged on it.
        adapter = new NongHuDetailAdapter(list, this);
        rv_list.setAdapter(adapter);

        getWeighingInfoByDateReceiver();

    }

    @OnClick(R.id.ic_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ic_back) {
            finish();
        }
    }
}
