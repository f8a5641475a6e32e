/*
 * Connects the ProxyInventory views to its fields and routes taps on its back view to click(). The
 * constructor looks up seven field views and the back view in the given root, which by default is
 * the window's decor view, and each lookup is required. unbind() nulls those fields and detaches
 * the back listener. It can succeed only once and throws on a second call.
 */
package city.village.admin.cityvillage.ui_market_tools;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class ProxyInventory_ViewBinding implements Unbinder {
  private ProxyInventory target;

  /**
   * Held only so that unbind() can detach its listener.
   */
  private View backspaceView;

  public ProxyInventory_ViewBinding(ProxyInventory target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProxyInventory_ViewBinding(final ProxyInventory target, View source) {
    this.target = target;

    View view;
    target.mTvCircleStock = Utils.findRequiredViewAsType(source, R.id.mTvCircleStock, "field 'mTvCircleStock'", TextView.class);
    // The underline views are bound as plain View, so no type check is made.
    target.mLineCircleStock = Utils.findRequiredView(source, R.id.mLineCircleStock, "field 'mLineCircleStock'");
    target.mRelCircleStockTab = Utils.findRequiredViewAsType(source, R.id.mRelCircleStockTab, "field 'mRelCircleStockTab'", RelativeLayout.class);
    target.mTvNearbyText = Utils.findRequiredViewAsType(source, R.id.mTvNearbyText, "field 'mTvNearbyText'", TextView.class);
    target.mLineNearby = Utils.findRequiredView(source, R.id.mLineNearby, "field 'mLineNearby'");
    target.mRelNearbyStock = Utils.findRequiredViewAsType(source, R.id.mRelNearbyStock, "field 'mRelNearbyStock'", RelativeLayout.class);
    target.check_i_exlist = Utils.findRequiredViewAsType(source, R.id.check_i_exlist, "field 'check_i_exlist'", ExpandableListView.class);
    // The back view is not assigned to any activity field; only its taps are routed to
    // target.click().
    view = Utils.findRequiredView(source, R.id.check_i_backspace, "method 'click'");
    backspaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
  }

  @Override
  public void unbind() {
    ProxyInventory target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target here makes any second unbind() throw above.
    this.target = null;

    target.mTvCircleStock = null;
    target.mLineCircleStock = null;
    target.mRelCircleStockTab = null;
    target.mTvNearbyText = null;
    target.mLineNearby = null;
    target.mRelNearbyStock = null;
    target.check_i_exlist = null;

    backspaceView.setOnClickListener(null);
    backspaceView = null;
  }
}
