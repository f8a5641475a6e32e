/*
 * Bottom sheet that lists NonghuListInfo entries through NonghuSelectAdapter so the user can pick
 * one or ask to add a new one. The list is fixed at construction and handed to the adapter in
 * onCreate. A tap reports the position and item to the OnSelectUserListener and closes the sheet,
 * and the add button calls onAddUser and closes it. Without a listener neither action closes the
 * sheet; only the close icon always dismisses.
 */
package city.village.admin.cityvillage.ui_cheng.newVersion.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.NonghuListInfo;
import city.village.admin.cityvillage.ui_cheng.newVersion.adapter.NonghuSelectAdapter;
import city.village.admin.cityvillage.utils.JScreenUtils;

import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

public class SelectUserDialog extends BottomPopupView {

    private ImageView ivClose;
    private RecyclerView rvList;
    private LinearLayout llAdd;
    /**
     * Passed to the adapter once in onCreate. A null list shows no rows.
     */
    List<NonghuListInfo> list;
    private NonghuSelectAdapter dialogAdapter;

    private SelectUserDialog.OnSelectUserListener onSelectUserListener;


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_select_user;
    }

    /**
     * Must be an Activity context, because getMaxHeight casts it.
     */
    private Context context;

    public SelectUserDialog(@NonNull Context context, List<NonghuListInfo> list) {
        super(context);
        this.list = list;
        this.context = context;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the height at 75% of the screen, so a 2000 px tall screen gives 1500 px.
        return (int) (JScreenUtils.getScreenHeight((Activity) context) * 0.75f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        ivClose = findViewById(R.id.iv_close);
        rvList = findViewById(R.id.rv_list);
        llAdd = findViewById(R.id.ll_add);

        llAdd.setOnClickListener(view -> onAddClick(view));

        ivClose.setOnClickListener(view -> onCloseClick(view));

        dialogAdapter = new NonghuSelectAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(dialogAdapter);
        // The position is the row's index in the list passed to the constructor, so callers can
        // look it up in that same list.
        dialogAdapter.setOnItemClickListener(new NonghuSelectAdapter.OnUserItemClickListener() {
            @Override
            public void onItemClick(int position, NonghuListInfo item) {

                if (onSelectUserListener != null) {
                    onSelectUserListener.onSelectUser(position, item);
                    dismiss();
                }
            }
        });
        dialogAdapter.setList(list);
    }


    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Without a listener the add button does nothing and the sheet stays open.
     */
    private void onAddClick(View view) {
        if (onSelectUserListener != null) {
            onSelectUserListener.onAddUser();
            dismiss();
        }
    }


    public interface OnSelectUserListener {
        void onSelectUser(int position, NonghuListInfo item);

        void onAddUser();
    }

    public void setOnSelectUserListener(SelectUserDialog.OnSelectUserListener onSelectUserListener) {
        this.onSelectUserListener = onSelectUserListener;
    }


}
