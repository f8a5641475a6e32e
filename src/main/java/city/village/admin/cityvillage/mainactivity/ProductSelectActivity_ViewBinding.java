/*
 * Connects ProductSelectActivity's @BindView fields and its click_backspace handler to views in
 * the layout, and clears them again. The one-argument constructor binds against the activity's
 * decor view. The two-argument constructor looks up each id, failing if a view is missing or of
 * the wrong type, and wires addpro_backspace to click_backspace. unbind nulls every bound field,
 * removes the click listener and may run only once.
 */
package city.village.admin.cityvillage.mainactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class ProductSelectActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind and serves as the guard against a second unbind.
   */
  private ProductSelectActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View backspaceView;

  public ProductSelectActivity_ViewBinding(ProductSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductSelectActivity_ViewBinding(final ProductSelectActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is absent from source or has
    // another view type.
    target.listLeft = Utils.findRequiredViewAsType(source, R.id.list_left, "field 'listLeft'", ListView.class);
    target.listRight = Utils.findRequiredViewAsType(source, R.id.list_right, "field 'listRight'", ListView.class);
    target.product_search_edit = Utils.findRequiredViewAsType(source, R.id.product_search_edit, "field 'product_search_edit'", EditText.class);
    target.add_prodc_backgroud = Utils.findRequiredViewAsType(source, R.id.add_prodc_backgroud, "field 'add_prodc_backgroud'", ImageView.class);
    target.chose_class = Utils.findRequiredViewAsType(source, R.id.chose_class, "field 'chose_class'", FrameLayout.class);
    target.chose_resl = Utils.findRequiredViewAsType(source, R.id.chose_resl, "field 'chose_resl'", RelativeLayout.class);
    target.chose_text = Utils.findRequiredViewAsType(source, R.id.chose_text, "field 'chose_text'", TextView.class);
    target.chose_backspace = Utils.findRequiredViewAsType(source, R.id.chose_backspace, "field 'chose_backspace'", ImageView.class);
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    // This view has no field in the activity; only its click is wired.
    view = Utils.findRequiredView(source, R.id.addpro_backspace, "method 'click_backspace'");
    backspaceView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, so a quick double tap calls click_backspace once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_backspace();
      }
    });
  }

  @Override
  public void unbind() {
    ProductSelectActivity target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listLeft = null;
    target.listRight = null;
    target.product_search_edit = null;
    target.add_prodc_backgroud = null;
    target.chose_class = null;
    target.chose_resl = null;
    target.chose_text = null;
    target.chose_backspace = null;
    target.mViewStatus = null;

    backspaceView.setOnClickListener(null);
    backspaceView = null;
  }
}
