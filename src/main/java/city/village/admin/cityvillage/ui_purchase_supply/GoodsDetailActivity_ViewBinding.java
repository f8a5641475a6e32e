/*
 * Connects the goods-detail activity's fields to views in its layout and sends taps on six views
 * to the activity's click_rel method. Either constructor runs all lookups at once, and any missing
 * or wrongly typed view throws an exception straight away. View references stay on the activity
 * until unbind clears them. unbind also detaches every click listener and can run only once per
 * binding. The two lists are filled in a fixed order, so the activity reads each list entry by its
 * position.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.model.MyGridView;
import city.village.admin.cityvillage.model.MyScrollView;
import city.village.admin.cityvillage.model.RoundImageView;

/**
 * Holds the bound activity plus every view that received a click listener, so that unbind can undo
 * exactly what the constructor set up.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and unbind uses it to detect a second call.
   */
  private GoodsDetailActivity target;

  /**
   * Kept separately from the activity's field because unbind must reach this view to remove its
   * listener after the activity's field has been cleared.
   */
  private View viewClickGoodsPercener;

  /**
   * The back view is never stored on the activity, so this field is the only reference unbind can
   * use to detach its listener.
   */
  private View viewGoodsDetailsBackspace;

  private View viewGdBuyNow;

  private View viewGdGotobus;

  private View viewGdTotalk;

  private View viewGdTocall;

  /**
   * Searches from the window's decor view, so it must be called after the activity has set its
   * content view; otherwise the first lookup throws.
   */
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Finds each view under source by id and assigns it to a field of target. A missing id or wrong
   * class throws IllegalStateException naming the field or method in the quoted text.
   */
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvBrowseNum = Utils.findRequiredViewAsType(source, R.id.mTvBrowseNum, "field 'mTvBrowseNum'", TextView.class);
    target.goods_details_scroll = Utils.findRequiredViewAsType(source, R.id.goods_details_scroll, "field 'goods_details_scroll'", MyScrollView.class);
    target.app_ratingbar = Utils.findRequiredViewAsType(source, R.id.app_ratingbar, "field 'app_ratingbar'", RatingBar.class);
    target.gd_form_gridview = Utils.findRequiredViewAsType(source, R.id.gd_form_gridview, "field 'gd_form_gridview'", MyGridView.class);
    // This view is both stored on the activity as a RelativeLayout and made clickable, so the
    // message mentions both uses.
    view = Utils.findRequiredView(source, R.id.click_goods_percener, "field 'click_goods_percener' and method 'click_rel'");
    target.click_goods_percener = Utils.castView(view, R.id.click_goods_percener, "field 'click_goods_percener'", RelativeLayout.class);
    viewClickGoodsPercener = view;
    // ButterKnife's debouncing listeners share one static enabled flag. A second tap on any bound
    // view is dropped until the first tap's re-enable post has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click_rel(clickedView);
      }
    });
    target.gd_headimage = Utils.findRequiredViewAsType(source, R.id.gd_headimage, "field 'gd_headimage'", RoundImageView.class);
    target.gd_viewpager = Utils.findRequiredViewAsType(source, R.id.gd_viewpager, "field 'gd_viewpager'", ViewPager.class);
    target.gd_lines = Utils.findRequiredViewAsType(source, R.id.gd_lines, "field 'gd_lines'", LinearLayout.class);
    target.gd_lin_2 = Utils.findRequiredViewAsType(source, R.id.gd_lin_2, "field 'gd_lin_2'", RelativeLayout.class);
    // Only click handling is bound here, and click_rel receives the tapped view so it can tell the
    // six sources apart by id.
    view = Utils.findRequiredView(source, R.id.goods_details_backspace, "method 'click_rel'");
    viewGoodsDetailsBackspace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click_rel(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.gd_buy_now, "method 'click_rel'");
    viewGdBuyNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click_rel(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.gd_gotobus, "method 'click_rel'");
    viewGdGotobus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click_rel(clickedView);
      }
    });
    // The same gd_totalk view is cast to ImageView again for list_image further down, so it must
    // be an ImageView in the layout or that later cast throws.
    view = Utils.findRequiredView(source, R.id.gd_totalk, "method 'click_rel'");
    viewGdTotalk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click_rel(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.gd_tocall, "method 'click_rel'");
    viewGdTocall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click_rel(clickedView);
      }
    });
    // Entry order sets the indexes: index 0 is gd_product_name, index 2 is gd_product_price and
    // index 11 is gd_user_norms. Because required lookups never return null, the null filter
    // removes nothing and the list always has 12 entries.
    target.list_text = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.gd_product_name, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.gd_product_weight, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.gd_product_price, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.gd_product_linkss, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.gd_product_address, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.gd_product_distence, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.gd_user_name, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.gd_user_num, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.gd_txt, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.gd_content_, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.gd_product_price22, "field 'list_text'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.gd_user_norms, "field 'list_text'", TextView.class));
    // Holds three entries: index 0 is gd_tag_shiming, and indexes 1 and 2 are the same views that
    // also have click listeners above.
    target.list_image = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.gd_tag_shiming, "field 'list_image'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.gd_totalk, "field 'list_image'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.gd_tocall, "field 'list_image'", ImageView.class));
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second unbind fails here instead of dereferencing view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the guard above even if the steps below throw.
    this.target = null;

    // Nulling these lets the views be released while the activity object is still alive.
    target.mTvBrowseNum = null;
    target.goods_details_scroll = null;
    target.app_ratingbar = null;
    target.gd_form_gridview = null;
    target.click_goods_percener = null;
    target.gd_headimage = null;
    target.gd_viewpager = null;
    target.gd_lines = null;
    target.gd_lin_2 = null;
    target.list_text = null;
    target.list_image = null;

    // Each anonymous listener holds the activity through target, so removing the listeners breaks
    // that reference from the view tree back to the activity.
    viewClickGoodsPercener.setOnClickListener(null);
    viewClickGoodsPercener = null;
    viewGoodsDetailsBackspace.setOnClickListener(null);
    viewGoodsDetailsBackspace = null;
    viewGdBuyNow.setOnClickListener(null);
    viewGdBuyNow = null;
    viewGdGotobus.setOnClickListener(null);
    viewGdGotobus = null;
    viewGdTotalk.setOnClickListener(null);
    viewGdTotalk = null;
    viewGdTocall.setOnClickListener(null);
    viewGdTocall = null;
  }
}
