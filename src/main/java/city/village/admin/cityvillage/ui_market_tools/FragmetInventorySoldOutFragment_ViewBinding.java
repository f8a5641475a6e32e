package city.village.admin.cityvillage.ui_market_tools;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

/**
 * Only the list view is bound; the fragment sets its own listeners in code.
 */
public class FragmetInventorySoldOutFragment_ViewBinding implements Unbinder {
    private FragmetInventorySoldOutFragment target;

    public FragmetInventorySoldOutFragment_ViewBinding(FragmetInventorySoldOutFragment target,
                                                       View source) {
        this.target = target;

        target.mLvInventory = Utils.findRequiredViewAsType(source, R.id.mLvInventory, "field 'mLvInventory'", ListView.class);
    }

    @Override
    public void unbind() {
        FragmetInventorySoldOutFragment target = this.target;
        // A second unbind() throws, so it may be called only once per bind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvInventory = null;
    }
}
