/*
 * Shows the user's weighing units, each a unit name with a per-piece weight, in an editable list
 * where rows can be added, saved or deleted. The activity and its adapter share the same `list`,
 * and each change to it is followed by `setItems` so the rows on screen match. Saving sends one
 * row to the server and then reloads the whole list. Deleting a row that has an id calls the
 * server and removes the row by that id, while a row with no id was never saved and is dropped
 * locally.
 */
package city.village.admin.cityvillage.ui_cheng;

import android.os.Bundle;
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
import city.village.admin.cityvillage.bean.WeightUnitItem;
import city.village.admin.cityvillage.ui_cheng.adapter.WeightUnitAdapter2;

import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class WeightUnitActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Created in onCreate and used by all three requests: load, delete and save.
     */
    private WeighingApi mChengService;
    /**
     * Backing data shared with the adapter; rows added with the add button have no id until a save
     * is followed by a reload.
     */
    List<WeightUnitItem> list = new ArrayList<>();
    private WeightUnitAdapter2 weightUnitAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight_unit);
        ButterKnife.bind(this);
        mChengService = ApiClient.getInstance().createService(WeighingApi.class);
        // The request starts before initView assigns weightUnitAdapter, which onNext relies on
        // once the response is delivered.
        getUserAllWeighingUnit();
        initView();
    }

    private void getUserAllWeighingUnit() {
        mChengService.getUserAllWeighingUnit()
                .compose(ApiClient.<BaseListEntity<WeightUnitItem>>defaultSchedulers())
                .subscribe(new Subscriber<BaseListEntity<WeightUnitItem>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show("加载失败");
                    }

                    @Override
                    public void onNext(BaseListEntity<WeightUnitItem> allTypeResponse) {
                        // Only a true result replaces the rows; clearing first also discards any
                        // unsaved blank rows still on screen.
                        if (allTypeResponse.isResult()) {
                            list.clear();
                            List<WeightUnitItem> data = allTypeResponse.getData();
                            list.addAll(data);
                            weightUnitAdapter.setItems(list);
                        }
                    }
                });
    }

    private void initView() {
        weightUnitAdapter = new WeightUnitAdapter2(this, list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(weightUnitAdapter);
        weightUnitAdapter.setOnItemClickListener(new WeightUnitAdapter2.WeightUnitClickListener() {
            @Override
            public void onDeleteClick(String unitName, String unitWeight, int position) {
                // The item is captured now, so the confirm callback acts on the row that was
                // clicked.
                WeightUnitItem weightUnitItem = list.get(position);
                new XPopup.Builder(WeightUnitActivity.this).asConfirm("提示", "确认删除吗？", "取消", "确认", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // No id means the row was never saved, so no delete request is needed.
                        if (weightUnitItem.getId() == null || weightUnitItem.getId().isEmpty()) {
                            list.remove(position);
                            weightUnitAdapter.setItems(list);
                            closeKeybord();
                        } else {
                            // The position is passed along, but the success handler finds the row
                            // by id instead.
                            deleteUserWeighingUnit(weightUnitItem.getId(),position);
                            closeKeybord();
                        }
                    }
                }, null, false, R.layout.dialog_delete_shouhuo).show();
            }

            @Override
            public void onSaveClick(String unitName, String unitWeight, int position) {
                // Both fields must be non-empty; the first empty one shows a toast and no request
                // is sent.
                if (unitName.isEmpty()) {
                    ToastUtils.show("请输入件数单位");
                    return;
                }
                if (unitWeight.isEmpty()) {
                    ToastUtils.show("请输入件数重量");
                    return;
                }
                WeightUnitItem weightUnitItem = list.get(position);
                // For a new row the id is null, so the save request carries only the name and
                // weight.
                saveUserWeighingUnit(weightUnitItem.getId(), unitName, unitWeight);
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
                // A blank row with no id, edited in place and persisted only by its own save
                // button.
                WeightUnitItem item = new WeightUnitItem();
                list.add(item);
                weightUnitAdapter.setItems(list);
                break;
        }
    }

    private void deleteUserWeighingUnit(String unitId, final int position) {
        mChengService.deleteUserWeighingUnit(unitId)
                .compose(ApiClient.<BaseResponse2>defaultSchedulers())
                .subscribe(new Subscriber<BaseResponse2>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show("删除失败");
                    }

                    @Override
                    public void onNext(BaseResponse2 allTypeResponse) {
                        // Any response reaching onNext removes the row whose id was deleted.
                        for (int i = 0; i < list.size(); i++) {
                            // Matching by id finds the deleted row even if other rows were added
                            // or removed while the request was pending.
                            if (unitId.equals(list.get(i).getId())) {
                                list.remove(i);
                                break;
                            }
                        }
                        weightUnitAdapter.setItems(list);
                    }
                });
    }

    private void saveUserWeighingUnit(String id, String unitName1, String unitWeight) {
        Map<String, String> data = new HashMap<>();
        // A missing or empty id is left out of the map. For example, a row added with the add
        // button sends only unitName and unitWeight.
        if (id != null && !id.isEmpty()) {
            data.put("id", id);
        }
        data.put("unitName", unitName1);
        data.put("unitWeight", unitWeight);
        mChengService.saveUserWeighingUnit(data)
                .compose(ApiClient.<BaseResponse2>defaultSchedulers())
                .subscribe(new Subscriber<BaseResponse2>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show("保存失败");
                    }

                    @Override
                    public void onNext(BaseResponse2 allTypeResponse) {
                        // Reloading replaces the whole list, so the saved row returns with its id,
                        // but any other unsaved rows are lost.
                        getUserAllWeighingUnit();
                    }
                });
    }
}
