/*
 * Connects NearbyHomeActivity to its layout by finding each of 25 fields by id under a root view
 * and casting it to the declared type. Eleven of those views also get a tap listener that calls
 * the activity's single onViewClicked, which tells them apart by view id. The click views are kept
 * in fields of their own, so unbind can remove their listeners after nulling every activity field.
 * Construction binds everything at once, and unbind may run only once afterwards.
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

public class NearbyHomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; null after unbind, which makes a second unbind throw.
   */
  private NearbyHomeActivity target;

  /**
   * One field per clickable view, held only so that unbind can detach its listener.
   */
  private View backClickView;
  private View customerTitleClickView;
  private View areaClickView;
  private View searchClickView;
  private View nearbyResultClickView;
  private View locationClickView;
  private View findGoodsClickView;
  private View findPersonsClickView;
  private View findEconomicClickView;
  private View selectRoleClickView;
  private View personClickView;

  public NearbyHomeActivity_ViewBinding(NearbyHomeActivity target) {
    // Without an explicit root, ids are searched from the window's decor view, so the activity's
    // content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public NearbyHomeActivity_ViewBinding(final NearbyHomeActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if iv_back is absent, and the error message uses the description
    // string.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backClickView = view;
    // Debounced: rapid repeat taps are filtered before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The whole customer_title RelativeLayout takes taps, not only a child of it.
    view = Utils.findRequiredView(source, R.id.customer_title, "field 'customerTitle' and method 'onViewClicked'");
    target.customerTitle = Utils.castView(view, R.id.customer_title, "field 'customerTitle'", RelativeLayout.class);
    customerTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvArea shows text and also acts as a button sent to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    areaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The search icon and its text are bound for display only; taps on the search row go through
    // llSearch.
    target.nearbyNsMapSearchIm = Utils.findRequiredViewAsType(source, R.id.nearby_ns_map_search_im, "field 'nearbyNsMapSearchIm'", ImageView.class);
    target.searchInputContentView = Utils.findRequiredViewAsType(source, R.id.search_input_content_view, "field 'searchInputContentView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llTop and tvNearbyInfo get no listeners and are bound only for the activity to read or
    // change.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvNearbyInfo = Utils.findRequiredViewAsType(source, R.id.tv_nearby_info, "field 'tvNearbyInfo'", TextView.class);
    // The result row is clickable as a whole LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_nearby_result, "field 'llNearbyResult' and method 'onViewClicked'");
    target.llNearbyResult = Utils.castView(view, R.id.ll_nearby_result, "field 'llNearbyResult'", LinearLayout.class);
    nearbyResultClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Cast to Button, so a view of any other type at this id would make the cast throw.
    view = Utils.findRequiredView(source, R.id.btn_location, "field 'btnLocation' and method 'onViewClicked'");
    target.btnLocation = Utils.castView(view, R.id.btn_location, "field 'btnLocation'", Button.class);
    locationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rvPersons is an MZBannerView; the cast requires the layout view at rv_persons to be that
    // type.
    target.rvPersons = Utils.findRequiredViewAsType(source, R.id.rv_persons, "field 'rvPersons'", MZBannerView.class);
    // The three find views each get a listener of their own, and onViewClicked tells them apart by
    // id.
    view = Utils.findRequiredView(source, R.id.tv_find_goods, "field 'tvFindGoods' and method 'onViewClicked'");
    target.tvFindGoods = Utils.castView(view, R.id.tv_find_goods, "field 'tvFindGoods'", TextView.class);
    findGoodsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_persons, "field 'tvFindPersons' and method 'onViewClicked'");
    target.tvFindPersons = Utils.castView(view, R.id.tv_find_persons, "field 'tvFindPersons'", TextView.class);
    findPersonsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_economic_man, "field 'tvFindEconomicMan' and method 'onViewClicked'");
    target.tvFindEconomicMan = Utils.castView(view, R.id.tv_find_economic_man, "field 'tvFindEconomicMan'", TextView.class);
    findEconomicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The role selector is bound as a clickable TextView like the find views above.
    view = Utils.findRequiredView(source, R.id.tv_select_role, "field 'tvSelectRole' and method 'onViewClicked'");
    target.tvSelectRole = Utils.castView(view, R.id.tv_select_role, "field 'tvSelectRole'", TextView.class);
    selectRoleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The content area, the identity list, the right-hand menu and the drawer are bound without
    // click handling.
    target.contentRelativeLayout = Utils.findRequiredViewAsType(source, R.id.content_RelativeLayout, "field 'contentRelativeLayout'", RelativeLayout.class);
    target.identityRecycle = Utils.findRequiredViewAsType(source, R.id.identity_recycle, "field 'identityRecycle'", RecyclerView.class);
    target.layoutMenuRight = Utils.findRequiredViewAsType(source, R.id.layout_menu_right, "field 'layoutMenuRight'", RelativeLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // The map view is bound like any other view, and this class makes no lifecycle calls on it.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", MZBannerView.class);
    // rvGold is bound from the rv_persons_2 id, so the field name and the id differ.
    target.rvGold = Utils.findRequiredViewAsType(source, R.id.rv_persons_2, "field 'rvGold'", MZBannerView.class);
    target.tvResultTag = Utils.findRequiredViewAsType(source, R.id.tv_result_tag, "field 'tvResultTag'", TextView.class);
    target.tvPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_person_num, "field 'tvPersonNum'", TextView.class);
    // llPerson is the last of the eleven click bindings; it shares onViewClicked with the rest.
    view = Utils.findRequiredView(source, R.id.ll_person, "field 'llPerson' and method 'onViewClicked'");
    target.llPerson = Utils.castView(view, R.id.ll_person, "field 'llPerson'", LinearLayout.class);
    personClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NearbyHomeActivity target = this.target;
    // Reading target into a local before nulling the field lets the rest of unbind clear the
    // activity's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block any activity code that touches these fields sees null.
    target.ivBack = null;
    target.customerTitle = null;
    target.tvArea = null;
    target.nearbyNsMapSearchIm = null;
    target.searchInputContentView = null;
    target.llSearch = null;
    target.llTop = null;
    target.tvNearbyInfo = null;
    target.llNearbyResult = null;
    target.btnLocation = null;
    target.rvPersons = null;
    target.tvFindGoods = null;
    target.tvFindPersons = null;
    target.tvFindEconomicMan = null;
    target.tvSelectRole = null;
    target.contentRelativeLayout = null;
    target.identityRecycle = null;
    target.layoutMenuRight = null;
    target.drawerLayout = null;
    target.mMapView = null;
    target.rvGoods = null;
    target.rvGold = null;
    target.tvResultTag = null;
    target.tvPersonNum = null;
    target.llPerson = null;

    // Listener removal mirrors the eleven setOnClickListener calls in the constructor, and each
    // click-view field is then cleared.
    backClickView.setOnClickListener(null);
    backClickView = null;
    customerTitleClickView.setOnClickListener(null);
    customerTitleClickView = null;
    areaClickView.setOnClickListener(null);
    areaClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    nearbyResultClickView.setOnClickListener(null);
    nearbyResultClickView = null;
    locationClickView.setOnClickListener(null);
    locationClickView = null;
    findGoodsClickView.setOnClickListener(null);
    findGoodsClickView = null;
    findPersonsClickView.setOnClickListener(null);
    findPersonsClickView = null;
    findEconomicClickView.setOnClickListener(null);
    findEconomicClickView = null;
    selectRoleClickView.setOnClickListener(null);
    selectRoleClickView = null;
    personClickView.setOnClickListener(null);
    personClickView = null;
  }
}
