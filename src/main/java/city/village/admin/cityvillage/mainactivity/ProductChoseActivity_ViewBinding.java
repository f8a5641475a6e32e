/*
 * Fills ProductChoseActivity's nine view fields from its layout and sends taps on the
 * addpro_backspace view to click_backspace. Every lookup is required, so a layout missing any of
 * these ids fails while binding rather than later on. The tapped view is kept so unbind can remove
 * its listener. unbind nulls each field it set and throws if called a second time.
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

public class ProductChoseActivity_ViewBinding implements Unbinder {
  private ProductChoseActivity target;

  private View viewAddproBackspace;

  public ProductChoseActivity_ViewBinding(ProductChoseActivity target) {
    // Searches the window's decor view, so the content view must already be set; the activity
    // binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ProductChoseActivity_ViewBinding(final ProductChoseActivity target, View source) {
    this.target = target;

    View view;
    target.listLeft = Utils.findRequiredViewAsType(source, R.id.list_left, "field 'listLeft'", ListView.class);
    target.listRight = Utils.findRequiredViewAsType(source, R.id.list_right, "field 'listRight'", ListView.class);
    target.product_search_edit = Utils.findRequiredViewAsType(source, R.id.product_search_edit, "field 'product_search_edit'", EditText.class);
    target.add_prodc_backgroud = Utils.findRequiredViewAsType(source, R.id.add_prodc_backgroud, "field 'add_prodc_backgroud'", ImageView.class);
    target.chose_class = Utils.findRequiredViewAsType(source, R.id.chose_class, "field 'chose_class'", FrameLayout.class);
    target.chose_resl = Utils.findRequiredViewAsType(source, R.id.chose_resl, "field 'chose_resl'", RelativeLayout.class);
    target.chose_text = Utils.findRequiredViewAsType(source, R.id.chose_text, "field 'chose_text'", TextView.class);
    target.chose_backspace = Utils.findRequiredViewAsType(source, R.id.chose_backspace, "field 'chose_backspace'", ImageView.class);
    // Fetched as a plain View with no type cast, matching the field's declared type.
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    // The back view has no field in the activity, only this click binding.
    view = Utils.findRequiredView(source, R.id.addpro_backspace, "method 'click_backspace'");
    viewAddproBackspace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_backspace();
      }
    });
  }

  @Override
  public void unbind() {
    ProductChoseActivity target = this.target;
    // target also acts as a once-only guard, since it is nulled on the line after this check.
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

    viewAddproBackspace.setOnClickListener(null);
    viewAddproBackspace = null;
  }
}
