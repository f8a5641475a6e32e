/*
 * Connects OrderDetailActivity to its layout. The constructor finds each required view in the
 * given root, attaches debounced click listeners that all forward to target.click, and fills the
 * three view lists in the same order as the activity's @BindViews ids. unbind reverses this once:
 * it detaches the listeners and nulls both the lists and the held views, so neither the activity
 * nor the views stay reachable from here.
 */
package city.village.admin.cityvillage.ui_market_tools;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private OrderDetailActivity target;

  /**
   * Each clickable view is kept only so unbind can remove its listener.
   */
  private View sodetialBackspaceView;

  private View totalkView;

  private View tocallView;

  private View quxiaodindanView;

  private View suresoView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set, as
   * onCreate does before binding.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing view throws with the given description instead of yielding null; all five clicks
    // share one handler that switches on the view id.
    view = Utils.findRequiredView(source, R.id.sodetial_backspace, "method 'click'");
    sodetialBackspaceView = view;
    // The debouncing listener ignores further clicks until it re-enables itself after the current
    // one, so a quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.so_detial_totalk, "method 'click'");
    totalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.so_detial_tocall, "method 'click'");
    tocallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.so_detial_quxiaodindan, "method 'click'");
    quxiaodindanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.so_detial_sureso, "method 'click'");
    suresoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // The order must match the activity's use of indexes: position 13 is the state label, and 14
    // and 15 are the two action-button labels.
    target.list_text = Utils.listFilteringNull(
        Utils.<TextView>findRequiredViewAsType(source, R.id.sodetial_name, "field 'list_text'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.sodetial_phone, "field 'list_text'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.sodetial_address, "field 'list_text'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.so_detial_title, "field 'list_text'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.so_detial_norms, "field 'list_text'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.so_detial_num, "field 'list_text'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.so_detial_price, "field 'list_text'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.so_detial_price2, "field 'list_text'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.so_detial_name2, "field 'list_text'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.so_detial_addmsg, "field 'list_text'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.so_detial_address2, "field 'list_text'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.so_detial_msgq, "field 'list_text'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.so_detial_times2, "field 'list_text'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.sodetial_text_state, "field 'list_text'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.so_detial_quxiaodindan_text, "field 'list_text'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.so_detial_sureso_text, "field 'list_text'", TextView.class));
    // The chat and call views appear here as ImageViews and above as click targets; the same
    // objects fill both roles, so those layout ids must be ImageViews.
    target.lsit_img = Utils.listFilteringNull(
        Utils.<ImageView>findRequiredViewAsType(source, R.id.so_detial_imageview, "field 'lsit_img'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.so_detial_totalk, "field 'lsit_img'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.so_detial_tocall, "field 'lsit_img'", ImageView.class));
    // The two action buttons are likewise both click targets and list entries, so their layout ids
    // must be RelativeLayouts.
    target.list_rel = Utils.listFilteringNull(
        Utils.<RelativeLayout>findRequiredViewAsType(source, R.id.so_detial_quxiaodindan, "field 'list_rel'", RelativeLayout.class), 
        Utils.<RelativeLayout>findRequiredViewAsType(source, R.id.so_detial_sureso, "field 'list_rel'", RelativeLayout.class));
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind fails fast instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The lists are nulled before the listeners are removed, so the activity no longer holds these
    // views.
    target.list_text = null;
    target.lsit_img = null;
    target.list_rel = null;

    sodetialBackspaceView.setOnClickListener(null);
    sodetialBackspaceView = null;
    totalkView.setOnClickListener(null);
    totalkView = null;
    tocallView.setOnClickListener(null);
    tocallView = null;
    quxiaodindanView.setOnClickListener(null);
    quxiaodindanView = null;
    suresoView.setOnClickListener(null);
    suresoView = null;
  }
}
