/*
 * Attaches a ProductOfferActivity to its layout. It fills a ListView field and two two-element
 * view lists, and routes three clickable views to the single handler click_. Each clickable view
 * is kept in a field so unbind can detach its listener. The order of ids in each list sets the
 * indices the activity uses.
 */
package city.village.admin.cityvillage.ui_market_tools;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class ProductOfferActivity_ViewBinding implements Unbinder {
  private ProductOfferActivity target;

  /**
   * Each of these three fields holds a view that has a listener, and unbind detaches that listener
   * before nulling the field.
   */
  private View myquoteBackspaceView;

  private View myQuoteToquoteView;

  private View myQuoteQuoteedView;

  public ProductOfferActivity_ViewBinding(ProductOfferActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ProductOfferActivity_ViewBinding(final ProductOfferActivity target, View source) {
    this.target = target;

    View view;
    target.my_quote_list = Utils.findRequiredViewAsType(source, R.id.my_quote_list, "field 'my_quote_list'", ListView.class);
    view = Utils.findRequiredView(source, R.id.myquote_backspace, "method 'click_'");
    myquoteBackspaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view through, so click_ can choose a branch by view.getId(). All
        // three listeners share this one handler.
        target.click_(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_quote_toquote, "method 'click_'");
    myQuoteToquoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_quote_quoteed, "method 'click_'");
    myQuoteQuoteedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_(v);
      }
    });
    // Index 0 is my_quote_toquote_txt and index 1 is my_quote_quoteed_txt. click_ depends on this
    // order when it colours the tabs.
    target.list_text = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.my_quote_toquote_txt, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.my_quote_quoteed_txt, "field 'list_text'", TextView.class));
    target.list_img = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.myquote_img1, "field 'list_img'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.myquote_img2, "field 'list_img'", ImageView.class));
  }

  @Override
  public void unbind() {
    ProductOfferActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_quote_list = null;
    target.list_text = null;
    target.list_img = null;

    // Each listener is removed before its field is nulled, so none of the views keeps a path back
    // to the activity.
    myquoteBackspaceView.setOnClickListener(null);
    myquoteBackspaceView = null;
    myQuoteToquoteView.setOnClickListener(null);
    myQuoteToquoteView = null;
    myQuoteQuoteedView.setOnClickListener(null);
    myQuoteQuoteedView = null;
  }
}
