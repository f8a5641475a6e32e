/*
 * Shows a searchable list of user-relation records loaded from WeighingApi and lets the user add,
 * edit or delete them through XPopup dialogs. Search text typed into etInput flows into
 * getUserList, whose result replaces the adapter's items. Every add, edit or delete response
 * triggers srlList.autoRefresh, which reaches getUserList through the refresh listener using the
 * current search text. The click callbacks read records by position from the adapter's item list,
 * so that list is the shared state between loading and editing. onCreate must bind views and
 * create the service before initView runs.
 */
package city.village.admin.cityvillage.ui_cheng.newVersion;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import city.village.admin.cityvillage.bean.BaseBoleanEntity;
import city.village.admin.cityvillage.bean.NonghuListInfo;
import city.village.admin.cityvillage.ui_cheng.newVersion.adapter.NonghuAdapter;
import city.village.admin.cityvillage.ui_cheng.newVersion.dialog.AddNongHuDialog;
import city.village.admin.cityvillage.utils.KeyBoardUtils;

import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NongHuActivity extends BaseActivity {

    /**
     * Pull-to-refresh container; its onRefresh callback reloads the list with whatever is in
     * etInput at that moment.
     */
    @BindView(R.id.srl_list)
    SmartRefreshLayout srlList;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;

    /**
     * Set back to 1 on every refresh and incremented on load-more; load-more is switched off in
     * initView, so it stays at 1 unless that changes.
     */
    private int page = 1;
    private WeighingApi mChengService;
    /**
     * Created in initView; its current items are what the delete, edit and remark callbacks index
     * by position.
     */
    NonghuAdapter nongHuAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nong_hu);

        // Must run before initView, which touches the bound views.
        ButterKnife.bind(this);

        // Created before initView because every request method dereferences it and the first
        // refresh is started from initView.
        mChengService = ApiClient.getInstance().createService(WeighingApi.class);

        initView();
    }

    /**
     * Sends a new record; the callback decides the toast and always asks for a list reload on any
     * parsed response.
     */
    private void addUser(String name, String phone, String remarks) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("phone", phone);
        params.put("remarks", remarks);

        mChengService.addUserRelationByAgentPost(params)
                .compose(ApiClient.defaultSchedulers()).subscribe(new rx.Subscriber<BaseBoleanEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A network or parse failure only shows a toast; no reload is started here, so the
                // list keeps its old content.
                ToastUtils.show("添加失败");
            }

            @Override
            public void onNext(BaseBoleanEntity entity) {
                // Reloads before checking the outcome, so the list is refetched whether or not the
                // server accepted the record.
                srlList.autoRefresh();

                // Success needs both flags: result false, or result true with data false, each
                // show the server's message; only result true with data true shows the success
                // text.
                if (entity.isResult()) {
                    if (!entity.isData()) {
                        ToastUtils.show(entity.getMessage());
                    } else {
                        ToastUtils.show("添加成功");
                    }
                } else {
                    ToastUtils.show(entity.getMessage());
                }
            }
        });
    }

    /**
     * Editor-action handler for the search field: only action id 3 runs a search; any other action
     * returns false so the default handling of that key still applies.
     */
    private boolean handleSearchAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == 3) {
            String input = etInput.getText().toString().trim();

            // 隐藏输入法
            KeyBoardUtils.hideKeyboard(etInput);

            // 进行搜索操作
            getUserList(input);

            return true; // 返回 true 表示事件已处理
        }
        return false; // 返回 false 表示事件未处理
    }


    /**
     * Fetches records filtered by name; an empty trimmed string is sent as-is, and the server's
     * reply replaces the whole adapter list.
     */
    private void getUserList(String name) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);

        mChengService.addUserRelationByAgent(params)
                .compose(ApiClient.defaultSchedulers()).subscribe(new rx.Subscriber<List<NonghuListInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // This method is also called directly from search, when no refresh is running, so
                // finishRefresh is only called when the layout is actually in the Refreshing
                // state.
                if (srlList.getState() == RefreshState.Refreshing) srlList.finishRefresh();
                ToastUtils.show("加载失败");
            }

            @Override
            public void onNext(List<NonghuListInfo> list) {
                if (srlList.getState() == RefreshState.Refreshing) srlList.finishRefresh();

                // A null reply leaves the previously shown items untouched instead of clearing the
                // list.
                if (list != null) {
                    nongHuAdapter.setItems(list);
                }
            }
        });
    }

    /**
     * Hides the soft keyboard for the given view's window; flag 0 means no special hide conditions
     * are requested.
     */
    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void initView() {
        srlList.setEnableRefresh(true);
        srlList.autoRefresh();
        // Pull-up loading is off, so the list is only ever filled by refresh or search.
        srlList.setEnableLoadMore(false);
        srlList.setEnableAutoLoadMore(true);
        srlList.setEnableOverScrollDrag(true);
        srlList.setEnableNestedScroll(false);
        srlList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page += 1;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;

                // A refresh reuses the current filter, so reloading after an edit keeps the user's
                // search applied.
                String input = etInput.getText().toString().trim();
                getUserList(input);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        nongHuAdapter = new NonghuAdapter(new ArrayList<>(), this);
        recyclerView.setAdapter(nongHuAdapter);

        nongHuAdapter.setOnItemClickListener(new NonghuAdapter.OnNonghuClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onDeleteClick(View view, int position) {
                new XPopup.Builder(NongHuActivity.this).asConfirm("删除", "是否要删除该农户？",
                        "取消", "确认",
                        new OnConfirmListener() {

                            @Override
                            public void onConfirm() {
                                // The record is read when the user confirms, not when the dialog
                                // opens, using the position captured from the click.
                                NonghuListInfo nonghuListInfo = nongHuAdapter.getItems().get(position);
                                // A null entry at that position skips the delete request entirely.
                                if (nonghuListInfo != null) {
                                    delUser(nonghuListInfo.getId());
                                }
                            }
                        },
                        new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        }, false, R.layout.dialog_delete_shouhuo).show();
            }

            @Override
            public void onEditClick(View view, int position) {
                // Prefills the dialog with the record's current name, phone and remarks; on
                // confirm all three are sent together with the record id.
                NonghuListInfo nonghuListInfo = nongHuAdapter.getItems().get(position);
                AddNongHuDialog addNongHuDialog = new AddNongHuDialog(NongHuActivity.this);
                addNongHuDialog.setData(nonghuListInfo.getName(), nonghuListInfo.getPhone(), nonghuListInfo.getRemarks());
                addNongHuDialog.setOnConfirmClickListener(new AddNongHuDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(String name,String phone,String remark) {
                        modifyRemark(name,phone,remark,nonghuListInfo.getId());
                    }

                });
                // Back closes the dialog but a touch outside does not, so a stray tap cannot
                // discard typed input.
                new XPopup.Builder(NongHuActivity.this)
                        .dismissOnBackPressed(Boolean.TRUE)
                        .dismissOnTouchOutside(Boolean.FALSE)
                        .asCustom(addNongHuDialog)
                        .show();            }

            @Override
            public void onRemarkClick(View view, int position) {
                // Uses the same dialog and the same modifyRemark request as the edit action.
                NonghuListInfo nonghuListInfo = nongHuAdapter.getItems().get(position);
                AddNongHuDialog addNongHuDialog = new AddNongHuDialog(NongHuActivity.this);
                addNongHuDialog.setData(nonghuListInfo.getName(), nonghuListInfo.getPhone(), nonghuListInfo.getRemarks());
                addNongHuDialog.setOnConfirmClickListener(new AddNongHuDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(String name,String phone,String remark) {
                        modifyRemark(name,phone,remark,nonghuListInfo.getId());
                    }

                });
                new XPopup.Builder(NongHuActivity.this)
                        .dismissOnBackPressed(Boolean.TRUE)
                        .dismissOnTouchOutside(Boolean.FALSE)
                        .asCustom(addNongHuDialog)
                        .show();
            }
        });

        // Routes keyboard actions of the search field to handleSearchAction.
        etInput.setOnEditorActionListener((v, actionId, event) -> handleSearchAction(v, actionId, event));
    }

    //修改备注
    private void modifyRemark(String name,String phone,String remark,String relationId) {
        // Updates an existing record by id, sending all three editable fields; outcome handling
        // matches addUser.
        Map<String, Object> params = new HashMap<>();
        params.put("id", relationId);
        params.put("name", name);
        params.put("phone", phone);
        params.put("remarks", remark);

        mChengService.modifyRemark(params)
                .compose(ApiClient.defaultSchedulers()).subscribe(new rx.Subscriber<BaseBoleanEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show("修改失败");
            }

            @Override
            public void onNext(BaseBoleanEntity entity) {

                // Reloads the list before checking flags, so the displayed data matches the server
                // whatever the result.
                srlList.autoRefresh();
                if (entity.isResult()) {
                    if (!entity.isData()) {
                        ToastUtils.show(entity.getMessage());
                    } else {
                        ToastUtils.show("修改成功");
                    }
                } else {
                    ToastUtils.show(entity.getMessage());
                }
            }
        });
    }

    /**
     * Deletes a record by its relation id; on any parsed response the list is refreshed and the
     * toast follows the same two-flag rule as addUser.
     */
    private void delUser(String relationId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", relationId);

        mChengService.deleteUserRelationByAgent(params)
                .compose(ApiClient.defaultSchedulers()).subscribe(new rx.Subscriber<BaseBoleanEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show("删除失败");
            }

            @Override
            public void onNext(BaseBoleanEntity entity) {

                srlList.autoRefresh();
                if (entity.isResult()) {
                    if (!entity.isData()) {
                        ToastUtils.show(entity.getMessage());
                    } else {
                        ToastUtils.show("删除成功");
                    }
                } else {
                    ToastUtils.show(entity.getMessage());
                }
            }
        });
    }

    /**
     * Lets a tap outside a focused EditText drop its focus and close the keyboard.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                // Coordinates are raw screen values compared with the field's global rect; for a
                // field at (0,100)-(1080,200), a tap at (500,600) hides the keyboard while
                // (500,150) keeps it.
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                    hideKeyboard(v);
                }
            }
        }
        // The event is always passed on, so the tapped view still receives it after the keyboard
        // is hidden.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * One ButterKnife handler for the back button, the search button and the add row.
     */
    @OnClick({R.id.tv_search, R.id.ic_back, R.id.ll_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.tv_search:
                // Searches with the trimmed input, then closes the keyboard, the same sequence as
                // the keyboard search action.
                getUserList(etInput.getText().toString().trim());
                KeyBoardUtils.hideKeyboard(etInput);
                break;
            case R.id.ll_add:

                // An empty dialog is used for adding; its confirm callback sends the entered
                // values to addUser.
                AddNongHuDialog addNongHuDialog = new AddNongHuDialog(this);
                addNongHuDialog.setOnConfirmClickListener(new AddNongHuDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(String name,String phone,String remark) {
                        addUser(name,phone,remark);
                    }

                });
                new XPopup.Builder(this)
                        .dismissOnBackPressed(Boolean.TRUE)
                        .dismissOnTouchOutside(Boolean.FALSE)
                        .asCustom(addNongHuDialog)
                        .show();
                break;
        }
    }

}
