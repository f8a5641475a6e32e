/*
 * Wires NewTodayActivity's views and clicks. The constructor looks up each view by id, stores it
 * in the activity's fields, and routes clicks on the back icon and the three tab rows to
 * onViewClicked. unbind reverses this by nulling those fields and removing the listeners, and it
 * may run only once.
 */
package city.village.admin.cityvillage.ui_cheng.newVersion;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class NewTodayActivity_ViewBinding implements Unbinder {
  private NewTodayActivity target;

  private View llDoneView;
  private View llNotView;
  private View icBackView;
  private View llAllView;

  public NewTodayActivity_ViewBinding(NewTodayActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // view are found.
    this(target, target.getWindow().getDecorView());
  }

  public NewTodayActivity_ViewBinding(final NewTodayActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent or the view has another type, so a layout
    // that drops or retypes one of these ids fails here at bind time rather than later.
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.llLineAll = Utils.findRequiredViewAsType(source, R.id.ll_line_all, "field 'llLineAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_done, "field 'llDone' and method 'onViewClicked'");
    target.llDone = Utils.castView(view, R.id.ll_done, "field 'llDone'", LinearLayout.class);
    // Held only so unbind can detach the listener; ic_back and ll_all have no activity field but
    // are kept the same way.
    llDoneView = view;
    // The listener passes the clicked view itself, so onViewClicked tells the tabs apart by
    // view.getId(). The debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tvDone'", TextView.class);
    target.llLineDone = Utils.findRequiredViewAsType(source, R.id.ll_line_done, "field 'llLineDone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_not, "field 'llNot' and method 'onViewClicked'");
    target.llNot = Utils.castView(view, R.id.ll_not, "field 'llNot'", LinearLayout.class);
    llNotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNot = Utils.findRequiredViewAsType(source, R.id.tv_not, "field 'tvNot'", TextView.class);
    target.llLineNot = Utils.findRequiredViewAsType(source, R.id.ll_line_not, "field 'llLineNot'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onViewClicked'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'onViewClicked'");
    llAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewTodayActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAll = null;
    target.llLineAll = null;
    target.llDone = null;
    target.tvDone = null;
    target.llLineDone = null;
    target.llNot = null;
    target.tvNot = null;
    target.llLineNot = null;
    target.viewpager = null;

    // Each anonymous listener captures the activity, so removing it leaves these views holding no
    // reference to the unbound activity.
    llDoneView.setOnClickListener(null);
    llDoneView = null;
    llNotView.setOnClickListener(null);
    llNotView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
    llAllView.setOnClickListener(null);
    llAllView = null;
  }
}
