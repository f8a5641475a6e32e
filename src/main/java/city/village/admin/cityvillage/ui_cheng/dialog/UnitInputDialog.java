/*
 * A side drawer popup that lists weight units, each with a count, and hands the counts back when
 * the user saves. Callers must call setUnitList and setList before the popup is created, because
 * onCreate reads both once to build the rows, and later calls do not change the list on screen.
 * onCreate makes a new WeightUnitItem for each unit and copies in the count of any earlier entry
 * with the same id. It then gives the rows to WeightUnitAdapter. Saving turns blank counts into
 * "0", passes the rows to the listener and dismisses the popup.
 */
package city.village.admin.cityvillage.ui_cheng.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.UnitBean;
import city.village.admin.cityvillage.bean.WeightUnitItem;
import city.village.admin.cityvillage.ui_cheng.adapter.WeightUnitAdapter;

import com.lxj.xpopup.core.DrawerPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入单位
 */
public class UnitInputDialog extends DrawerPopupView {

    private TextView confirm;
    private Context context;
    private RecyclerView mRecyclerView;
    private WeightUnitAdapter dialogUnitAdapter;
    private SaveListener onUnitInputClickListener;
    /**
     * Units to show, kept by reference; null or empty leaves the drawer with no rows.
     */
    private List<UnitBean.DataDTO> unitList;
    /**
     * Earlier counts to restore. The constructor makes it non-null, and setList only replaces its
     * contents, never the reference.
     */
    private ArrayList<WeightUnitItem> list;


    public UnitInputDialog(Context context) {
        super(context);
        this.context = context;
        this.list = new ArrayList<>();
    }

    /**
     * 保存
     */
    private void onSaveClick(List<WeightUnitItem> list, View view) {
        // Blank counts are rewritten in place on the same items the adapter shows, so the listener
        // never sees an empty count. Without a listener nothing is rewritten and the popup just
        // closes.
        if (onUnitInputClickListener != null) {
            for (WeightUnitItem item : list) {
                if (TextUtils.isEmpty(item.getCount())) {
                    item.setCount("0");
                }
            }
            // The cast holds because onCreate always passes its own ArrayList.
            onUnitInputClickListener.onUnitInputSaveClick((ArrayList<WeightUnitItem>) list);
        }
        dismiss();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // This one list object is shared by the adapter and the confirm handler, so the rows that
        // get saved are the same objects that are displayed.
        List<WeightUnitItem> dataList = new ArrayList<>();
        if (null != unitList && !unitList.isEmpty()) {
            if (list == null) {
                list = new ArrayList<>();
            }
            for (UnitBean.DataDTO dataDTO : unitList) {
                WeightUnitItem weightUnitItem = new WeightUnitItem();
                weightUnitItem.setUnitName(dataDTO.getUnitName());
                weightUnitItem.setUnitWeight(dataDTO.getUnitWeight());
                weightUnitItem.setId(dataDTO.getId());
                dataList.add(weightUnitItem);
            }
            // Counts are matched by id, and equals is called on each unit's id, so unit ids must
            // be non-null. For example, with units A and B and an earlier entry for B with count
            // "3", row B starts at "3" and row A keeps its default. If ids repeat, the last match
            // wins.
            for (WeightUnitItem d : dataList) {
                for (WeightUnitItem item : list) {
                    if (d.getId().equals(item.getId())) {
                        d.setCount(item.getCount());
                    }
                }
            }
        }

        mRecyclerView = findViewById(R.id.rv_list);
        confirm = findViewById(R.id.tv_confirm);
        // Saves the local rows built above, not the list field.
        confirm.setOnClickListener((View s) -> onSaveClick(dataList,s));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        dialogUnitAdapter = new WeightUnitAdapter(dataList, context);
        mRecyclerView.setAdapter(dialogUnitAdapter);

    }


    /**
     * Copies the entries into its own list, so later edits to the caller's list are not seen;
     * passing null just clears earlier counts.
     */
    public UnitInputDialog setList(ArrayList<WeightUnitItem> list) {
        this.list.clear();
        if (list == null) {
            list = new ArrayList<>();
        }
        this.list.addAll(list);
        return this;
    }

    public UnitInputDialog setOnUnitInputClickListener(SaveListener onUnitInputClickListener) {
        this.onUnitInputClickListener = onUnitInputClickListener;
        return this;
    }

    /**
     * Stores the caller's list without copying; it is only read when onCreate runs.
     */
    public UnitInputDialog setUnitList(List<UnitBean.DataDTO> unitList) {
        this.unitList = unitList;
        return this;
    }

    public interface SaveListener {
        public void onUnitInputSaveClick(ArrayList<WeightUnitItem> list);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_unit_input;
    }

}
