/*
 * Connects the views of the shop screen's layout to fields of a ShopingActivity and routes clicks
 * on eight of those views to its click method. The constructor looks up each view by id in the
 * given root and casts it to the field's type. For each clickable view it installs a debounced
 * listener and keeps the view in a private field. unbind reverses this by nulling every field it
 * set on the activity and detaching those eight listeners, and it may run only once per binding.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.model.MyListView;
import city.village.admin.cityvillage.model.MyScrollView;
import city.village.admin.cityvillage.model.RoundImageView;

public class ShopingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private ShopingActivity target;

  /**
   * Each of these view fields holds a clicked view only so that unbind can remove the listener
   * installed on it; none is exposed to the activity.
   */
  private View shopBackspaceView;

  private View shopAttionView;

  private View tvNextPageView;

  private View shopTotalkView;

  private View shopTocallView;

  private View rlShopView;

  private View llSelectStartDateView;

  private View llSelectEndDateView;

  public ShopingActivity_ViewBinding(ShopingActivity target) {
    // Uses the window's decor view as the search root, so it must be called after the activity has
    // set its content view, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ShopingActivity_ViewBinding(final ShopingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the quoted text names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.shop_backspace, "field 'shopBackspace' and method 'click'");
    target.shopBackspace = Utils.castView(view, R.id.shop_backspace, "field 'shopBackspace'", ImageView.class);
    shopBackspaceView = view;
    // The debouncing listener drops rapid repeat clicks, then forwards the view to target.click,
    // which tells the source apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call; a view of another class
    // than the field's type makes the cast throw.
    target.shop_myscrollview = Utils.findRequiredViewAsType(source, R.id.shop_myscrollview, "field 'shop_myscrollview'", MyScrollView.class);
    view = Utils.findRequiredView(source, R.id.shop_attion, "field 'shop_attion' and method 'click'");
    target.shop_attion = Utils.castView(view, R.id.shop_attion, "field 'shop_attion'", ImageView.class);
    shopAttionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.shop_listview = Utils.findRequiredViewAsType(source, R.id.shop_listview, "field 'shop_listview'", MyListView.class);
    target.lvMoney = Utils.findRequiredViewAsType(source, R.id.lv_money, "field 'lvMoney'", MyListView.class);
    target.asdfasdfasdf11 = Utils.findRequiredViewAsType(source, R.id.asdfasdfasdf11, "field 'asdfasdfasdf11'", LinearLayout.class);
    target.shop_headimage = Utils.findRequiredViewAsType(source, R.id.shop_headimage, "field 'shop_headimage'", RoundImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ivShopLine = Utils.findRequiredViewAsType(source, R.id.iv_shop_line, "field 'ivShopLine'", ImageView.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.atv_content = Utils.findRequiredViewAsType(source, R.id.atv_content, "field 'atv_content'", AutoCompleteTextView.class);
    target.tvSelectStartDate = Utils.findRequiredViewAsType(source, R.id.tv_select_start_date, "field 'tvSelectStartDate'", TextView.class);
    target.tvSelectEndDate = Utils.findRequiredViewAsType(source, R.id.tv_select_end_date, "field 'tvSelectEndDate'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next_page, "field 'tvNextPage' and method 'click'");
    target.tvNextPage = Utils.castView(view, R.id.tv_next_page, "field 'tvNextPage'", TextView.class);
    tvNextPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The two contact views get a click listener but no field of their own; they are bound again
    // as members of list_rel below.
    view = Utils.findRequiredView(source, R.id.shop_totalk, "method 'click'");
    shopTotalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_tocall, "method 'click'");
    shopTocallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop, "method 'click'");
    rlShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_start_date, "method 'click'");
    llSelectStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_end_date, "method 'click'");
    llSelectEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Builds list_rel in the order written, so index 0 is shop_totalk, 1 shop_tocall, 2
    // shop_title_rel and 3 shop_imaesgs. Each lookup is required and throws on a missing view, so
    // no entry is filtered out and the list holds four views.
    target.list_rel = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.shop_totalk, "field 'list_rel'", RelativeLayout.class),Utils.findRequiredViewAsType(source, R.id.shop_tocall, "field 'list_rel'", RelativeLayout.class),Utils.findRequiredViewAsType(source, R.id.shop_title_rel, "field 'list_rel'", RelativeLayout.class),Utils.findRequiredViewAsType(source, R.id.shop_imaesgs, "field 'list_rel'", RelativeLayout.class));
    // list_text follows the same rule with three text views: 0 is shop_user_name, 1
    // shop_user_address, 2 shop_title_text.
    target.list_text = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.shop_user_name, "field 'list_text'", TextView.class),Utils.findRequiredViewAsType(source, R.id.shop_user_address, "field 'list_text'", TextView.class),Utils.findRequiredViewAsType(source, R.id.shop_title_text, "field 'list_text'", TextView.class));
  }

  @Override
  public void unbind() {
    ShopingActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity holds no views from the layout, and any code reading these
    // fields after unbind sees null.
    target.shopBackspace = null;
    target.shop_myscrollview = null;
    target.shop_attion = null;
    target.shop_listview = null;
    target.lvMoney = null;
    target.asdfasdfasdf11 = null;
    target.shop_headimage = null;
    target.rvList = null;
    target.ivShopLine = null;
    target.llSelect = null;
    target.atv_content = null;
    target.tvSelectStartDate = null;
    target.tvSelectEndDate = null;
    target.tvTotalMoney = null;
    target.tvNextPage = null;
    target.list_rel = null;
    target.list_text = null;

    // Listeners are removed as well, since each anonymous listener refers to the activity through
    // target.
    shopBackspaceView.setOnClickListener(null);
    shopBackspaceView = null;
    shopAttionView.setOnClickListener(null);
    shopAttionView = null;
    tvNextPageView.setOnClickListener(null);
    tvNextPageView = null;
    shopTotalkView.setOnClickListener(null);
    shopTotalkView = null;
    shopTocallView.setOnClickListener(null);
    shopTocallView = null;
    rlShopView.setOnClickListener(null);
    rlShopView = null;
    llSelectStartDateView.setOnClickListener(null);
    llSelectStartDateView = null;
    llSelectEndDateView.setOnClickListener(null);
    llSelectEndDateView = null;
  }
}
