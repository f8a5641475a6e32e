/*
 * Connects the fragment's two view fields to views found by id in the inflated layout and clears
 * them again on unbind; findRequiredViewAsType fails when an id is missing or has the wrong type.
 */
package city.village.admin.cityvillage.ui_purchase_supply.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class RushOrderFragment_ViewBinding implements Unbinder {
    private RushOrderFragment target;

    public RushOrderFragment_ViewBinding(RushOrderFragment target, View source) {
    this.target = target;
    target.mLvRushOrder = Utils.findRequiredViewAsType(source, R.id.mLvRushOrder, "field 'mLvRushOrder'", ListView.class);
    target.mRelaNullData = Utils.findRequiredViewAsType(source, R.id.mRelaNullData, "field 'mRelaNullData'", RelativeLayout.class);
  }

    @Override
    public void unbind() {
    RushOrderFragment target = this.target;
    // The first unbind clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

    target.mLvRushOrder = null;
    target.mRelaNullData = null;
  }
}
