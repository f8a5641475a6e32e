/*
 * Binds the purchase order screen's views to fields on a PurchaseOrderActivity and sends clicks on
 * three views to its click method. The constructor looks up each view by id under a root view,
 * assigns the fields and installs debouncing listeners. It keeps the clickable views in its own
 * fields so that unbind can later detach their listeners and clear every field it set on the
 * activity.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class PurchaseOrderActivity_ViewBinding implements Unbinder {
  private PurchaseOrderActivity target;

  /**
   * Kept only so unbind can remove the listener from this view; the activity also holds it as
   * so_is_overso.
   */
  private View viewSoIsOverso;

  private View viewSoBackspace;

  private View viewSoIsSo;

  public PurchaseOrderActivity_ViewBinding(PurchaseOrderActivity target) {
    // Uses the activity window's decor view as the lookup root, so every id must exist somewhere
    // in the content view set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseOrderActivity_ViewBinding(final PurchaseOrderActivity target, View source) {
    this.target = target;

    View view;
    target.so_list = Utils.findRequiredViewAsType(source, R.id.so_list, "field 'so_list'", ListView.class);
    target.ViewStatus = Utils.findRequiredView(source, R.id.ViewStatus, "field 'ViewStatus'");
    target.mRelaNullData = Utils.findRequiredViewAsType(source, R.id.mRelaNullData, "field 'mRelaNullData'", RelativeLayout.class);
    // One view serves two purposes: it fills the so_is_overso field and it receives a click
    // listener, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.so_is_overso, "field 'so_is_overso' and method 'click'");
    target.so_is_overso = Utils.castView(view, R.id.so_is_overso, "field 'so_is_overso'", RelativeLayout.class);
    viewSoIsOverso = view;
    // ButterKnife's debouncing listener drops a repeated click that arrives before the previous
    // one has been processed, then passes the view to target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.so_backspace, "method 'click'");
    viewSoBackspace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.so_is_so, "method 'click'");
    viewSoIsSo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The list order fixes the indices the activity uses: index 0 is so_is_img and index 1 is
    // so_is_oversoimg. Both views are required, so in practice no null is filtered out.
    target.list_img = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.so_is_img, "field 'list_img'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.so_is_oversoimg, "field 'list_img'", ImageView.class));
    target.list_text = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.so_is_text, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.so_is_overtext, "field 'list_text'", TextView.class));
  }

  @Override
  public void unbind() {
    PurchaseOrderActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.so_list = null;
    target.ViewStatus = null;
    target.mRelaNullData = null;
    target.so_is_overso = null;
    target.list_img = null;
    target.list_text = null;

    // Clearing the listeners drops the anonymous listeners, which capture the activity, so the
    // views no longer keep it reachable.
    viewSoIsOverso.setOnClickListener(null);
    viewSoIsOverso = null;
    viewSoBackspace.setOnClickListener(null);
    viewSoBackspace = null;
    viewSoIsSo.setOnClickListener(null);
    viewSoIsSo = null;
  }
}
