/*
 * Connects the purchase-posting activity's fields to its layout and spreads taps across four
 * handler methods. clickss and cliclk_res take no arguments, while click and click_rel receive the
 * tapped view. All lookups run in the constructor and throw if a view is missing or has the wrong
 * type. list_edit and list_text are filled in a fixed order that the activity relies on by index.
 * unbind nulls every field and listener and works only once.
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
import city.village.admin.cityvillage.model.MyGridView;

/**
 * Holds the target activity and the six views given listeners, so unbind can remove each listener.
 */
public class IssuePurchaseActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, and its null state shows the binding is already
   * released.
   */
  private IssuePurchaseActivity target;

  /**
   * Kept apart from the activity field because unbind clears that field before it detaches the
   * listener.
   */
  private View viewFabuPurchChoseadd;

  private View viewFabuPurchTimes;

  private View viewFabuPurchBackspace;

  private View viewFabuPurchNowgreb;

  private View viewFabuPurchProdcRel;

  private View viewFabuPurchUnitSel;

  /**
   * Uses the decor view as the root, so call it only after the content view is in place.
   */
  public IssuePurchaseActivity_ViewBinding(IssuePurchaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a class mismatch throws IllegalStateException naming the field or method in
   * the quoted text.
   */
  public IssuePurchaseActivity_ViewBinding(final IssuePurchaseActivity target, View source) {
    this.target = target;

    View view;
    // The address chooser is stored on the activity and triggers clickss. clickss takes no view,
    // so it cannot tell which view was tapped.
    view = Utils.findRequiredView(source, R.id.fabu_purch_choseadd, "field 'fabu_purch_choseadd' and method 'clickss'");
    target.fabu_purch_choseadd = Utils.castView(view, R.id.fabu_purch_choseadd, "field 'fabu_purch_choseadd'", RelativeLayout.class);
    viewFabuPurchChoseadd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickss();
      }
    });
    // The time row is stored as a RelativeLayout and routes taps to the argument-free cliclk_res.
    view = Utils.findRequiredView(source, R.id.fabu_purch_times, "field 'fabu_purch_times' and method 'cliclk_res'");
    target.fabu_purch_times = Utils.castView(view, R.id.fabu_purch_times, "field 'fabu_purch_times'", RelativeLayout.class);
    viewFabuPurchTimes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cliclk_res();
      }
    });
    target.fabu_purch_gridview = Utils.findRequiredViewAsType(source, R.id.fabu_purch_gridview, "field 'fabu_purch_gridview'", MyGridView.class);
    // Back and the submit view share click, which receives the view so it can branch on its id.
    view = Utils.findRequiredView(source, R.id.fabu_purch_backspace, "method 'click'");
    viewFabuPurchBackspace = view;
    // All these listeners share the debounce flag, so a tap on back and one on submit within the
    // same main-loop turn result in only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabu_purch_nowgreb, "method 'click'");
    viewFabuPurchNowgreb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // The product row and unit selector share click_rel and are distinguished by the view passed
    // in.
    view = Utils.findRequiredView(source, R.id.fabu_purch_prodc_rel, "method 'click_rel'");
    viewFabuPurchProdcRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click_rel(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabu_purch_unit_sel, "method 'click_rel'");
    viewFabuPurchUnitSel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click_rel(clickedView);
      }
    });
    // Index 0 is the weight edit, 1 and 2 are the two price edits and 3 is the other-notes edit.
    // All four are required, so the list never shrinks.
    target.list_edit = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.fabu_purch_wight, "field 'list_edit'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.fabu_purch_edit_price_1, "field 'list_edit'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.fabu_purch_edit_price_2, "field 'list_edit'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.fabu_purch_ed_qita, "field 'list_edit'", EditText.class));
    // Six entries, from product name at index 0 to fabu_purch_timesq at index 5. Moving a line
    // changes which view the activity gets at that index.
    target.list_text = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.fabu_purch_prodname, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.fabu_purch_nomrs, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.fabu_purch_address, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.fabu_purch_weight, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.fabu_purch_pricess, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.fabu_purch_timesq, "field 'list_text'", TextView.class));
  }

  @Override
  public void unbind() {
    IssuePurchaseActivity target = this.target;
    // A repeat unbind throws here rather than failing on an already-null view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the guard above catches any later call.
    this.target = null;

    target.fabu_purch_choseadd = null;
    target.fabu_purch_times = null;
    target.fabu_purch_gridview = null;
    target.list_edit = null;
    target.list_text = null;

    // Removing each listener stops the views from keeping the activity reachable through the
    // captured target.
    viewFabuPurchChoseadd.setOnClickListener(null);
    viewFabuPurchChoseadd = null;
    viewFabuPurchTimes.setOnClickListener(null);
    viewFabuPurchTimes = null;
    viewFabuPurchBackspace.setOnClickListener(null);
    viewFabuPurchBackspace = null;
    viewFabuPurchNowgreb.setOnClickListener(null);
    viewFabuPurchNowgreb = null;
    viewFabuPurchProdcRel.setOnClickListener(null);
    viewFabuPurchProdcRel = null;
    viewFabuPurchUnitSel.setOnClickListener(null);
    viewFabuPurchUnitSel = null;
  }
}
