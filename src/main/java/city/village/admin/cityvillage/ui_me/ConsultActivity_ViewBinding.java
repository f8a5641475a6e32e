/*
 * Connects ConsultActivity's two annotated fields, the status view and techcon_backgroud, to views
 * found in the given source, which by default is the window's decor view. unbind clears both
 * fields and may run only once; a second call throws IllegalStateException.
 */
package city.village.admin.cityvillage.ui_me;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class ConsultActivity_ViewBinding implements Unbinder {
  private ConsultActivity target;

  public ConsultActivity_ViewBinding(ConsultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConsultActivity_ViewBinding(ConsultActivity target, View source) {
    this.target = target;

    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    // The techcon_backgroud6 view is looked up as an ImageView.
    target.techcon_backgroud = Utils.findRequiredViewAsType(source, R.id.techcon_backgroud6, "field 'techcon_backgroud'", ImageView.class);
  }

  @Override
  public void unbind() {
    ConsultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.techcon_backgroud = null;
  }
}
