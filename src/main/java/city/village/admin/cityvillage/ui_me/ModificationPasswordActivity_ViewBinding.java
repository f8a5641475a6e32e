/*
 * Connects ModificationPasswordActivity's views and its click method to the layout. The phone
 * input layout, the status view and the phone EditText are looked up as required views. The back
 * and next views both call click with the tapped view, so click can branch on its id. unbind
 * clears everything once and throws on a second call.
 */
package city.village.admin.cityvillage.ui_me;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

import com.google.android.material.textfield.TextInputLayout;

public class ModificationPasswordActivity_ViewBinding implements Unbinder {
  private ModificationPasswordActivity target;

  /**
   * Kept so unbind can detach both listeners.
   */
  private View view7f090167;

  private View view7f0909ee;

  public ModificationPasswordActivity_ViewBinding(ModificationPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModificationPasswordActivity_ViewBinding(final ModificationPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.regist_phone = Utils.findRequiredViewAsType(source, R.id.regist_phone, "field 'regist_phone'", TextInputLayout.class);
    // mViewStatus is taken as a plain View, with no type check.
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.mEditPhone, "field 'mEditPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_tuichu, "method 'click'");
    view7f090167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets click tell the two buttons apart by id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist_next, "method 'click'");
    view7f0909ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModificationPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.regist_phone = null;
    target.mViewStatus = null;
    target.mEditPhone = null;

    view7f090167.setOnClickListener(null);
    view7f090167 = null;
    view7f0909ee.setOnClickListener(null);
    view7f0909ee = null;
  }
}
