/*
 * Connects IssueSuccessActivity to its layout by looking up the image, the two label TextViews and
 * the three clickable views, and sends every click to the activity's click method. Each lookup
 * throws when its view is missing, so binding needs the content view to be set first, which
 * onCreate does before ButterKnife.bind. unbind undoes every field and listener assignment and
 * works only once.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class IssueSuccessActivity_ViewBinding implements Unbinder {
  private IssueSuccessActivity target;

  /**
   * Keeps the clicked view so unbind can detach its listener. The next two fields do the same for
   * the other two clickable views.
   */
  private View view2131298645;

  private View view2131298650;

  private View view2131298651;

  public IssueSuccessActivity_ViewBinding(IssueSuccessActivity target) {
    // The one-argument form searches the window's decor view, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public IssueSuccessActivity_ViewBinding(final IssueSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.vpub_suc_image = Utils.findRequiredViewAsType(source, R.id.pub_suc_image, "field 'vpub_suc_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pub_suc_backspace, "method 'click'");
    view2131298645 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a quick
    // double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pub_suc_tochack, "method 'click'");
    view2131298650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pub_suc_tomanager, "method 'click'");
    view2131298651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The list keeps argument order, so list_text.get(0) is pub_suc_text1. Null entries would be
    // dropped, but findRequiredViewAsType throws instead of returning null, so both entries are
    // present.
    target.list_text = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.pub_suc_text1, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.pub_suc_text2, "field 'list_text'", TextView.class));
  }

  @Override
  public void unbind() {
    IssueSuccessActivity target = this.target;
    // target is cleared below, so a second unbind call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpub_suc_image = null;
    target.list_text = null;

    // Removing the listeners lets go of the anonymous listener objects, and through them the
    // activity they reference.
    view2131298645.setOnClickListener(null);
    view2131298645 = null;
    view2131298650.setOnClickListener(null);
    view2131298650 = null;
    view2131298651.setOnClickListener(null);
    view2131298651 = null;
  }
}
