/*
 * Binds the views of a MyFollowSpecialist screen to its fields and sends back-button clicks to its
 * click() method, and unbind() reverses both. The one-argument constructor searches the activity
 * window's decor view, while the two-argument one searches whatever root it is given.
 */
package city.village.admin.cityvillage.ui_linkman;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.model.MyListView;

public class MyFollowSpecialist_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); a null value marks the bindings as already cleared.
   */
  private MyFollowSpecialist target;

  /**
   * Kept so unbind() can detach the click listener that the constructor set.
   */
  private View myexBackspaceView;

  @UiThread
  public MyFollowSpecialist_ViewBinding(MyFollowSpecialist target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFollowSpecialist_ViewBinding(final MyFollowSpecialist target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // mismatch fails here at bind time instead of leaving a null field.
    target.myex_title = Utils.findRequiredViewAsType(source, R.id.myex_title, "field 'myex_title'", TextView.class);
    target.myex_mylist = Utils.findRequiredViewAsType(source, R.id.myex_mylist, "field 'myex_mylist'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.myex_backspace, "method 'click'");
    myexBackspaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFollowSpecialist target = this.target;
    // Clearing target first makes a second unbind() throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myex_title = null;
    target.myex_mylist = null;

    myexBackspaceView.setOnClickListener(null);
    myexBackspaceView = null;
  }
}
