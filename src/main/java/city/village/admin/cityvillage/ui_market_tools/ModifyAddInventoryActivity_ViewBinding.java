/*
 * Connects ModifyAddInventoryActivity's annotated fields and its click method to views in a
 * layout. The constructor looks up each required view under source, stores the quantity field, the
 * overlay image and the three labels on the target, and gives five views listeners that forward to
 * target.click. The view fields keep those clicked views so that unbind can detach their listeners
 * and clear the target's fields; a second unbind throws.
 */
package city.village.admin.cityvillage.ui_market_tools;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class ModifyAddInventoryActivity_ViewBinding implements Unbinder {
  private ModifyAddInventoryActivity target;

  private View view2131296605;

  private View view2131296608;

  private View view2131296610;

  private View view2131296614;

  private View view2131296609;

  /**
   * Uses the window's decor view as the search root, so views are found anywhere in the activity's
   * layout.
   */
  public ModifyAddInventoryActivity_ViewBinding(ModifyAddInventoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyAddInventoryActivity_ViewBinding(final ModifyAddInventoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.change_inv_weight = Utils.findRequiredViewAsType(source, R.id.change_inv_weight, "field 'change_inv_weight'", EditText.class);
    target.change_inv_backgroud = Utils.findRequiredViewAsType(source, R.id.change_inv_backgroud, "field 'change_inv_backgroud'", ImageView.class);
    // The order of the lookups sets list_text indices 0 to 2, which the activity reads as name,
    // specifications and unit.
    target.list_text = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.change_inv_name, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.change_inv_norms, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.change_inv_unit, "field 'list_text'", TextView.class));
    view = Utils.findRequiredView(source, R.id.change_inv_backspace, "method 'click'");
    view2131296605 = view;
    // DebouncingOnClickListener drops a second click arriving before the first is handled, so
    // quick double taps reach click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_inv_norms_rel, "method 'click'");
    view2131296608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_inv_unit, "method 'click'");
    view2131296610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_tosave, "method 'click'");
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_inv_product, "method 'click'");
    view2131296609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyAddInventoryActivity target = this.target;
    // Clearing target before the other fields is what makes a repeated unbind fail with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.change_inv_weight = null;
    target.change_inv_backgroud = null;
    target.list_text = null;

    view2131296605.setOnClickListener(null);
    view2131296605 = null;
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131296609.setOnClickListener(null);
    view2131296609 = null;
  }
}
