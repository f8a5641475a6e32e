/*
 * Connects UserTypeChooseActivity to its layout. It looks up the status bar spacer view and the
 * type grid into the activity's fields, and sends choose_finish clicks to lick. The finish button
 * is kept so unbind can detach its listener.
 */
package city.village.admin.cityvillage.ui_me;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class UserTypeChooseActivity_ViewBinding implements Unbinder {
  private UserTypeChooseActivity target;

  private View view7f090181;

  @UiThread
  public UserTypeChooseActivity_ViewBinding(UserTypeChooseActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserTypeChooseActivity_ViewBinding(final UserTypeChooseActivity target, View source) {
    this.target = target;

    View view;
    // The field is a plain View, so findRequiredView needs no type check. It still throws if the
    // id is absent.
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.choose_listviews = Utils.findRequiredViewAsType(source, R.id.choose_listviews, "field 'choose_listviews'", GridView.class);
    view = Utils.findRequiredView(source, R.id.choose_finish, "method 'lick'");
    view7f090181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTypeChooseActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.choose_listviews = null;

    view7f090181.setOnClickListener(null);
    view7f090181 = null;
  }
}
