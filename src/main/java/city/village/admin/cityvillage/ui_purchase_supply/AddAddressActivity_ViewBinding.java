/*
 * Connects AddAddressActivity's annotated fields and its click handler to the views of its layout.
 * The constructor looks up each required view, casts it to the field's type, and routes taps on
 * the area row, save and back views through DebouncingOnClickListener to target.click. unbind
 * clears the fields and listeners and may be called only once.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  /**
   * These fields keep the clickable views so unbind can remove their listeners.
   */
  private View view7f090086;

  private View view7f09008d;

  private View view7f090085;

  /**
   * Uses the window's decor view as the search root, so it works once setContentView has run.
   */
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.addnewadd_address_text = Utils.findRequiredViewAsType(source, R.id.addnewadd_address_text, "field 'addnewadd_address_text'", TextView.class);
    // The area row is both a field and a click source, so it is found once and used for both.
    view = Utils.findRequiredView(source, R.id.addnewadd_choseadd, "field 'addnewadd_choseadd' and method 'click'");
    target.addnewadd_choseadd = Utils.castView(view, R.id.addnewadd_choseadd, "field 'addnewadd_choseadd'", RelativeLayout.class);
    view7f090086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.addnewadd_save, "method 'click'");
    view7f09008d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.addnewadd_backspace, "method 'click'");
    view7f090085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // The order is name, phone, detail address; AddAddressActivity reads these by index 0, 1 and
    // 2.
    target.list_edit = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.addnewadd_name_edit, "field 'list_edit'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.addnewadd_phone_edit, "field 'list_edit'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.addnewadd_detailadd_edit, "field 'list_edit'", EditText.class));
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addnewadd_address_text = null;
    target.addnewadd_choseadd = null;
    target.list_edit = null;

    view7f090086.setOnClickListener(null);
    view7f090086 = null;
    view7f09008d.setOnClickListener(null);
    view7f09008d = null;
    view7f090085.setOnClickListener(null);
    view7f090085 = null;
  }
}
