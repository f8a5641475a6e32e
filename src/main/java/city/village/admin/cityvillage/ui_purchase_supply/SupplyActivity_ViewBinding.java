/*
 * Binds the supply list screen's views to SupplyActivity: a status bar placeholder, a swipe
 * refresh layout, a title, a list view, single images, and three ordered lists of text, image and
 * layout views. All seven clickable views route to the same click_(View) handler, which receives
 * the clicked view so it can branch on its id. Each clickable view is also held in a private field
 * so unbind can detach its listener after nulling the activity's fields. Four of those clickable
 * layouts are also the members of list_rel, so the same view objects are reachable in two places.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

/**
 * Public supply page  viewBinding
 */


public class SupplyActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; nulled by unbind so a second unbind is rejected.
   */
  private SupplyActivity target;

  private View viewSearch;

  private View viewSupplyLocal;

  private View viewSupplyClass1;

  private View viewSupplyPublic;

  private View viewSupplyProduct;

  private View viewSupplySort;

  private View viewSupplyBackspace;

  public SupplyActivity_ViewBinding(SupplyActivity target) {
    // Looks views up from the window's decor view, so every id must be present in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public SupplyActivity_ViewBinding(final SupplyActivity target, View source) {
    this.target = target;

    View view;
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.supplyRefresh = Utils.findRequiredViewAsType(source, R.id.supply_refresh, "field 'supplyRefresh'", SwipeRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The id mImgSearch is stored in the field supply_search; the id and field names differ, so a
    // search for one will not find the other.
    view = Utils.findRequiredView(source, R.id.mImgSearch, "field 'supply_search' and method 'click_'");
    target.supply_search = Utils.castView(view, R.id.mImgSearch, "field 'supply_search'", ImageView.class);
    viewSearch = view;
    // The clicked view is passed through so the shared click_ handler can tell the seven sources
    // apart by id; the debouncing listener drops a quick second tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_(v);
      }
    });
    target.suply_lines1 = Utils.findRequiredViewAsType(source, R.id.suply_lines1, "field 'suply_lines1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.supply_public, "field 'supply_public' and method 'click_'");
    target.supply_public = Utils.castView(view, R.id.supply_public, "field 'supply_public'", ImageView.class);
    viewSupplyPublic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_(v);
      }
    });
    target.supply_lv = Utils.findRequiredViewAsType(source, R.id.supply_lv, "field 'supply_lv'", ListView.class);
    // supply_local gets a listener here and is also the first member of list_rel below;
    // viewSupplyLocal keeps it so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.supply_local, "method 'click_'");
    viewSupplyLocal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.supply_product, "method 'click_'");
    viewSupplyProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.supply_class1, "method 'click_'");
    viewSupplyClass1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.supply_sort, "method 'click_'");
    viewSupplySort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.supply_backspace, "method 'click_'");
    viewSupplyBackspace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_(v);
      }
    });
    // The order is supplytextView1, 2, 5, 3, not numeric, so index 2 is supplytextView5 and index
    // 3 is supplytextView3. list_image uses the same 1, 2, 5, 3 pattern, so equal indexes in the
    // two lists refer to ids ending in the same digit.
    target.list_text = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.supplytextView1, "field 'list_text'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.supplytextView2, "field 'list_text'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.supplytextView5, "field 'list_text'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.supplytextView3, "field 'list_text'", TextView.class));
    // Five entries: the first four follow list_text's 1, 2, 5, 3 order, and index 4 is
    // supply_liness, which has no counterpart in list_text.
    target.list_image = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.supply_image1, "field 'list_image'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.supply_image2, "field 'list_image'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.supply_image5, "field 'list_image'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.supply_image3, "field 'list_image'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.supply_liness, "field 'list_image'", ImageView.class));
    // The same four layouts that received click listeners above, in the order local, product,
    // class1, sort.
    target.list_rel = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.supply_local, "field 'list_rel'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.supply_product, "field 'list_rel'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.supply_class1, "field 'list_rel'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.supply_sort, "field 'list_rel'", RelativeLayout.class));
  }

  @Override
  public void unbind() {
    SupplyActivity target = this.target;
    // Guards against a second unbind, since the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.supplyRefresh = null;
    target.tvTitle = null;
    target.supply_search = null;
    target.suply_lines1 = null;
    target.supply_public = null;
    target.supply_lv = null;
    target.list_text = null;
    target.list_image = null;
    target.list_rel = null;

    // The anonymous listeners capture the activity, so removing them keeps it from staying
    // reachable through these views.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewSupplyPublic.setOnClickListener(null);
    viewSupplyPublic = null;
    viewSupplyLocal.setOnClickListener(null);
    viewSupplyLocal = null;
    viewSupplyProduct.setOnClickListener(null);
    viewSupplyProduct = null;
    viewSupplyClass1.setOnClickListener(null);
    viewSupplyClass1 = null;
    viewSupplySort.setOnClickListener(null);
    viewSupplySort = null;
    viewSupplyBackspace.setOnClickListener(null);
    viewSupplyBackspace = null;
  }
}
