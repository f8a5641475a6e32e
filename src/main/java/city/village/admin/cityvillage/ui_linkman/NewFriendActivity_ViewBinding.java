/*
 * Binds NewFriendActivity's list and title views to its fields and sends back-button clicks to its
 * click() method. unbind() nulls those fields, detaches the listener, and throws if it is called
 * twice.
 */
package city.village.admin.cityvillage.ui_linkman;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class NewFriendActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which marks the bindings as cleared.
   */
  private NewFriendActivity target;

  /**
   * Kept only so unbind() can remove the listener attached in the constructor.
   */
  private View newfBackspaceView;

  @UiThread
  public NewFriendActivity_ViewBinding(NewFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFriendActivity_ViewBinding(final NewFriendActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws here, so the activity never sees a null field for
    // these ids.
    target.newf_list = Utils.findRequiredViewAsType(source, R.id.newf_list, "field 'newf_list'", ListView.class);
    target.newf_title = Utils.findRequiredViewAsType(source, R.id.newf_title, "field 'newf_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.newf_backspace, "method 'click'");
    newfBackspaceView = view;
    // The debouncing listener suppresses rapid repeat taps, so click() is not invoked several
    // times from one burst.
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
    NewFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newf_list = null;
    target.newf_title = null;

    newfBackspaceView.setOnClickListener(null);
    newfBackspaceView = null;
  }
}
