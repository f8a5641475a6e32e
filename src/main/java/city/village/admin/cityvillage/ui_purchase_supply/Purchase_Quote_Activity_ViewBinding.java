/*
 * Binds the quote detail screen's image, list and four text views to fields on a
 * Purchase_Quote_Activity. Its constructor also sends clicks on the back button and the header row
 * to the activity's clicks method, which tells them apart by view id. unbind reverses all of this
 * once, detaching both listeners and clearing the activity's fields.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class Purchase_Quote_Activity_ViewBinding implements Unbinder {
  private Purchase_Quote_Activity target;

  /**
   * Held only so unbind can remove its listener; the activity has no field for this view.
   */
  private View viewPurchQuoteBachspace;

  private View viewPurQuoteRellCick;

  public Purchase_Quote_Activity_ViewBinding(Purchase_Quote_Activity target) {
    // Resolves ids against the window's decor view, so binding must happen after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public Purchase_Quote_Activity_ViewBinding(final Purchase_Quote_Activity target, View source) {
    this.target = target;

    View view;
    target.purch_quote_img = Utils.findRequiredViewAsType(source, R.id.purch_quote_img, "field 'purch_quote_img'", ImageView.class);
    target.purch_quote_list = Utils.findRequiredViewAsType(source, R.id.purch_quote_list, "field 'purch_quote_list'", ListView.class);
    // Both clickable views share one handler, so the activity must switch on the view id to act.
    view = Utils.findRequiredView(source, R.id.purch_quote_bachspace, "method 'clicks'");
    viewPurchQuoteBachspace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pur_quote_rell_cick, "method 'clicks'");
    viewPurQuoteRellCick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    // The argument order becomes the list order: title, space, times, then quote count. The
    // activity's onCreate fills them by these indices.
    target.list_text = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.purch_quote_title, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.purch_quote_space, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.purch_quote_times, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.purch_quote_quotenums, "field 'list_text'", TextView.class));
  }

  @Override
  public void unbind() {
    Purchase_Quote_Activity target = this.target;
    // Guards against a second unbind, which would otherwise touch fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.purch_quote_img = null;
    target.purch_quote_list = null;
    target.list_text = null;

    // Removing the listeners drops the captured activity reference held by each anonymous
    // listener.
    viewPurchQuoteBachspace.setOnClickListener(null);
    viewPurchQuoteBachspace = null;
    viewPurQuoteRellCick.setOnClickListener(null);
    viewPurQuoteRellCick = null;
  }
}
