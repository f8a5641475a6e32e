/*
 * Connects the fields of the activity reached from the product adapter to its layout's "pubchange"
 * views and sends taps on six views to its cliclk method. The layout mirrors the product-issuing
 * screen but adds a background ImageView. All lookups happen in the constructor, and a missing or
 * wrongly typed view throws immediately. The fixed order of list_edit and list_text defines the
 * positions the activity uses. unbind clears fields and listeners, and calling it a second time
 * throws.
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
import city.village.admin.cityvillage.model.MyGridView;

/**
 * Stores the bound activity and each listener-bearing view so unbind can reverse the constructor's
 * work.
 */
public class IssueProductAdapterIntoActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind, which nulls it and then treats null as "already unbound".
   */
  private IssueProductAdapterIntoActivity target;

  /**
   * A separate reference is needed because unbind nulls the activity's pubchange_addre_click
   * before it detaches this view's listener.
   */
  private View viewPubchangeAddreClick;

  private View viewPubchangeBackspace;

  private View viewPubchangeUpp;

  private View viewPubchangePrdcName;

  private View viewPubchangePrdcNorms;

  private View viewPubchangePriceclick;

  /**
   * The decor view is the search root, so this constructor only finds views once the activity's
   * content view is set.
   */
  public IssueProductAdapterIntoActivity_ViewBinding(IssueProductAdapterIntoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: an absent id or mismatched class throws IllegalStateException whose
   * message quotes the field or method it was for.
   */
  public IssueProductAdapterIntoActivity_ViewBinding(final IssueProductAdapterIntoActivity target,
      View source) {
    this.target = target;

    View view;
    // The address row is kept on the activity and also receives clicks, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.pubchange_addre_click, "field 'pubchange_addre_click' and method 'cliclk'");
    target.pubchange_addre_click = Utils.castView(view, R.id.pubchange_addre_click, "field 'pubchange_addre_click'", RelativeLayout.class);
    viewPubchangeAddreClick = view;
    // Shares ButterKnife's static debounce flag with every other debouncing listener, so
    // near-simultaneous taps on different views yield one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cliclk(clickedView);
      }
    });
    // The background view is unique to this screen, and unbind clears it like every other field.
    target.pubchange_backgroud = Utils.findRequiredViewAsType(source, R.id.pubchange_backgroud, "field 'pubchange_backgroud'", ImageView.class);
    target.activity_public_pubchange_main = Utils.findRequiredViewAsType(source, R.id.activity_public_pubchange_main, "field 'activity_public_pubchange_main'", RelativeLayout.class);
    target.pubchange_mygridview = Utils.findRequiredViewAsType(source, R.id.pubchange_mygridview, "field 'pubchange_mygridview'", MyGridView.class);
    // These five views only get click handling, and cliclk is passed the view so it can tell them
    // apart by id.
    view = Utils.findRequiredView(source, R.id.pubchange_backspace, "method 'cliclk'");
    viewPubchangeBackspace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cliclk(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pubchange_upp, "method 'cliclk'");
    viewPubchangeUpp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cliclk(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pubchange_prdc_name, "method 'cliclk'");
    viewPubchangePrdcName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cliclk(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pubchange_prdc_norms, "method 'cliclk'");
    viewPubchangePrdcNorms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cliclk(clickedView);
      }
    });
    // The price view is clickable and is also cast to TextView at index 3 of list_text, so both
    // uses must agree with the layout.
    view = Utils.findRequiredView(source, R.id.pubchange_priceclick, "method 'cliclk'");
    viewPubchangePriceclick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cliclk(clickedView);
      }
    });
    // Index 0 is the price edit, 1 the quantity edit, 2 the phone and 3 the description. Required
    // lookups never give null, so the list always holds four entries.
    target.list_edit = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.pubchange_productlpriceedit, "field 'list_edit'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.pubchange_productlnum_edit, "field 'list_edit'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.pubchange_phone, "field 'list_edit'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.pubchange_discrition, "field 'list_edit'", EditText.class));
    // Index 4 is pulchange_3. Reordering these lines would shift the position the activity reads
    // for every later entry.
    target.list_text = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.pubchange_productname, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.pubchange_productnorms, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.pubchange_address, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.pubchange_priceclick, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.pulchange_3, "field 'list_text'", TextView.class));
  }

  @Override
  public void unbind() {
    IssueProductAdapterIntoActivity target = this.target;
    // Guards against a second unbind, since the view fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the views be collected while the activity instance may still be
    // referenced.
    target.pubchange_addre_click = null;
    target.pubchange_backgroud = null;
    target.activity_public_pubchange_main = null;
    target.pubchange_mygridview = null;
    target.list_edit = null;
    target.list_text = null;

    // Detaching each listener removes the path from the views back to the activity through the
    // captured target.
    viewPubchangeAddreClick.setOnClickListener(null);
    viewPubchangeAddreClick = null;
    viewPubchangeBackspace.setOnClickListener(null);
    viewPubchangeBackspace = null;
    viewPubchangeUpp.setOnClickListener(null);
    viewPubchangeUpp = null;
    viewPubchangePrdcName.setOnClickListener(null);
    viewPubchangePrdcName = null;
    viewPubchangePrdcNorms.setOnClickListener(null);
    viewPubchangePrdcNorms = null;
    viewPubchangePriceclick.setOnClickListener(null);
    viewPubchangePriceclick = null;
  }
}
