/*
 * Binds MySupplyActivity's views and click handlers and detaches them again. The constructor
 * resolves every view as required, so a missing id or a wrong type fails at bind time. The back,
 * add and two tab views each get a debouncing listener that forwards to target.clicks, and each of
 * those views is kept in a field so unbind can remove its listener. unbind clears the target
 * first, then nulls the activity's fields and drops the listeners; a second call throws
 * IllegalStateException.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class MySupplyActivity_ViewBinding implements Unbinder {
  private MySupplyActivity target;

  private View view7f09028d;

  private View view7f0902c4;

  private View view7f090293;

  private View view7f090294;

  @UiThread
  public MySupplyActivity_ViewBinding(MySupplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySupplyActivity_ViewBinding(final MySupplyActivity target, View source) {
    this.target = target;

    View view;
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mRelaNullData = Utils.findRequiredViewAsType(source, R.id.mRelaNullData, "field 'mRelaNullData'", RelativeLayout.class);
    target.mLvSupply = Utils.findRequiredViewAsType(source, R.id.farm_mypublic_framelayout, "field 'mLvSupply'", ListView.class);
    // DebouncingOnClickListener ignores clicks that follow too quickly after one it has just
    // handled, so a double tap calls clicks only once.
    view = Utils.findRequiredView(source, R.id.farm_mypublic_backspace, "method 'clicks'");
    view7f09028d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fram_mypublic_addinv, "method 'clicks'");
    view7f0902c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.farm_mypublic_shangshing, "method 'clicks'");
    view7f090293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.farm_mypublic_xiajiaing, "method 'clicks'");
    view7f090294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    // The two tab views are both click targets and list_text entries. The order fixes index 0 as
    // the on-sale tab and index 1 as the removed tab, which selling() and soldOut() rely on.
    // Required lookups never give null, so each list always has two entries.
    target.list_text = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.farm_mypublic_shangshing, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.farm_mypublic_xiajiaing, "field 'list_text'", TextView.class));
    target.list_img = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.farm_mypublic_line1, "field 'list_img'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.farm_mypublic_line2, "field 'list_img'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MySupplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mRelaNullData = null;
    target.mLvSupply = null;
    target.list_text = null;
    target.list_img = null;

    // Removing each listener lets the views stop referencing the activity through target.
    view7f09028d.setOnClickListener(null);
    view7f09028d = null;
    view7f0902c4.setOnClickListener(null);
    view7f0902c4 = null;
    view7f090293.setOnClickListener(null);
    view7f090293 = null;
    view7f090294.setOnClickListener(null);
    view7f090294 = null;
  }
}
