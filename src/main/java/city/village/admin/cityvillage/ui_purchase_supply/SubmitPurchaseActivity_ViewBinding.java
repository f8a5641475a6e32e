/*
 * Binds the purchase-submission screen's views to fields of SubmitPurchaseActivity and routes
 * three clicks to its handler methods, following the ButterKnife binding pattern. The constructor
 * looks up every view under one root, stores the clickable ones in private fields, and fills the
 * activity's single fields and two ordered lists. unbind reverses this by nulling the activity's
 * fields and detaching those listeners. One instance serves one bind/unbind cycle, since the
 * target is cleared on the first unbind.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

/**
 * Submit the purchase information  ViewBinding
 */


public class SubmitPurchaseActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which marks this binding as spent.
   */
  private SubmitPurchaseActivity target;

  private View viewPurRelClick;

  private View viewPublicPurBackspace;

  private View viewPurchaseTijiao;

  /**
   * Uses the window's decor view as the lookup root, so every id must exist somewhere in the
   * activity's content.
   */
  public SubmitPurchaseActivity_ViewBinding(SubmitPurchaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubmitPurchaseActivity_ViewBinding(final SubmitPurchaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception carrying this description if the id is absent, so
    // binding cannot partly succeed with missing views.
    view = Utils.findRequiredView(source, R.id.pur_rel_click, "field 'pur_rel_click' and method 'click'");
    target.pur_rel_click = Utils.castView(view, R.id.pur_rel_click, "field 'pur_rel_click'", RelativeLayout.class);
    viewPurRelClick = view;
    // The debouncing listener drops a repeat click that arrives before the first has been handled,
    // so a double tap on this row runs click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
    target.add_chage = Utils.findRequiredViewAsType(source, R.id.add_chage, "field 'add_chage'", ImageView.class);
    target.add_address = Utils.findRequiredViewAsType(source, R.id.add_address, "field 'add_address'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.public_pur_backspace, "method 'click_backspace'");
    viewPublicPurBackspace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_backspace();
      }
    });
    // Like the back control, the submit control has no activity field and is kept only in a
    // private field, so unbind can still detach its listener.
    view = Utils.findRequiredView(source, R.id.purchase_tijiao, "method 'click_'");
    viewPurchaseTijiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_();
      }
    });
    // Index order follows the argument order: index 0 is public_pur_productName and index 8 is
    // public_pur_price, so any index-based reading of list_textview depends on this order.
    target.list_textview = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.public_pur_productName, "field 'list_textview'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.public_pur_address, "field 'list_textview'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.public_pur_norms, "field 'list_textview'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.public_pur_sell_name, "field 'list_textview'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.public_pur_sell_phone, "field 'list_textview'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.public_pur_sell_ardess, "field 'list_textview'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.public_pur_weight_units, "field 'list_textview'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.public_pur_prodprices, "field 'list_textview'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.public_pur_price, "field 'list_textview'", TextView.class));
    // Three edit fields: index 0 is pulbic_pur_weight, index 1 is public_pur_leavemessage and
    // index 2 is pulbic_pur_price.
    target.list_edittext = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.pulbic_pur_weight, "field 'list_edittext'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.public_pur_leavemessage, "field 'list_edittext'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.pulbic_pur_price, "field 'list_edittext'", EditText.class));
  }

  @Override
  public void unbind() {
    SubmitPurchaseActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pur_rel_click = null;
    target.add_chage = null;
    target.add_address = null;
    target.list_textview = null;
    target.list_edittext = null;

    viewPurRelClick.setOnClickListener(null);
    viewPurRelClick = null;
    viewPublicPurBackspace.setOnClickListener(null);
    viewPublicPurBackspace = null;
    viewPurchaseTijiao.setOnClickListener(null);
    viewPurchaseTijiao = null;
  }
}
