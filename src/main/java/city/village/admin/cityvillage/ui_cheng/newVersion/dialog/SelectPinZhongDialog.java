/*
 * Partial-shadow popup that lists varieties as a three-level tree (large variety, small variety,
 * spec) through VarietyAdapter. The user can pick one spec or ask to add a new variety. Data
 * arrives through setAllLargeVariety. Tapping a spec resolves all three entities from the indices,
 * marks the spec selected and reports all three to the OnSelectPinZhongListener. Both picking and
 * adding close the popup only when a listener is registered.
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
import city.village.admin.cityvillage.adapter.VarietyAdapter;
import city.village.admin.cityvillage.bean.EsLargeVariety;
import city.village.admin.cityvillage.bean.EsSmallVarietySpecEntity;
import city.village.admin.cityvillage.utils.JScreenUtils;

import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

public class SelectPinZhongDialog extends PartShadowPopupView {

    private ImageView ivClose;
    private RecyclerView rvList;
    private LinearLayout llAdd;
    /**
     * Used for the layout manager, the adapter and the screen height. getMaxHeight casts it to
     * Activity, so it must be an Activity context.
     */
    private Context context;
    private VarietyAdapter varietyAdapter;
    /**
     * Stored list that onCreate hands to the adapter. If it is null, the adapter keeps its initial
     * empty list.
     */
    List<EsLargeVariety> allLargeVariety;

    private SelectPinZhongDialog.OnSelectPinZhongListener onSelectPinZhongListener;


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_new_select_pinzhong;
    }

    public SelectPinZhongDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the height at 55% of the screen, so a 2000 px tall screen gives 1100 px.
        return (int) (JScreenUtils.getScreenHeight((Activity) context) * 0.55);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        ivClose = findViewById(R.id.iv_close);
        rvList = findViewById(R.id.rv_list);
        llAdd = findViewById(R.id.ll_add);

        ivClose.setOnClickListener(view -> onCloseClick(view));

        rvList.setLayoutManager(new LinearLayoutManager(context));

        llAdd.setOnClickListener(view -> onAddClick(view));

        // The adapter only exists once onCreate has run. That is why setAllLargeVariety touches it
        // only while isShow() is true.
        varietyAdapter = new VarietyAdapter(new ArrayList<>(), context) {
            @Override
            public void onItemClick(int ladix, int mindex, int sindex, EsSmallVarietySpecEntity specEntity) {
                // Walks the indices down the tree: ladix picks the large variety, mindex a small
                // variety within it and sindex a spec within that. For example, (0, 2, 1) is the
                // second spec of the third small variety of the first large variety.
                selectEsLargeVariety = varietyAdapter.getList().get(ladix);
                List<EsSmallVarietySpecEntity> smalls = selectEsLargeVariety.getEsSmallVarietyList();
                selectEsSmallVarietyEntity = smalls.get(mindex);
                List<EsSmallVarietySpecEntity> specVarieties = selectEsSmallVarietyEntity.getEsSmallSpecVarietyList();
                selectEsSmallVarietySpecEntity = specVarieties.get(sindex);
                //选中
                varietyAdapter.getList().get(ladix).getEsSmallVarietyList().get(mindex).getEsSmallSpecVarietyList().get(sindex).setSelect(true);
                // A full refresh redraws the newly flagged spec.
                varietyAdapter.notifyDataSetChanged();
                if (null != onSelectPinZhongListener) {
                    onSelectPinZhongListener.onSelectPinZhong(selectEsLargeVariety, selectEsSmallVarietyEntity, selectEsSmallVarietySpecEntity);
                    dismiss();
                }
            }
        };
        rvList.setAdapter(varietyAdapter);

        if (allLargeVariety != null) {
            varietyAdapter.setList(allLargeVariety);
        }
    }


    /**
     * Last selection made in onItemClick. These fields are assigned only there.
     */
    private EsLargeVariety selectEsLargeVariety;
    private EsSmallVarietySpecEntity selectEsSmallVarietyEntity;
    private EsSmallVarietySpecEntity selectEsSmallVarietySpecEntity;

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Without a listener the button does nothing and the popup stays open.
     */
    private void onAddClick(View view) {
        if (onSelectPinZhongListener != null) {
            onSelectPinZhongListener.onAddPinZhong();
            dismiss();
        }
    }


    public void setAllLargeVariety(List<EsLargeVariety> allLargeVariety) {
        this.allLargeVariety = allLargeVariety;

        if (isShow()) {
            varietyAdapter.setList(allLargeVariety);
        }
    }

    public interface OnSelectPinZhongListener {
        void onSelectPinZhong(EsLargeVariety selectEsLargeVariety, EsSmallVarietySpecEntity selectEsSmallVarietyEntity, EsSmallVarietySpecEntity selectEsSmallVarietySpecEntity);

        void onAddPinZhong();
    }

    public void setOnSelectPinZhongListener(SelectPinZhongDialog.OnSelectPinZhongListener onSelectPinZhongListener) {
        this.onSelectPinZhongListener = onSelectPinZhongListener;
    }


}
