/*
 * Connects ManagerAddressActivity to its layout by finding the address ListView and sending clicks
 * on the back and add-address views to clik. unbind removes both listeners and clears the field,
 * and throws if called a second time.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class ManagerAddressActivity_ViewBinding implements Unbinder {
  private ManagerAddressActivity target;

  /**
   * Keeps the back view so unbind can remove its listener. The next field does the same for the
   * add-address view.
   */
  private View view2131298251;

  private View view2131298253;

  public ManagerAddressActivity_ViewBinding(ManagerAddressActivity target) {
    // Searches the window's decor view, which is the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ManagerAddressActivity_ViewBinding(final ManagerAddressActivity target, View source) {
    this.target = target;

    View view;
    target.manadd_listview = Utils.findRequiredViewAsType(source, R.id.manadd_listview, "field 'manadd_listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.manadd_backspace, "method 'clik'");
    view2131298251 = view;
    // Filters rapid repeated clicks, so one double tap does not open AddAddressActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clik(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.manadd_newadd, "method 'clik'");
    view2131298253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clik(v);
      }
    });
  }

  @Override
  public void unbind() {
    ManagerAddressActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.manadd_listview = null;

    view2131298251.setOnClickListener(null);
    view2131298251 = null;
    view2131298253.setOnClickListener(null);
    view2131298253 = null;
  }
}
