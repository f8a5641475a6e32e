/*
 * Binds MyPurchaseActivity's fields to the views in its layout and sends clicks from five views to
 * the activity's clicks method. The jinxingzhong_click and yijieshu_click views are both click
 * targets and members of list_img, so the same image views switch tabs and show which tab is
 * active. unbind clears all six bound fields and removes all five listeners, and throws if it is
 * called a second time.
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

public class MyPurchaseActivity_ViewBinding implements Unbinder {
  private MyPurchaseActivity target;

  /**
   * Keeps each clicked view so unbind can detach its listener. The next four fields do the same
   * for the other clickable views.
   */
  private View view2131298401;

  private View view2131298386;

  private View view2131297364;

  private View view2131299549;

  private View view2131298405;

  public MyPurchaseActivity_ViewBinding(MyPurchaseActivity target) {
    // Searches the window's decor view, so every id has to exist in the content view set by
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public MyPurchaseActivity_ViewBinding(final MyPurchaseActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when its id is missing from the layout and casts the view to the
    // requested type. A layout change that drops or retypes one of these views fails here at bind
    // time.
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.mypur_refresh, "field 'mRefreshView'", SwipeRefreshLayout.class);
    target.mRelaNullData = Utils.findRequiredViewAsType(source, R.id.mRelaNullData, "field 'mRelaNullData'", RelativeLayout.class);
    target.mypur_messag_num = Utils.findRequiredViewAsType(source, R.id.mypur_messag_num, "field 'mypur_messag_num'", TextView.class);
    target.mypur_list = Utils.findRequiredViewAsType(source, R.id.mypur_list, "field 'mypur_list'", ListView.class);
    // Bound as a plain View because it is only used as the status bar placeholder passed to
    // ImmersionBar.
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    view = Utils.findRequiredView(source, R.id.mypur_backspace, "method 'clicks'");
    view2131298401 = view;
    // Filters rapid repeated clicks before calling clicks, so a double tap does not finish the
    // activity or start a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_pur_indent, "method 'clicks'");
    view2131298386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    // This is also list_img.get(0), so a tap switches to the first tab and the same view's image
    // shows it as selected.
    view = Utils.findRequiredView(source, R.id.jinxingzhong_click, "method 'clicks'");
    view2131297364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yijieshu_click, "method 'clicks'");
    view2131299549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myputteresl, "method 'clicks'");
    view2131298405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    // The list keeps argument order: index 0 is the first tab image and index 1 the second,
    // matching how purchaseIng and purchaseEnd swap their images.
    target.list_img = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.jinxingzhong_click, "field 'list_img'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.yijieshu_click, "field 'list_img'", ImageView.class));
  }

  @Override
  public void unbind() {
    MyPurchaseActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshView = null;
    target.mRelaNullData = null;
    target.mypur_messag_num = null;
    target.mypur_list = null;
    target.mViewStatus = null;
    target.list_img = null;

    // Removing each listener drops the anonymous listener, which holds a reference to the
    // activity.
    view2131298401.setOnClickListener(null);
    view2131298401 = null;
    view2131298386.setOnClickListener(null);
    view2131298386 = null;
    view2131297364.setOnClickListener(null);
    view2131297364 = null;
    view2131299549.setOnClickListener(null);
    view2131299549 = null;
    view2131298405.setOnClickListener(null);
    view2131298405 = null;
  }
}
