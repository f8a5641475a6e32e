/*
 * Butter Knife binding: the constructor looks up every view by id under a root view, casts it into
 * the activity's fields and gives clickable ones a debounced listener; unbind reverses this and
 * may run once only. Here the right-hand menu panel layoutMenuRight is one of the click targets
 * too.
 */
package city.village.admin.cityvillage.nearby;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

import com.amap.api.maps2d.MapView;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * Binds NearbyPpActivity's views. Nine of them forward clicks to the same onViewClicked, which tells them apart by view id.
 */
public class NearbyPpActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor, null after unbind; a repeated unbind is detected through it.
   */
  private NearbyPpActivity target;

  /** One field per clickable view, kept only so unbind can detach its listener. */
  private View ivBackClickView;
  private View btnLocationClickView;
  private View llNearbyResultClickView;
  private View llSearchClickView;
  private View tvFindGoodsClickView;
  private View tvFindPersonsClickView;
  private View tvSelectRoleClickView;
  private View tvAreaClickView;
  private View layoutMenuRightClickView;

  /**
   * Binds against the activity window's whole view tree.
   */
  public NearbyPpActivity_ViewBinding(NearbyPpActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing from source or the view has another class, naming the
   * field in its message; fields bound before the failing one keep their values.
   */
  public NearbyPpActivity_ViewBinding(final NearbyPpActivity target, View source) {
    // Remembered so unbind clears exactly this activity's fields.
    this.target = target;

    // Holds each clickable view while it is cast into its field and stored for unbind.
    View view;
    // Clickable views are found untyped, then cast, because the untyped View is also kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener ignores more clicks on any debounced view until the main thread has
    // run again, so one fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title bar has no click handler and is just found and cast.
    target.customerTitle = Utils.findRequiredViewAsType(source, R.id.customer_title, "field 'customerTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_location, "field 'btnLocation' and method 'onViewClicked'");
    target.btnLocation = Utils.castView(view, R.id.btn_location, "field 'btnLocation'", Button.class);
    btnLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views like this one get no listener.
    target.tvNearbyInfo = Utils.findRequiredViewAsType(source, R.id.tv_nearby_info, "field 'tvNearbyInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_nearby_result, "field 'llNearbyResult' and method 'onViewClicked'");
    target.llNearbyResult = Utils.castView(view, R.id.ll_nearby_result, "field 'llNearbyResult'", LinearLayout.class);
    llNearbyResultClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The map and the search icon are bound for display only.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.nearbyNsMapSearchIm = Utils.findRequiredViewAsType(source, R.id.nearby_ns_map_search_im, "field 'nearbyNsMapSearchIm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two find buttons follow the same find, cast, remember, listen steps as the back arrow.
    view = Utils.findRequiredView(source, R.id.tv_find_goods, "field 'tvFindGoods' and method 'onViewClicked'");
    target.tvFindGoods = Utils.castView(view, R.id.tv_find_goods, "field 'tvFindGoods'", TextView.class);
    tvFindGoodsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_persons, "field 'tvFindPersons' and method 'onViewClicked'");
    target.tvFindPersons = Utils.castView(view, R.id.tv_find_persons, "field 'tvFindPersons'", TextView.class);
    tvFindPersonsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvResultTag = Utils.findRequiredViewAsType(source, R.id.tv_result_tag, "field 'tvResultTag'", TextView.class);
    // Role selector and area picker are click targets too; their listeners are created exactly as
    // above.
    view = Utils.findRequiredView(source, R.id.tv_select_role, "field 'tvSelectRole' and method 'onViewClicked'");
    target.tvSelectRole = Utils.castView(view, R.id.tv_select_role, "field 'tvSelectRole'", TextView.class);
    tvSelectRoleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both banners are MZBannerView and bound without listeners.
    target.rvPersons = Utils.findRequiredViewAsType(source, R.id.rv_persons, "field 'rvPersons'", MZBannerView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", MZBannerView.class);
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    tvAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The search text view itself gets no listener; llSearch above is the clickable one.
    target.searchInputContentView = Utils.findRequiredViewAsType(source, R.id.search_input_content_view, "field 'searchInputContentView'", TextView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.contentRelativeLayout = Utils.findRequiredViewAsType(source, R.id.content_RelativeLayout, "field 'contentRelativeLayout'", RelativeLayout.class);
    // Unlike the drawer and content container above, the menu panel is clickable, so taps on its
    // background also reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.layout_menu_right, "field 'layoutMenuRight' and method 'onViewClicked'");
    target.layoutMenuRight = Utils.castView(view, R.id.layout_menu_right, "field 'layoutMenuRight'", RelativeLayout.class);
    layoutMenuRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.identityRecycle = Utils.findRequiredViewAsType(source, R.id.identity_recycle, "field 'identityRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Local copy lets this.target be nulled first and still be used for the clearing below.
    NearbyPpActivity target = this.target;
    // A second unbind finds target null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so even a failure below leaves the binding marked as cleared.
    this.target = null;

    // Clearing every field leaves the activity with no views of this layout.
    target.ivBack = null;
    target.customerTitle = null;
    target.btnLocation = null;
    target.tvNearbyInfo = null;
    target.llNearbyResult = null;
    target.mMapView = null;
    target.nearbyNsMapSearchIm = null;
    target.llSearch = null;
    target.tvFindGoods = null;
    target.tvFindPersons = null;
    target.llTop = null;
    target.tvResultTag = null;
    target.tvSelectRole = null;
    target.rvPersons = null;
    target.rvGoods = null;
    target.tvArea = null;
    target.searchInputContentView = null;
    target.drawerLayout = null;
    target.contentRelativeLayout = null;
    target.layoutMenuRight = null;
    target.identityRecycle = null;

    // Each listener still holds the activity through the captured target, so it is removed before
    // the view reference is dropped.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    btnLocationClickView.setOnClickListener(null);
    btnLocationClickView = null;
    llNearbyResultClickView.setOnClickListener(null);
    llNearbyResultClickView = null;
    llSearchClickView.setOnClickListener(null);
    llSearchClickView = null;
    tvFindGoodsClickView.setOnClickListener(null);
    tvFindGoodsClickView = null;
    tvFindPersonsClickView.setOnClickListener(null);
    tvFindPersonsClickView = null;
    tvSelectRoleClickView.setOnClickListener(null);
    tvSelectRoleClickView = null;
    tvAreaClickView.setOnClickListener(null);
    tvAreaClickView = null;
    // Detached like the rest, since the menu panel is a click target here.
    layoutMenuRightClickView.setOnClickListener(null);
    // Afterward the binding keeps no view and no activity.
    layoutMenuRightClickView = null;
  }
}
