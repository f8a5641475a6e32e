/*
 * Connects a fragment's inflated layout to the fragment's view fields and routes clicks on the
 * search view to its onViewClicked; unbind reverses both steps. The constructor must run against
 * the fragment's root view before any of those fields are read. Unbind may run only once, and
 * afterwards the fragment holds no view references.
 */
package city.village.admin.cityvillage.ui_nonghu;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class MingXIFragment_ViewBinding implements Unbinder {
  private MingXIFragment target;

  /**
   * Kept only so unbind can detach the click listener installed below.
   */
  private View viewSearch;

  public MingXIFragment_ViewBinding(final MingXIFragment target, View source) {
    this.target = target;

    View view;
    target.et_input_name = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'et_input_name'", TextView.class);
    target.rv_bottom_list = Utils.findRequiredViewAsType(source, R.id.rv_bottom_list, "field 'rv_bottom_list'", RecyclerView.class);
    // The field is filled from the view whose id is rv_list, not from an id matching the field
    // name.
    target.rv_top_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_top_list'", RecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.rvTime = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'rvTime'", RecyclerView.class);
    target.include_top = Utils.findRequiredView(source, R.id.include_top, "field 'include_top'");
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MingXIFragment target = this.target;
    // target is nulled on the first call, so any later call throws here instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_input_name = null;
    target.rv_bottom_list = null;
    target.rv_top_list = null;
    target.tv_name = null;
    target.tv_total_money = null;
    target.rvTime = null;
    target.include_top = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
