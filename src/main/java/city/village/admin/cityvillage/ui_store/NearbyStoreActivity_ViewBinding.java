/*
 * Finds the nearby-store screen's views under a root view, stores each one in a field of the
 * target activity, and sends clicks on five of them to the activity's single onViewClicked method.
 * All lookups run once, in the constructor, and Utils throws there, naming the quoted field, if a
 * required id is missing or has the wrong type. The five clickable views are also kept in this
 * object's own fields so that unbind can detach their listeners. unbind clears the activity's
 * fields and those listeners, and it may run only once.
 */
package city.village.admin.cityvillage.ui_store;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

/**
 * 附近商家
 */
public class NearbyStoreActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null here means the bindings are already cleared, and unbind
   * checks for that.
   */
  private NearbyStoreActivity target;

  /**
   * The five click views are kept apart from the activity's fields because unbind nulls those
   * fields first and still needs these views to remove their listeners.
   */
  private View imgBackClickView;
  private View relaLocationFiltrateClickView;
  private View relaDistanceFiltrateClickView;
  private View relaSortFiltrateClickView;
  private View frameClickView;

  /**
   * Uses the window's decor view as the root, so the ids are searched across the whole window; the
   * content view must already be set, or the required lookups throw.
   */
  public NearbyStoreActivity_ViewBinding(NearbyStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NearbyStoreActivity_ViewBinding(NearbyStoreActivity target, View source) {
    this.target = target;

    // Bound as a plain View, so no type check is made.
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    View view;
    // findRequiredView and castView are used here instead of findRequiredViewAsType because the
    // uncast view is also needed for the listener and the click-view field.
    view = Utils.findRequiredView(source, R.id.mImgBack, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
    imgBackClickView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, so one tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same handler with the clicked view, so the activity must
        // tell them apart by that view's id.
        target.onViewClicked(p0);
      }
    });
    target.mEditSearchKey = Utils.findRequiredViewAsType(source, R.id.mEditSearchKey, "field 'mEditSearchKey'", EditText.class);
    target.mRelaSearchLayout = Utils.findRequiredViewAsType(source, R.id.mRelaSearchLayout, "field 'mRelaSearchLayout'", RelativeLayout.class);
    target.mTvAddressArea = Utils.findRequiredViewAsType(source, R.id.mTvAddressArea, "field 'mTvAddressArea'", TextView.class);
    target.mImgLocationArrows = Utils.findRequiredViewAsType(source, R.id.mImgLocationArrows, "field 'mImgLocationArrows'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mRelaLocationFiltrate, "field 'mRelaLocationFiltrate' and method 'onViewClicked'");
    target.mRelaLocationFiltrate = Utils.castView(view, R.id.mRelaLocationFiltrate, "field 'mRelaLocationFiltrate'", RelativeLayout.class);
    relaLocationFiltrateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.mTvDistance, "field 'mTvDistance'", TextView.class);
    target.mImgDistanceArrows = Utils.findRequiredViewAsType(source, R.id.mImgDistanceArrows, "field 'mImgDistanceArrows'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mRelaDistanceFiltrate, "field 'mRelaDistanceFiltrate' and method 'onViewClicked'");
    target.mRelaDistanceFiltrate = Utils.castView(view, R.id.mRelaDistanceFiltrate, "field 'mRelaDistanceFiltrate'", RelativeLayout.class);
    relaDistanceFiltrateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSort = Utils.findRequiredViewAsType(source, R.id.mTvSort, "field 'mTvSort'", TextView.class);
    target.mImgSortArrows = Utils.findRequiredViewAsType(source, R.id.mImgSortArrows, "field 'mImgSortArrows'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mRelaSortFiltrate, "field 'mRelaSortFiltrate' and method 'onViewClicked'");
    target.mRelaSortFiltrate = Utils.castView(view, R.id.mRelaSortFiltrate, "field 'mRelaSortFiltrate'", RelativeLayout.class);
    relaSortFiltrateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRelaFiltrate = Utils.findRequiredViewAsType(source, R.id.mRelaFiltrate, "field 'mRelaFiltrate'", LinearLayout.class);
    target.mLvStore = Utils.findRequiredViewAsType(source, R.id.mLvStore, "field 'mLvStore'", ListView.class);
    // mViewFrame is a plain View field, so it gets no castView step.
    view = Utils.findRequiredView(source, R.id.mViewFrame, "field 'mViewFrame' and method 'onViewClicked'");
    target.mViewFrame = view;
    frameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefreshTopPull = Utils.findRequiredViewAsType(source, R.id.mRefreshTopPull, "field 'mRefreshTopPull'", SwipeRefreshLayout.class);
    target.mRelaNullData = Utils.findRequiredViewAsType(source, R.id.mRelaNullData, "field 'mRelaNullData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy keeps the activity reachable after the field is cleared on the next lines.
    NearbyStoreActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field on the activity reads null, so activity code that runs later
    // must not use these views.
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

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // the activity reachable through their click listeners.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    relaLocationFiltrateClickView.setOnClickListener(null);
    relaLocationFiltrateClickView = null;
    relaDistanceFiltrateClickView.setOnClickListener(null);
    relaDistanceFiltrateClickView = null;
    relaSortFiltrateClickView.setOnClickListener(null);
    relaSortFiltrateClickView = null;
    frameClickView.setOnClickListener(null);
    frameClickView = null;
  }
}
