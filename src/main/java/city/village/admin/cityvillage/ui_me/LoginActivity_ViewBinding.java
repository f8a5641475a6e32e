/*
 * Connects LoginActivity's fields and click methods to its layout. The constructor looks up each
 * required view by id and throws if one is missing or has the wrong type. It stores the four input
 * views in the activity and sends clicks on the enter, register, forgot-password and back views to
 * click, click1, clikc1 and click3. unbind reverses this exactly once.
 */
package city.village.admin.cityvillage.ui_me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View view7f090226;

  private View view7f090227;

  private View view7f0902bf;

  private View view7f090225;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.mEtUserName, "field 'mEtUserName'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.mEtPassword, "field 'mEtPassword'", EditText.class);
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.mTvAgreement, "field 'mTvAgreement'", TextView.class);
    target.mImgSelect = Utils.findRequiredViewAsType(source, R.id.mImgSelect, "field 'mImgSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.enter_clickenter, "method 'click'");
    view7f090226 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run once after
    // the previous click, so a rapid double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_regist, "method 'click1'");
    view7f090227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click1();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "method 'clikc1'");
    view7f0902bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clikc1();
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_backspace, "method 'click3'");
    view7f090225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click3();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws; the first call nulls target, which serves as the marker.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUserName = null;
    target.mEtPassword = null;
    target.mTvAgreement = null;
    target.mImgSelect = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    view7f090226.setOnClickListener(null);
    view7f090226 = null;
    view7f090227.setOnClickListener(null);
    view7f090227 = null;
    view7f0902bf.setOnClickListener(null);
    view7f0902bf = null;
    view7f090225.setOnClickListener(null);
    view7f090225 = null;
  }
}
