/*
 * Binds ApplyJoinResponseActivity's views from a root view into its fields and routes clicks on
 * three of them to the activity's clicks method. Every lookup is required and fails when the id is
 * absent, so the layout must exist before construction. unbind reverses all of this once, nulling
 * the activity fields and detaching the three listeners.
 */
package city.village.admin.cityvillage.ui_circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class ApplyJoinResponseActivity_ViewBinding implements Unbinder {
  private ApplyJoinResponseActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind can detach their
   * listeners; the fragcir_tuichu view has no activity field and is reachable only through
   * tuichuView.
   */
  private View tongyiView;
  private View jujueView;
  private View tuichuView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public ApplyJoinResponseActivity_ViewBinding(ApplyJoinResponseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyJoinResponseActivity_ViewBinding(final ApplyJoinResponseActivity target,
      View source) {
    this.target = target;

    View view;
    target.iamgesss = Utils.findRequiredViewAsType(source, R.id.iamgesss, "field 'iamgesss'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tongyi_c, "field 'tongyi_c' and method 'clicks'");
    target.tongyi_c = Utils.castView(view, R.id.tongyi_c, "field 'tongyi_c'", ImageView.class);
    tongyiView = view;
    // The debouncing listener ignores a rapid second tap, on this or another debounced view, until
    // the main thread re-enables clicks, so clicks runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jujue_c, "field 'jujue_c' and method 'clicks'");
    target.jujue_c = Utils.castView(view, R.id.jujue_c, "field 'jujue_c'", ImageView.class);
    jujueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });

    target.add_circle_name1 = Utils.findRequiredViewAsType(source, R.id.add_circle_name1, "field 'add_circle_name1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragcir_tuichu, "method 'clicks'");
    tuichuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
            target.clicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyJoinResponseActivity target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iamgesss=null;
    target.tongyi_c=null;
    target.jujue_c=null;
    target.add_circle_name1=null;
    tongyiView.setOnClickListener(null);
    tongyiView = null;
    jujueView.setOnClickListener(null);
    jujueView = null;
    tuichuView.setOnClickListener(null);
    tuichuView = null;
  }
}
