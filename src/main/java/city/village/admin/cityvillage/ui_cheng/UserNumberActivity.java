/*
 * Keeps the user's weighing customer numbers in one list that UserNumberAdapter also holds.
 * onCreate builds the adapter over that list, wires its delete and save callbacks and fetches the
 * server's list. Saves and server deletes go through send, which refetches the whole list on
 * success so the screen matches the server. The add button only appends a blank local row, which
 * reaches the server once its save is clicked. The adapter holds the list object itself, so each
 * change to it is followed by setItems.
 */
package city.village.admin.cityvillage.ui_cheng;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.WeighingApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseListEntity;
import city.village.admin.cityvillage.bean.BaseResponse2;
import city.village.admin.cityvillage.bean.UserNumberInfo;
import city.village.admin.cityvillage.ui_cheng.adapter.UserNumberAdapter;
import city.village.admin.cityvillage.utils.ActivityManager;

import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * The customer numbers of the weighing station: add a row, type a number and save it, or delete
 * one. Rows not yet saved have no id and are dropped locally.
 */
public class UserNumberActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private WeighingApi mChengService;
    private UserNumberAdapter adapter;
    /**
     * The list the adapter was built with; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the same object.
     */
    private final List<UserNumberInfo> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_number);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        mChengService = ApiClient.getInstance().createService(WeighingApi.class);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserNumberAdapter(this, list);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new UserNumberAdapter.UserNumberClickListener() {
            @Override
            public void onDeleteClick(int position) {
                // The entry is taken before the dialog opens, so the confirm action acts on that
                // object and not on whatever sits at this position later.
                UserNumberInfo info = list.get(position);
                new XPopup.Builder(UserNumberActivity.this).asConfirm("提示", "确认删除吗？", () -> {
                    // An empty id marks a row added with the add button and never saved, so
                    // dropping it locally is enough; a saved row is deleted on the server and then
                    // refetched through send.
                    if (TextUtils.isEmpty(info.getId())) {
                        list.remove(info);
                        adapter.setItems(list);
                    } else {
                        send(mChengService.delUserWeighingCustomerNo(info.getId()), "删除成功");
                    }
                }).show();
            }

            @Override
            public void onSaveClick(String name, int position) {
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show("请输入客户编号");
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                // The id decides create or update: a saved row sends {id, customerNo} so the
                // server updates that number, while a new blank row sends only {customerNo}.
                String id = list.get(position).getId();
                if (!TextUtils.isEmpty(id)) {
                    map.put("id", id);
                }
                map.put("customerNo", name);
                send(mChengService.saveUserWeighingCustomerNo(map), "保存成功");
            }
        });
        // The first load runs after the adapter exists, because onNext calls adapter.setItems.
        getUserAllWeighingCustomerNo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    /**
     * Replaces the whole local list with the server's, which also drops unsaved blank rows; null
     * data leaves the list empty, and a failed call leaves it as it was.
     */
    private void getUserAllWeighingCustomerNo() {
        mChengService.getUserAllWeighingCustomerNo()
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseListEntity<UserNumberInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseListEntity<UserNumberInfo> entity) {
                        list.clear();
                        if (entity.getData() != null) {
                            list.addAll(entity.getData());
                        }
                        adapter.setItems(list);
                    }
                });
    }

    /**
     * Sends a save or delete; on success the list is reloaded, otherwise the message is shown.
     */
    private void send(Observable<BaseResponse2> call, String done) {
        call.compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseResponse2>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show("保存失败");
                    }

                    @Override
                    public void onNext(BaseResponse2 response) {
                        // Success refetches everything instead of patching one row, so a saved row
                        // gets its server id and a deleted row disappears.
                        if (response.isResult()) {
                            ToastUtils.show(done);
                            getUserAllWeighingCustomerNo();
                        } else {
                            ToastUtils.show(response.getMessage());
                        }
                    }
                });
    }

    @OnClick({R.id.ic_back, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.tv_add:
                // A fresh UserNumberInfo has no id, so deleting it before it is saved never calls
                // the server.
                list.add(new UserNumberInfo());
                adapter.setItems(list);
                break;
        }
    }
}
