/*
 * Binds OneKeyActivity's recyclerView and tvTime fields and routes clicks on the back and confirm
 * controls to its onViewClicked, which tells them apart by view id. The one-argument constructor
 * searches from the window's decor view. Each lookup fails at bind time if the layout lacks that
 * id or type.
 */
package city.village.admin.cityvillage.ui_cheng;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class OneKeyActivity_ViewBinding implements Unbinder {
  private OneKeyActivity target;

  private View icBackView;

  private View tvConfirmView;

  @UiThread
  public OneKeyActivity_ViewBinding(OneKeyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneKeyActivity_ViewBinding(final OneKeyActivity target, View source) {
    this.target = target;

    // view is reused for each clickable control, and each value is also kept in a field so unbind
    // can detach its listener.
    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onViewClicked'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the activity's fields be cleared after this.target is nulled. A second
    // call throws.
    OneKeyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvTime = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity.
    icBackView.setOnClickListener(null);
    icBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
