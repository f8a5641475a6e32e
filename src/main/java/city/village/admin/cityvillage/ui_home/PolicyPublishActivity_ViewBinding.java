/*
 * Connects PolicyPublishActivity's fields and click handler to views by resource id. The
 * constructor looks up six views into the activity's fields and routes the back and confirm
 * buttons to click; unbind reverses both. The description strings passed to the Utils lookups
 * appear in the error raised when a view is missing or has the wrong type.
 */
package city.village.admin.cityvillage.ui_home;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.model.MyGridView;

public class PolicyPublishActivity_ViewBinding implements Unbinder {
  private PolicyPublishActivity target;

  private View view2131298690;

  private View view2131298644;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public PolicyPublishActivity_ViewBinding(PolicyPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PolicyPublishActivity_ViewBinding(final PolicyPublishActivity target, View source) {
    this.target = target;

    View view;
    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.public_content_title, "field 'activityTitle'", TextView.class);
    target.editTextHint = Utils.findRequiredViewAsType(source, R.id.public_content_edittext, "field 'editTextHint'", EditText.class);
    target.pub_con_mygridview = Utils.findRequiredViewAsType(source, R.id.pub_con_mygridview, "field 'pub_con_mygridview'", MyGridView.class);
    target.public_con_address = Utils.findRequiredViewAsType(source, R.id.public_con_address, "field 'public_con_address'", TextView.class);
    target.rightBottomProductArea = Utils.findRequiredViewAsType(source, R.id.public_con_product, "field 'rightBottomProductArea'", TextView.class);
    target.public_cen_bom = Utils.findRequiredViewAsType(source, R.id.public_cen_bom, "field 'public_cen_bom'", RelativeLayout.class);
    // Both buttons use DebouncingOnClickListener, which filters rapid repeated taps, and pass the
    // clicked view on so that click can switch on its id.
    view = Utils.findRequiredView(source, R.id.public_content_backspace, "method 'click'");
    // The button views are kept only so that unbind can remove their listeners.
    view2131298690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pub_content_sure, "method 'click'");
    view2131298644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PolicyPublishActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitle = null;
    target.editTextHint = null;
    target.pub_con_mygridview = null;
    target.public_con_address = null;
    target.rightBottomProductArea = null;
    target.public_cen_bom = null;

    // Removing the listeners stops these views from holding the activity through them.
    view2131298690.setOnClickListener(null);
    view2131298690 = null;
    view2131298644.setOnClickListener(null);
    view2131298644 = null;
  }
}
