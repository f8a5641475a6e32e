/*
 * Connects the activity to its layout: each view is looked up by id under a root view and stored
 * in the activity's field, and clicks on the resend, exit and confirm views all go to the
 * activity's click(View) through debouncing listeners. The clicked views are kept so unbind() can
 * remove their listeners and clear the fields, which it allows only once.
 */
package city.village.admin.cityvillage.ui_me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class ModificationPasswordNextActivity_ViewBinding implements Unbinder {
  private ModificationPasswordNextActivity target;

  private View viewChangeBtnYzm;

  private View viewChange2Tuichu;

  private View viewChangeQueding;

  public ModificationPasswordNextActivity_ViewBinding(ModificationPasswordNextActivity target) {
    // Uses the window's decor view as root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ModificationPasswordNextActivity_ViewBinding(final ModificationPasswordNextActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names the field and method and appears in the error raised when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.change_btn_yzm, "field 'change_btn_yzm' and method 'click'");
    target.change_btn_yzm = Utils.castView(view, R.id.change_btn_yzm, "field 'change_btn_yzm'", Button.class);
    viewChangeBtnYzm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.text11a2 = Utils.findRequiredViewAsType(source, R.id.text11a2, "field 'text11a2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change2_tuichu, "method 'click'");
    viewChange2Tuichu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_queding, "method 'click'");
    viewChangeQueding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // List order follows the ids: code field first, new-password field second, the order click()
    // depends on.
    target.list_edit = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.change_et_yanzhengma, "field 'list_edit'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.change_et_xinmima, "field 'list_edit'", EditText.class));
  }

  @Override
  public void unbind() {
    ModificationPasswordNextActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.change_btn_yzm = null;
    target.text11a2 = null;
    target.list_edit = null;

    viewChangeBtnYzm.setOnClickListener(null);
    viewChangeBtnYzm = null;
    viewChange2Tuichu.setOnClickListener(null);
    viewChange2Tuichu = null;
    viewChangeQueding.setOnClickListener(null);
    viewChangeQueding = null;
  }
}
