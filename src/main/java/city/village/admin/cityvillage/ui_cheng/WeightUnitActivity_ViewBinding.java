/*
 * Binds WeightUnitActivity to its layout: it puts the required rv_list view into the activity's
 * rvList field and sends debounced clicks from ic_back and tv_add to onViewClicked, which tells
 * them apart by id. unbind() may run only once; it clears rvList and removes both listeners.
 */
package city.village.admin.cityvillage.ui_cheng;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class WeightUnitActivity_ViewBinding implements Unbinder {
  private WeightUnitActivity target;

  private View viewIcBack;

  private View viewTvAdd;

  /**
   * The window's decor view is the search root, so the activity's content view must already be
   * set.
   */
  public WeightUnitActivity_ViewBinding(WeightUnitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeightUnitActivity_ViewBinding(final WeightUnitActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.ic_back, "method 'onViewClicked'");
    // Both clickable views are kept only so unbind() can detach their listeners.
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WeightUnitActivity target = this.target;
    // A second call throws here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
  }
}
