/*
 * Wires UserNumberActivity to its layout: the constructor finds the list view, stores it in the
 * activity's rvList, and sends clicks of the back icon and the add button to onViewClicked through
 * debouncing listeners. unbind clears that field and detaches both listeners.
 */
package city.village.admin.cityvillage.ui_cheng;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

/**
 * Binds the views and click handlers of UserNumberActivity; unbind() undoes this and may run only once.
 */
public class UserNumberActivity_ViewBinding implements Unbinder {
  private UserNumberActivity target;

  private View viewIcBack;

  private View viewTvAdd;

  public UserNumberActivity_ViewBinding(UserNumberActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UserNumberActivity_ViewBinding(final UserNumberActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    View view;
    // Each clickable view is kept in a field so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onViewClicked'");
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserNumberActivity target = this.target;
    // target also serves as the bound flag: it is nulled before the views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
  }
}
