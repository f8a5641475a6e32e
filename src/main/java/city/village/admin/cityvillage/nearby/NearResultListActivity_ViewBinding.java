/*
 * Connects NearResultListActivity's view fields to views found under a root view and routes clicks
 * on the back, area and search views to onViewClicked through debounced listeners. The three
 * clickable views are also kept in fields so unbind can detach their listeners. unbind nulls every
 * bound field on the activity and can succeed once; a second call throws.
 */
package city.village.admin.cityvillage.nearby;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class NearResultListActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private NearResultListActivity target;

  /**
   * This and the next two fields hold the clickable views only so unbind can remove their
   * listeners.
   */
  private View view2131297306;

  private View view2131299215;

  private View view2131299369;

  public NearResultListActivity_ViewBinding(NearResultListActivity target) {
    // Looks up views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NearResultListActivity_ViewBinding(final NearResultListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297306 = view;
    // A debounced listener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookup and cast in one step; a view of the wrong type fails with the given field name.
    target.customerTitle = Utils.findRequiredViewAsType(source, R.id.customer_title, "field 'customerTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    view2131299215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nearbyNsMapSearchIm = Utils.findRequiredViewAsType(source, R.id.nearby_ns_map_search_im, "field 'nearbyNsMapSearchIm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131299369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rvGoods'", RecyclerView.class);
    target.tvNearbyInfo = Utils.findRequiredViewAsType(source, R.id.tv_nearby_info, "field 'tvNearbyInfo'", TextView.class);
    target.rvPersons = Utils.findRequiredViewAsType(source, R.id.rv_persons, "field 'rvPersons'", RecyclerView.class);
    target.tvResultTag = Utils.findRequiredViewAsType(source, R.id.tv_result_tag, "field 'tvResultTag'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    NearResultListActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.customerTitle = null;
    target.tvArea = null;
    target.nearbyNsMapSearchIm = null;
    target.tvSearch = null;
    target.llSearch = null;
    target.llTop = null;
    target.rvGoods = null;
    target.tvNearbyInfo = null;
    target.rvPersons = null;
    target.tvResultTag = null;
    target.tvTitle = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbind.
    view2131297306.setOnClickListener(null);
    view2131297306 = null;
    view2131299215.setOnClickListener(null);
    view2131299215 = null;
    view2131299369.setOnClickListener(null);
    view2131299369 = null;
  }
}
