/*
 * Links RegistBaseMessageActivity's annotated fields and its click method to the views found under
 * a root view. The constructor looks up each view by id and fills the fields, sends taps on
 * regist_backspace and regist_next to target.click through debouncing listeners, and builds
 * list_inputtext in the order phone, password, codes. unbind clears the same fields and listeners
 * and may run only once.
 */
package city.village.admin.cityvillage.ui_me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

import com.google.android.material.textfield.TextInputLayout;

public class RegistBaseMessageActivity_ViewBinding implements Unbinder {
  private RegistBaseMessageActivity target;

  private View view2131298796;

  private View view2131298798;

  public RegistBaseMessageActivity_ViewBinding(RegistBaseMessageActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the whole inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public RegistBaseMessageActivity_ViewBinding(final RegistBaseMessageActivity target, View source) {
    this.target = target;

    View view;
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.mTvAgreement, "field 'mTvAgreement'", TextView.class);
    target.mImgSelect = Utils.findRequiredViewAsType(source, R.id.mImgSelect, "field 'mImgSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.regist_backspace, "method 'click'");
    // The view is kept in a field so that unbind can remove its listener later.
    view2131298796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist_next, "method 'click'");
    view2131298798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // The order here gives the indices click() uses: 0 is the phone, 1 the password, 2 the codes
    // field.
    target.list_inputtext = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.regist_phone, "field 'list_inputtext'", TextInputLayout.class),
        Utils.findRequiredViewAsType(source, R.id.regist_password, "field 'list_inputtext'", TextInputLayout.class),
        Utils.findRequiredViewAsType(source, R.id.regist_codes, "field 'list_inputtext'", TextInputLayout.class));
  }

  @Override
  public void unbind() {
    RegistBaseMessageActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mTvAgreement = null;
    target.mImgSelect = null;
    target.list_inputtext = null;

    // Removing the listeners stops them from calling click on an activity that is being torn down.
    view2131298796.setOnClickListener(null);
    view2131298796 = null;
    view2131298798.setOnClickListener(null);
    view2131298798 = null;
  }
}
