/*
 * Lists payment records from the weighing service in a pull-to-refresh list that loads more
 * automatically, optionally filtered by the name typed into the search box. A shared page counter
 * drives paging: refresh, search and onResume reset it to 1, load-more increments it, and a
 * response clears the list only when it answers page 1. The isSearch flag decides whether the box
 * text is sent as the filter; emptying the box clears the flag, so later loads are unfiltered.
 * Tapping a row opens PayItemDetailActivity with that record as JSON and "type" set to true.
 */
package city.village.admin.cityvillage.ui_cheng;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.PayManageAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.WeighingApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.PayManageInfoEntity;
import city.village.admin.cityvillage.utils.ActivityManager;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class PayItemActivity extends BaseActivity {

    @BindView(R.id.et_input_name)
    EditText etInputName;
    @BindView(R.id.srl_list)
    SmartRefreshLayout srlList;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Next page to request; starts at 1. Responses compare against it to detect requests that are
     * out of date.
     */
    private int page = 1;
    private WeighingApi mChengService;
    /**
     * The same list instance is given to the adapter, so it is mutated in place and then notified.
     */
    List<PayManageInfoEntity.DataDTO.ListDTO> list = new ArrayList<>();
    private PayManageAdapter adapter;
    @BindView(R.id.iv_num_del)
    ImageView iv_num_del;
    /**
     * Set only by the search and clear buttons, and reset by the text watcher once the box is
     * empty.
     */
    private boolean isSearch = false;
    @BindView(R.id.mViewStatus)
    View mViewStatus;

    @SuppressLint("SimpleDateFormat")
    private void getWeighingInfoByDeliveryPerson(boolean isLoad, String name) {
        // Snapshot of the page this request asked for, compared against the live counter when the
        // response arrives.
        final int requestPage = page;
        // The name filter is the raw box text while isSearch is set, otherwise an empty string;
        // the page size is fixed at "25".
        mChengService.getWeighingInfoPaymentByDeliveryPerson(isSearch ? etInputName.getText().toString() : "", page, "25")
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<PayManageInfoEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure for a page the user has already moved past is ignored.
                        if (requestPage != page) {
                            return;
                        }
                        // Undoes the load-more increment, e.g. a failed page 3 sets page back to 2
                        // so the next load-more asks for 3 again. It never goes below 1.
                        if (page > 1) {
                            page--;
                        }
                        if (srlList.getState() == RefreshState.Loading) {
                            srlList.finishLoadMore(false);
                        }
                        if (srlList.getState() == RefreshState.Refreshing) {
                            srlList.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onNext(PayManageInfoEntity entity) {
                        // Drops a response for a page above the current one. For example, a
                        // load-more for page 2 answered after a refresh reset the counter to 1 is
                        // ignored.
                        if (requestPage > page) {
                            return;
                        }
                        // Page 1 replaces the list instead of appending to it.
                        if (requestPage == 1) {
                            list.clear();
                        }
                        list.addAll(entity.getData().getList());
                        adapter.notifyDataSetChanged();

                        // Stops whichever indicator is running, so the layout can accept the next
                        // gesture.
                        if (srlList.getState() == RefreshState.Loading) {
                            srlList.finishLoadMore();
                        }
                        if (srlList.getState() == RefreshState.Refreshing) {
                            srlList.finishRefresh();
                        }
                    }
                });
    }

    private void initData() {
        // Always restarts from page 1, keeping the current isSearch state.
        page = 1;
        getWeighingInfoByDeliveryPerson(false, "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_item);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        mChengService = ApiClient.getInstance().createService(WeighingApi.class);
        srlList.setEnableRefresh(true);
        srlList.setEnableLoadMore(true);
        srlList.setEnableAutoLoadMore(true);
        srlList.setEnableOverScrollDrag(true);
        srlList.setEnableNestedScroll(false);
        srlList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Increments before requesting; onError rolls it back on failure.
                page++;
                getWeighingInfoByDeliveryPerson(false, "");
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getWeighingInfoByDeliveryPerson(false, "");
            }
        });
        etInputName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //回退
                if (isSearch && TextUtils.isEmpty(etInputName.getText().toString())) {
                    // Once the box is emptied, later refreshes and loads drop the filter.
                    isSearch = false;
                }
                if (s.length() > 0) {
                    iv_num_del.setVisibility(View.VISIBLE);
                } else {
                    iv_num_del.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PayManageAdapter(list, this);
        recyclerView.setAdapter(adapter);
        // The position indexes the shared list, so it matches the row the user tapped.
        adapter.setOnItemClickListener(new PayManageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                Intent intent = new Intent(PayItemActivity.this, PayItemDetailActivity.class);
                PayManageInfoEntity.DataDTO.ListDTO listDTO = list.get(i);
                String json = new Gson().toJson(listDTO);
                intent.putExtra("json", json);
                intent.putExtra("type", true);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen becomes visible, including the first show and the
        // return from the detail screen.
        initData();
    }

    @OnClick({R.id.ic_back, R.id.iv_num_del, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            // Clearing the text fires onTextChanged with an empty box, which resets isSearch to
            // false. The request that follows is therefore an unfiltered page 1.
            case R.id.iv_num_del:
                page = 1;
                isSearch = true;
                etInputName.setText("");
                getWeighingInfoByDeliveryPerson(true, etInputName.getText().toString().trim());
                break;
            // Starts a filtered search from page 1 using the current box text.
            case R.id.tv_search:
                page = 1;
                isSearch = true;
                getWeighingInfoByDeliveryPerson(true, etInputName.getText().toString().trim());
                break;
        }
    }
}
