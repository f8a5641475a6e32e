/*
 * Wires the back control of an InputPrintActivity to its onViewClicked handler and undoes that
 * wiring on unbind. The one-argument constructor searches from the window's decor view, and unbind
 * may run only once, after which the click listener is gone.
 */
package city.village.admin.cityvillage.ui_cheng;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class InputPrintActivity_ViewBinding implements Unbinder {
  private InputPrintActivity target;

  private View icBackView;

  @UiThread
  public InputPrintActivity_ViewBinding(InputPrintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputPrintActivity_ViewBinding(final InputPrintActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onViewClicked'");
    icBackView = view;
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
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    icBackView.setOnClickListener(null);
    icBackView = null;
  }
}
