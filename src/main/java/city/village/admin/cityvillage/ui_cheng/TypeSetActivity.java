/*
 * Edits a three-level tree of large varieties, their small varieties, and the specs of each small
 * variety. The tree is fetched into a list shared with TypeSetAdapter. The adapter reports clicks
 * as index positions, and these are turned into tree items at click time. Adding and editing go
 * through input, which asks for a name; deleting goes through confirmDelete. Both end in save,
 * which sends the change and reloads the whole tree when the server reports success.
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
import city.village.admin.cityvillage.bean.BaseResponse2;
import city.village.admin.cityvillage.ui_cheng.adapter.TypeSetAdapter;
import city.village.admin.cityvillage.ui_cheng.dialog.AddTypeDialog;
import city.village.admin.cityvillage.ui_cheng.model.CategoryResponse;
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
 * The variety tree of the weighing station: large varieties, their small varieties and the specs
 * of those. Each level can be added, renamed and deleted; every change reloads the tree.
 */
public class TypeSetActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Created once in onCreate before any listener can fire; every request below reuses it.
     */
    private WeighingApi mChengService;
    private TypeSetAdapter adapter;
    /**
     * The adapter holds this same list object, so reloads must change it in place; assigning a new
     * list here would leave the adapter drawing the old one.
     */
    private List<CategoryResponse.Category> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_set);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        mChengService = ApiClient.getInstance().createService(WeighingApi.class);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TypeSetAdapter(list, this);
        rvList.setAdapter(adapter);
        // In every callback, position indexes list, bigPosition indexes that item's small variety
        // list, and smallPosition indexes that small variety's spec list.
        adapter.setOnItemClickListener(new TypeSetAdapter.TypeSetClickListener() {
            @Override
            public void onAddBigClick(int position, int bigPosition) {
                // Adds a spec under the clicked small variety; body(null, name, "smallVariety",
                // id) has no "id" key, so the request creates a new record.
                CategoryResponse.Category.SubCategory small = list.get(position).getSmallVarietyList().get(bigPosition);
                input("添加规格", small.getName(), "", name -> save(mChengService.saveEsSmallVarietySpec(body(null, name, "smallVariety", small.getId()))));
            }

            @Override
            public void onDelBigClick(int position, int bigPosition) {
                CategoryResponse.Category.SubCategory small = list.get(position).getSmallVarietyList().get(bigPosition);
                // The delete request is built only when the dialog is confirmed, using the id
                // captured at click time.
                confirmDelete(small.getName(), () -> save(mChengService.delEsSmallVariety(small.getId())));
            }

            @Override
            public void onEditBigClick(int position, int bigPosition) {
                CategoryResponse.Category large = list.get(position);
                CategoryResponse.Category.SubCategory small = large.getSmallVarietyList().get(bigPosition);
                // Renames a small variety. The body keeps its own id and also sends its large
                // variety as the "largeVariety" parent.
                input("修改品类", large.getName(), small.getName(), name -> save(mChengService.saveEsSmallVariety(body(small.getId(), name, "largeVariety", large.getId()))));
            }

            @Override
            public void onDelSmallClick(int position, int bigPosition, int smallPosition) {
                CategoryResponse.Category.SubCategory.Spec spec = list.get(position).getSmallVarietyList().get(bigPosition).getSmallVarietySpecList().get(smallPosition);
                // The spec is resolved at click time; it is deleted by its id after confirmation.
                confirmDelete(spec.getName(), () -> save(mChengService.delEsSmallVarietySpec(spec.getId())));
            }

            @Override
            public void onEditSmallClick(int position, int bigPosition, int smallPosition) {
                CategoryResponse.Category.SubCategory small = list.get(position).getSmallVarietyList().get(bigPosition);
                CategoryResponse.Category.SubCategory.Spec spec = small.getSmallVarietySpecList().get(smallPosition);
                // Renames a spec. The body has the spec's id, and its parent is the small variety
                // under "smallVariety".
                input("修改规格", small.getName(), spec.getName(), name -> save(mChengService.saveEsSmallVarietySpec(body(spec.getId(), name, "smallVariety", small.getId()))));
            }

            @Override
            public void onAddClick(int position) {
                CategoryResponse.Category large = list.get(position);
                // The same save call as an edit, but with a null id, so the new small variety goes
                // under this large variety.
                input("添加品类", large.getName(), "", name -> save(mChengService.saveEsSmallVariety(body(null, name, "largeVariety", large.getId()))));
            }

            @Override
            public void onDelClick(int position) {
                CategoryResponse.Category large = list.get(position);
                // Deletes a large variety by its own id once the dialog is confirmed.
                confirmDelete(large.getName(), () -> save(mChengService.delVariety(large.getId())));
            }

            @Override
            public void onEditClick(int position) {
                CategoryResponse.Category large = list.get(position);
                // A top-level variety has no parent, so the body carries only "id" and "name".
                input("修改品种", "", large.getName(), name -> save(mChengService.saveVariety(body(large.getId(), name, null, null))));
            }
        });
        // The first load; later loads happen only after a successful save.
        getEsLargeVariety();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    private void getEsLargeVariety() {
        mChengService.getEsLargeVariety("1")
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<CategoryResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CategoryResponse categoryResponse) {
                        // Clearing first makes a reload replace the tree instead of appending to
                        // it. A reply without data leaves the list empty.
                        list.clear();
                        if (categoryResponse.getData() != null) {
                            list.addAll(categoryResponse.getData());
                        }
                        // The whole list is redrawn, because a change can touch any level of the
                        // tree.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Body of a save: {"id"?, "name", parentKey: {"id": parentId}}; "id" only when editing.
     */
    private Map<String, Object> body(String id, String name, String parentKey, String parentId) {
        Map<String, Object> map = new HashMap<>();
        // TextUtils.isEmpty treats null and "" alike; for example, body("7", "Pear",
        // "largeVariety", "3") gives {"id":"7","name":"Pear","largeVariety":{"id":"3"}}, while a
        // null id leaves out the "id" key.
        if (!TextUtils.isEmpty(id)) {
            map.put("id", id);
        }
        map.put("name", name);
        // The check is on the key only; a null parentId would still be written as {"id": null}.
        if (parentKey != null) {
            Map<String, String> parent = new HashMap<>();
            parent.put("id", parentId);
            map.put(parentKey, parent);
        }
        return map;
    }

    /**
     * Asks for a name; an empty name is refused with a message.
     */
    private void input(String title, String content, String name, AddTypeDialog.ConfirmListener listener) {
        AddTypeDialog dialog = new AddTypeDialog(this, title, content, name);
        dialog.setOnConfirmClickListener(text -> {
            // Trimming first means a name of only spaces is refused just like an empty one, and
            // the listener is not called.
            if (TextUtils.isEmpty(text.trim())) {
                ToastUtils.show("请输入名称");
                return;
            }
            // The caller gets the trimmed text; for example, "  Pear " arrives as "Pear".
            listener.onConfirmClick(text.trim());
        });
        new XPopup.Builder(this).asCustom(dialog).show();
    }

    private void confirmDelete(String name, Runnable delete) {
        // The delete action runs only from the dialog's confirm callback, so cancelling sends
        // nothing.
        new XPopup.Builder(this).asConfirm("提示", "确认删除" + name + "吗？", delete::run).show();
    }

    /**
     * Sends a change; on success the tree is reloaded, otherwise the server's message is shown.
     */
    private void save(Observable<BaseResponse2> call) {
        call.compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseResponse2>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows a fixed message and leaves the shown tree as it
                        // was.
                        ToastUtils.show("保存失败");
                    }

                    @Override
                    public void onNext(BaseResponse2 response) {
                        // Only a reply whose result is true triggers a reload; otherwise the
                        // server's message is shown and the list stays unchanged.
                        if (response.isResult()) {
                            ToastUtils.show("保存成功");
                            getEsLargeVariety();
                        } else {
                            ToastUtils.show(response.getMessage());
                        }
                    }
                });
    }

    @OnClick({R.id.ic_back, R.id.tv_add})
    public void onViewClicked(View view) {
        // Both bound ids are handled; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.tv_add:
                // Adds a top-level variety: no id and no parent, so the body is just {"name":
                // name}.
                input("添加品种", "", "", name -> save(mChengService.saveVariety(body(null, name, null, null))));
                break;
        }
    }
}
