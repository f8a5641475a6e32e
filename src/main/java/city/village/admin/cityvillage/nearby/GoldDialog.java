/*
 * Shows a list of NearbyItem entries in a partial-shadow popup and reports which row was tapped.
 * The list and context given to the constructor are kept until onCreate inflates dialog_gold and
 * wires a PersonAdapter into a vertical RecyclerView. A row tap first dismisses the popup and then
 * passes the row position to the listener, if one was set.
 */
package city.village.admin.cityvillage.nearby;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.nearby.adapter.PersonAdapter;
import city.village.admin.cityvillage.nearby.model.NearbyItem;

import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

public class GoldDialog extends PartShadowPopupView {
    private RecyclerView rvList;
    private PersonAdapter adapter;
    private List<NearbyItem> list;
    private Context context;
    private OnDialogClickListener onDialogClickListener;

    public GoldDialog(Context context, List<NearbyItem> list) {
        super(context);
        this.list = list;
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_gold;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PersonAdapter(list, context);
        rvList.setAdapter(adapter);
        // The position comes from the adapter, so it indexes the same list passed to the
        // constructor.
        adapter.setOnItemClickListener(position -> {
            onItemSelected(position);
        });
    }

    // 点击发生事件
    private void onItemSelected(int position) {
        dismiss();
        // The listener is optional; without one, a tap only closes the popup.
        if (onDialogClickListener != null) {
            onDialogClickListener.onClick(position);
        }
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void onClick(int position);
    }
}
