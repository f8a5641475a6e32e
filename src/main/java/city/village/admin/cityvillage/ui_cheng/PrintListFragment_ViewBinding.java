/*
 * Binds PrintListFragment's refresh layout and list to views found by id in the fragment's
 * inflated view, and clears both again on unbind. Both views are required; a missing id or wrong
 * type throws during binding, and a second unbind throws.
 */
package city.village.admin.cityvillage.ui_cheng;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PrintListFragment_ViewBinding implements Unbinder {
  private PrintListFragment target;

  public PrintListFragment_ViewBinding(PrintListFragment target, View source) {
    this.target = target;

    target.srlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'srlList'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PrintListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlList = null;
    target.rvList = null;
  }
}
