/*
 * Lets the user maintain the specs of one variety, whose id arrives as the "id" intent extra, as
 * AddBigTypeActivity passes it. Specs load through WeighingApi into a list rendered by
 * AddTypeAdapter, whose delete and save callbacks return here. The flow matches
 * AddBigTypeActivity, but it uses the spec endpoints and has no drill-down action. Rows added with
 * tv_add have no id and stay local until saved. A successful save reloads the list, and a
 * successful delete removes the matching row.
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
import city.village.admin.cityvillage.bean.BaseResponse2;
import city.village.admin.cityvillage.bean.OldEsLargeVariety;
import city.village.admin.cityvillage.bean.OldVarietyInfoEntity;
import city.village.admin.cityvillage.ui_cheng.adapter.AddTypeAdapter;

import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class AddTypeActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Shared with the adapter by position, so every change here is followed by setItems.
     */
    List<OldVarietyInfoEntity> list = new ArrayList<>();
    private WeighingApi mChengService;
    private AddTypeAdapter weightUnitAdapter;
    /**
     * Variety id from the intent. It keys the spec query and is sent as the nested smallVariety id
     * on save.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_type);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        mChengService = ApiClient.getInstance().createService(WeighingApi.class);
        // The response handler uses weightUnitAdapter, which initView creates next, so the adapter
        // must be in place before the load's result arrives.
        getUserAllWeighingUnit();
        initView();
    }

    private void initView() {
        weightUnitAdapter = new AddTypeAdapter(this, list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(weightUnitAdapter);
        weightUnitAdapter.setOnItemClickListener(new AddTypeAdapter.AddTypeItemListener() {
            @Override
            public void onDeleteClick(String type, int position) {
                // Resolved before the dialog opens, so confirm acts on the entity that was tapped
                // even if the list shifts meanwhile.
                OldVarietyInfoEntity weightUnitItem = list.get(position);
                new XPopup.Builder(AddTypeActivity.this)
                        .asConfirm("提示", "确认删除吗？", "取消", "确认", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // An id means the spec is on the server and must be deleted there.
                                // An empty or null id marks a local row from tv_add, which is
                                // removed by position without a request.
                                if (weightUnitItem.getId() != null && !weightUnitItem.getId().isEmpty()) {
                                    deleteUserWeighingUnit(weightUnitItem.getId(), position);
                                    closeKeybord();
                                } else {
                                    list.remove(position);
                                    weightUnitAdapter.setItems(list);
                                    closeKeybord();
                                }

                            }
                        }, null, false, R.layout.dialog_delete_shouhuo)
                        .show();
            }

            @Override
            public void onSaveClick(String content,String text,int position) {
                if (content.isEmpty()) {
                    ToastUtils.show("请输入规格");
                    return;
                }
                if (text.isEmpty()) {
                    ToastUtils.show("请输入序号");
                    return;
                }
                // For an unsaved row getId() is null, and saveUserWeighingUnit then omits the id
                // key.
                OldVarietyInfoEntity weightUnitItem = list.get(position);
                saveUserWeighingUnit(weightUnitItem.getId(), content,text);
            }
        });
    }

    /**
     * Posts one spec. Example: a new row with content "X" and sort "3" under variety "V" sends
     * {name: "X", sort: "3", smallVariety: {id: "V"}}. A saved row adds its own "id".
     */
    private void saveUserWeighingUnit(String id, String tag,String text) {

        Map<String, Object> map = new HashMap<>();
        if (id != null && !id.isEmpty()) {
            map.put("id", id);
        }
        Map<String, String> afterWeightMap = new HashMap<>();
        // The nested id is the variety this screen was opened for, not the spec's own id.
        afterWeightMap.put("id", this.id);
        map.put("name", tag);
        map.put("sort", text);
        map.put("smallVariety", afterWeightMap);

        mChengService.saveEsSmallVarietySpec(map).compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseResponse2>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show("保存失败");
                    }

                    @Override
                    public void onNext(BaseResponse2 s) {
                        // On success the reload swaps in the server's rows, discarding any other
                        // unsaved local rows.
                        if (s.isResult()) {
                            //保存成功后刷新列表
                            getUserAllWeighingUnit();
                            ToastUtils.show("保存成功");
                        } else {
                            ToastUtils.show(s.getMessage());
                        }
                    }
                });
    }

    /**
     * Removes the row whose id matches, not the position captured when delete was tapped.
     */
    private void deleteUserWeighingUnit(String id, int position) {
        mChengService.delEsSmallVarietySpec(id).compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseResponse2>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show("删除失败");
                    }

                    @Override
                    public void onNext(BaseResponse2 s) {
                        if (s.isResult()) {
                            // Stops at the first match. With no match the rows stay as they were,
                            // and setItems still runs.
                            for (int i = 0; i < list.size(); i++) {
                                if (id.equals(list.get(i).getId())) {
                                    list.remove(i);
                                    break;
                                }
                            }
                            weightUnitAdapter.setItems(list);
                        } else {
                            ToastUtils.show(s.getMessage());
                        }
                    }
                });

    }

    /**
     * Spec lists come back in the same OldEsLargeVariety wrapper as varieties, and its data
     * replaces the list contents in place. Errors and false results are ignored silently, keeping
     * whatever rows are showing.
     */
    private void getUserAllWeighingUnit() {
        mChengService.getAllEsSmallSpec("1", id).compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<OldEsLargeVariety>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(OldEsLargeVariety o) {
                        if (o.isResult()) {
                            list.clear();
                            list.addAll(o.getData());
                            weightUnitAdapter.setItems(list);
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
                // The new entity has no id, so saving it sends no id key and deleting it stays
                // local.
                OldVarietyInfoEntity weightUnitItem = new OldVarietyInfoEntity();
                list.add(weightUnitItem);
                weightUnitAdapter.setItems(list);
                break;
        }
    }
}
