/*
 * Binds the phone input of the QR code screen to the activity's etPhone field, searching the
 * window's decor view unless a source view is given. unbind clears that field and drops the
 * target, so a second call throws IllegalStateException.
 */
package city.village.admin.cityvillage.ui_me;

import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class SelectPersonalQRCodeActivity_ViewBinding implements Unbinder {
  private SelectPersonalQRCodeActivity target;

  public SelectPersonalQRCodeActivity_ViewBinding(SelectPersonalQRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectPersonalQRCodeActivity_ViewBinding(SelectPersonalQRCodeActivity target,
      View source) {
    this.target = target;

    // Throws if et_phone is missing from source or is not an AutoCompleteTextView.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AutoCompleteTextView.class);
  }

  @Override
  public void unbind() {
    SelectPersonalQRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
  }
}
