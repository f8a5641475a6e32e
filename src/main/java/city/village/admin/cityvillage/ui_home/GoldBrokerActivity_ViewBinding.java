/*
 * Binds GoldBrokerActivity's views to its fields and sends clicks on tv_area and back to its click
 * method. unbind clears those fields and removes both listeners, and it may run only once.
 */
package city.village.admin.cityvillage.ui_home;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.model.RefreshLayout;

public class GoldBrokerActivity_ViewBinding implements Unbinder {
  private GoldBrokerActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View tvAreaView;
  private View backView;

  public GoldBrokerActivity_ViewBinding(GoldBrokerActivity target) {
    // Searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GoldBrokerActivity_ViewBinding(final GoldBrokerActivity target, View source) {
    this.target = target;

    View view;
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    // tv_area is looked up once and serves both as a field, cast to TextView, and as a click
    // target; castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'click'");
    target.tv_area = Utils.castView(view, R.id.tv_area, "field 'tv_area'", TextView.class);
    tvAreaView = view;
    // Debounced listeners forward to click(View), which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rlPrice = Utils.findRequiredViewAsType(source, R.id.rl_price_list, "field 'rlPrice'", RelativeLayout.class);
    target.news_refsh = Utils.findRequiredViewAsType(source, R.id.news_refsh, "field 'news_refsh'", RefreshLayout.class);
    target.news_listview = Utils.findRequiredViewAsType(source, R.id.news_listview, "field 'news_listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoldBrokerActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.tv_area = null;
    target.rlPrice = null;
    target.news_refsh = null;
    target.news_listview = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
