/*
 * Finds the fragment's RecyclerView and empty-state layout in the inflated view and stores them in
 * its fields; unbind sets them back to null. findRequiredViewAsType throws if an id is missing or
 * the view has another type.
 */
package city.village.admin.cityvillage.ui_invite.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class WaitAndOkRechargeFragment_ViewBinding implements Unbinder {
  private WaitAndOkRechargeFragment target;

  public WaitAndOkRechargeFragment_ViewBinding(WaitAndOkRechargeFragment target, View source) {
    this.target = target;

    target.mRecyclerRecharge = Utils.findRequiredViewAsType(source, R.id.mRecyclerRecharge, "field 'mRecyclerRecharge'", RecyclerView.class);
    target.mRelaNotData = Utils.findRequiredViewAsType(source, R.id.mRelaNotData, "field 'mRelaNotData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WaitAndOkRechargeFragment target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerRecharge = null;
    target.mRelaNotData = null;
  }
}
