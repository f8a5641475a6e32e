/*
 * Binds and clears the two view fields of SettlementListFragment: the constructor looks up
 * srl_list and rv_list in the inflated view and assigns them, and unbind sets them back to null.
 */
package city.village.admin.cityvillage.ui_cheng;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SettlementListFragment_ViewBinding implements Unbinder {
  private SettlementListFragment target;

  public SettlementListFragment_ViewBinding(SettlementListFragment target, View source) {
    this.target = target;

    target.srlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'srlList'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SettlementListFragment target = this.target;
    // A second unbind call fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlList = null;
    target.rvList = null;
  }
}
