/*
 * Connects the product-issuing activity's fields to its layout and sends taps on six views to its
 * clickss method, which receives the tapped view. Lookups all happen in the constructor and throw
 * at once if an id is missing or has the wrong type. The activity reads list_edit and list_text by
 * position, so the order they are filled in here fixes each index. unbind clears the activity's
 * view fields and detaches every listener, and it can succeed only once.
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
 * Keeps the target activity and every view that got a click listener, so that unbind can detach
 * them all.
 */
public class IssueProductActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, and it serves as the already-unbound marker.
   */
  private IssueProductActivity target;

  /**
   * Referenced separately because unbind nulls the activity's field before it removes this view's
   * listener.
   */
  private View viewPubSupAddreClick;

  private View viewPubSupBackspace;

  private View viewPubSupUpp;

  private View viewPubSupPrdcName;

  private View viewPubSupPrdcNorms;

  private View viewPubSupPriceclick;

  /**
   * Looks views up from the decor view, so the content view must already be set when this runs.
   */
  public IssueProductActivity_ViewBinding(IssueProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Missing ids or wrong view classes throw IllegalStateException with the quoted field or method
   * description.
   */
  public IssueProductActivity_ViewBinding(final IssueProductActivity target, View source) {
    this.target = target;

    View view;
    // This view is stored on the activity as a RelativeLayout and also gets a click listener, so
    // one lookup serves both.
    view = Utils.findRequiredView(source, R.id.pub_sup_addre_click, "field 'pub_sup_addre_click' and method 'clickss'");
    target.pub_sup_addre_click = Utils.castView(view, R.id.pub_sup_addre_click, "field 'pub_sup_addre_click'", RelativeLayout.class);
    viewPubSupAddreClick = view;
    // The shared debouncing flag drops any tap arriving before the previous tap's re-enable post
    // has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickss(clickedView);
      }
    });
    target.activity_public_suplly_main = Utils.findRequiredViewAsType(source, R.id.activity_public_suplly_main, "field 'activity_public_suplly_main'", RelativeLayout.class);
    target.pub_sup_mygridview = Utils.findRequiredViewAsType(source, R.id.pub_sup_mygridview, "field 'pub_sup_mygridview'", MyGridView.class);
    // Back, upload, name, norms and price views only get listeners; clickss has to branch on the
    // view's id.
    view = Utils.findRequiredView(source, R.id.pub_sup_backspace, "method 'clickss'");
    viewPubSupBackspace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickss(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pub_sup_upp, "method 'clickss'");
    viewPubSupUpp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickss(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pub_sup_prdc_name, "method 'clickss'");
    viewPubSupPrdcName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickss(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pub_sup_prdc_norms, "method 'clickss'");
    viewPubSupPrdcNorms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickss(clickedView);
      }
    });
    // pub_sup_priceclick is clickable here and is also cast to TextView in list_text below, so the
    // layout must make it a TextView.
    view = Utils.findRequiredView(source, R.id.pub_sup_priceclick, "method 'clickss'");
    viewPubSupPriceclick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickss(clickedView);
      }
    });
    // Four entries in fixed order: index 0 is the price edit, 1 the quantity edit, 2 the phone and
    // 3 the description. None can be null, so all four are always present.
    target.list_edit = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.pub_sup_productlpriceedit, "field 'list_edit'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.pub_sup_productlnum_edit, "field 'list_edit'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.pub_sup_phone, "field 'list_edit'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.pub_sup_discrition, "field 'list_edit'", EditText.class));
    // Five entries, with index 3 being the same price view that has a click listener.
    target.list_text = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.pub_sup_productname, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.pub_sup_productnorms, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.pub_sup_address, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.pub_sup_priceclick, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.pulc_3, "field 'list_text'", TextView.class));
  }

  @Override
  public void unbind() {
    IssueProductActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps so a repeat call is caught by the guard.
    this.target = null;

    target.pub_sup_addre_click = null;
    target.activity_public_suplly_main = null;
    target.pub_sup_mygridview = null;
    target.list_edit = null;
    target.list_text = null;

    // Removing listeners drops the anonymous listeners' hold on the activity through target.
    viewPubSupAddreClick.setOnClickListener(null);
    viewPubSupAddreClick = null;
    viewPubSupBackspace.setOnClickListener(null);
    viewPubSupBackspace = null;
    viewPubSupUpp.setOnClickListener(null);
    viewPubSupUpp = null;
    viewPubSupPrdcName.setOnClickListener(null);
    viewPubSupPrdcName = null;
    viewPubSupPrdcNorms.setOnClickListener(null);
    viewPubSupPrdcNorms = null;
    viewPubSupPriceclick.setOnClickListener(null);
    viewPubSupPriceclick = null;
  }
}
