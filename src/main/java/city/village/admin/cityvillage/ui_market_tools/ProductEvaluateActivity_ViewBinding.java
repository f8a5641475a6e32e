/*
 * Connects a ProductEvaluateActivity to its layout. It fills two single view fields, three view
 * lists and one click handler, and undoes all of them in unbind. List entries keep the order their
 * ids are passed here, which is the index order the activity relies on. The back view is held in
 * its own field so unbind can detach its listener.
 */
package city.village.admin.cityvillage.ui_market_tools;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.model.RoundImageView;

public class ProductEvaluateActivity_ViewBinding implements Unbinder {
  private ProductEvaluateActivity target;

  /**
   * Kept only so unbind can remove the click listener it was given.
   */
  private View proEvenBackspace;

  public ProductEvaluateActivity_ViewBinding(ProductEvaluateActivity target) {
    // Searches from the decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ProductEvaluateActivity_ViewBinding(final ProductEvaluateActivity target, View source) {
    this.target = target;

    View view;
    target.rel_views2 = Utils.findRequiredViewAsType(source, R.id.rel_views2, "field 'rel_views2'", RelativeLayout.class);
    target.pro_even_image = Utils.findRequiredViewAsType(source, R.id.pro_even_image, "field 'pro_even_image'", ImageView.class);
    // The description string names the method, so a missing id produces an error that points at
    // click.
    view = Utils.findRequiredView(source, R.id.pro_even_backspace, "method 'click'");
    proEvenBackspace = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks and forwards only one to
    // target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
    // findRequiredViewAsType never returns null, so no entry is filtered out. The eight-element
    // list keeps this exact order, which matches the indices used in ProductEvaluateActivity.
    target.list_text = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.pro_even_pronames, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.pro_even_tiems, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.pro_even_usernames1, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.pro_even_content1, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.pro_even_usertimes1, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.pro_even_usernames2, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.pro_even_content2, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.pro_even_usertimes2, "field 'list_text'", TextView.class));
    target.list_headimg = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.pro_even_headimg1, "field 'list_headimg'", RoundImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.pro_even_headimg2, "field 'list_headimg'", RoundImageView.class));
    target.list_ratingbar = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.pro_event_ratingbar1, "field 'list_ratingbar'", RatingBar.class), 
        Utils.findRequiredViewAsType(source, R.id.pro_event_ratingbar2, "field 'list_ratingbar'", RatingBar.class));
  }

  @Override
  public void unbind() {
    ProductEvaluateActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_views2 = null;
    target.pro_even_image = null;
    target.list_text = null;
    target.list_headimg = null;
    target.list_ratingbar = null;

    // Removes the listener first so the lambda-like inner class stops holding target through its
    // captured reference.
    proEvenBackspace.setOnClickListener(null);
    proEvenBackspace = null;
  }
}
