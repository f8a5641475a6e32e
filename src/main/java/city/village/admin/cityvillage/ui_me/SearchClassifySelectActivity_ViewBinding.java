/*
 * Links SearchClassifySelectActivity's mViewStatus field and its clicks method to views found
 * under a root view. The constructor fills the field and gives searchmain_tuichu,
 * searchmain_purchase and searchmain_supply each a debouncing listener that forwards to
 * target.clicks, keeping each view so it can be detached later. unbind clears the field, removes
 * all three listeners and throws if it is called a second time.
 */
package city.village.admin.cityvillage.ui_me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class SearchClassifySelectActivity_ViewBinding implements Unbinder {
  private SearchClassifySelectActivity target;

  private View view2131298919;

  private View view2131298917;

  private View view2131298918;

  public SearchClassifySelectActivity_ViewBinding(SearchClassifySelectActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole layout
    // set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public SearchClassifySelectActivity_ViewBinding(final SearchClassifySelectActivity target,
      View source) {
    this.target = target;

    View view;
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    view = Utils.findRequiredView(source, R.id.searchmain_tuichu, "method 'clicks'");
    view2131298919 = view;
    // All three listeners call the same clicks method, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchmain_purchase, "method 'clicks'");
    view2131298917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchmain_supply, "method 'clicks'");
    view2131298918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clicks(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchClassifySelectActivity target = this.target;
    // target is cleared below, so a repeated unbind stops here with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;

    // Detaching each listener keeps the views from calling clicks on a cleared target.
    view2131298919.setOnClickListener(null);
    view2131298919 = null;
    view2131298917.setOnClickListener(null);
    view2131298917 = null;
    view2131298918.setOnClickListener(null);
    view2131298918 = null;
  }
}
