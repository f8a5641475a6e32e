/*
 * Attaches views from a layout tree to the fields of a NearbyStoreActivity and sends clicks on
 * five of them to the activity's one onViewClicked method. The constructor looks up each view by
 * resource id, checks its type where a specific widget type is needed, and installs debouncing
 * click listeners. unbind undoes this by clearing the activity's fields and removing the
 * listeners. Each binding is meant to be unbound once; a second unbind throws.
 */
package city.village.admin.cityvillage.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class NearbyStoreActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which is how unbind detects that it has
   * already run.
   */
  private NearbyStoreActivity target;

  /**
   * Each view that has a listener is kept here so unbind can remove its listener after the
   * activity's own fields are already null.
   */
  private View imgBackClickView;
  private View locationFiltrateClickView;
  private View distanceFiltrateClickView;
  private View sortFiltrateClickView;
  private View frameClickView;

  @UiThread
  public NearbyStoreActivity_ViewBinding(NearbyStoreActivity activity) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // required lookups below fail.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public NearbyStoreActivity_ViewBinding(final NearbyStoreActivity target, View source) {
    this.target = target;

    // A reused local for the five views that need both a field assignment and a click listener.
    View view;
    // findRequiredView fails with an exception if the id is missing from the tree; the quoted text
    // names the field in that error.
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    view = Utils.findRequiredView(source, R.id.mImgBack, "field 'mImgBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws, quoting the field name, if the
    // type does not match.
    target.mImgBack = Utils.castView(view, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
    imgBackClickView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five listeners call the same method, so the activity has to tell the views apart by
        // clickedView's id.
        target.onViewClicked(clickedView);
      }
    });
    target.mEditSearchKey = Utils.findRequiredViewAsType(source, R.id.mEditSearchKey, "field 'mEditSearchKey'", EditText.class);
    target.mRelaSearchLayout = Utils.findRequiredViewAsType(source, R.id.mRelaSearchLayout, "field 'mRelaSearchLayout'", RelativeLayout.class);
    target.mTvAddressArea = Utils.findRequiredViewAsType(source, R.id.mTvAddressArea, "field 'mTvAddressArea'", TextView.class);
    target.mImgLocationArrows = Utils.findRequiredViewAsType(source, R.id.mImgLocationArrows, "field 'mImgLocationArrows'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mRelaLocationFiltrate, "field 'mRelaLocationFiltrate' and method 'onViewClicked'");
    target.mRelaLocationFiltrate = Utils.castView(view, R.id.mRelaLocationFiltrate, "field 'mRelaLocationFiltrate'", RelativeLayout.class);
    locationFiltrateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.mTvDistance, "field 'mTvDistance'", TextView.class);
    target.mImgDistanceArrows = Utils.findRequiredViewAsType(source, R.id.mImgDistanceArrows, "field 'mImgDistanceArrows'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mRelaDistanceFiltrate, "field 'mRelaDistanceFiltrate' and method 'onViewClicked'");
    target.mRelaDistanceFiltrate = Utils.castView(view, R.id.mRelaDistanceFiltrate, "field 'mRelaDistanceFiltrate'", RelativeLayout.class);
    distanceFiltrateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvSort = Utils.findRequiredViewAsType(source, R.id.mTvSort, "field 'mTvSort'", TextView.class);
    target.mImgSortArrows = Utils.findRequiredViewAsType(source, R.id.mImgSortArrows, "field 'mImgSortArrows'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mRelaSortFiltrate, "field 'mRelaSortFiltrate' and method 'onViewClicked'");
    target.mRelaSortFiltrate = Utils.castView(view, R.id.mRelaSortFiltrate, "field 'mRelaSortFiltrate'", RelativeLayout.class);
    sortFiltrateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRelaFiltrate = Utils.findRequiredViewAsType(source, R.id.mRelaFiltrate, "field 'mRelaFiltrate'", LinearLayout.class);
    target.mLvStore = Utils.findRequiredViewAsType(source, R.id.mLvStore, "field 'mLvStore'", ListView.class);
    // The "and method" text in this error message marks mViewFrame as needed for both a field and
    // the click handler.
    view = Utils.findRequiredView(source, R.id.mViewFrame, "field 'mViewFrame' and method 'onViewClicked'");
    // mViewFrame is typed as a plain View, so no cast is needed here.
    target.mViewFrame = view;
    frameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRefreshTopPull = Utils.findRequiredViewAsType(source, R.id.mRefreshTopPull, "field 'mRefreshTopPull'", SwipeRefreshLayout.class);
    target.mRelaNullData = Utils.findRequiredViewAsType(source, R.id.mRelaNullData, "field 'mRelaNullData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyStoreActivity target = this.target;
    // Prevents a double unbind, which would otherwise hit null click views further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a call that reenters unbind during cleanup fails the guard
    // above.
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so the view tree is not
    // kept alive through them.
    target.mViewStatus = null;
    target.mImgBack = null;
    target.mEditSearchKey = null;
    target.mRelaSearchLayout = null;
    target.mTvAddressArea = null;
    target.mImgLocationArrows = null;
    target.mRelaLocationFiltrate = null;
    target.mTvDistance = null;
    target.mImgDistanceArrows = null;
    target.mRelaDistanceFiltrate = null;
    target.mTvSort = null;
    target.mImgSortArrows = null;
    target.mRelaSortFiltrate = null;
    target.mRelaFiltrate = null;
    target.mLvStore = null;
    target.mViewFrame = null;
    target.mRefreshTopPull = null;
    target.mRelaNullData = null;

    // The saved references are used because the matching activity fields were set to null just
    // above.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    locationFiltrateClickView.setOnClickListener(null);
    locationFiltrateClickView = null;
    distanceFiltrateClickView.setOnClickListener(null);
    distanceFiltrateClickView = null;
    sortFiltrateClickView.setOnClickListener(null);
    sortFiltrateClickView = null;
    frameClickView.setOnClickListener(null);
    frameClickView = null;
  }
}
