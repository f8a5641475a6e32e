/*
 * Finds the village market screen's views under a root view, stores them in the activity's fields,
 * and sends clicks on the three image views mImgMostNewMain, mImgMostHotMain and mImgNearbyMain to
 * the activity's onViewClicked(View). Each clickable view is also kept in a private field so
 * unbind can still reach it after the activity's fields are nulled. Construction has to follow
 * setContentView, because every lookup here is required and throws when the id is absent. unbind
 * may run only once.
 */
package city.village.admin.cityvillage.ui_home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class VillageMarketActivity_ViewBinding implements Unbinder {
  private VillageMarketActivity target;

  /**
   * Kept apart from the activity's field so unbind can detach this view's listener after it has
   * set target.mImgMostNewMain to null.
   */
  private View viewImgMostNewMain;

  private View viewImgMostHotMain;

  private View viewImgNearbyMain;

  public VillageMarketActivity_ViewBinding(VillageMarketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VillageMarketActivity_ViewBinding(final VillageMarketActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is found untyped, cast for the field,
    // remembered for unbind, then given its listener.
    View view;
    target.mLvMarke = Utils.findRequiredViewAsType(source, R.id.mLvMarke, "field 'mLvMarke'", ListView.class);
    target.mRelaIssue = Utils.findRequiredViewAsType(source, R.id.mRelaIssue, "field 'mRelaIssue'", RelativeLayout.class);
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
    target.mVillageMaketRootView = Utils.findRequiredViewAsType(source, R.id.mVillageMaketRootView, "field 'mVillageMaketRootView'", RelativeLayout.class);
    // The description names both the field and the method, so the exception for a missing view
    // reports both uses of the id.
    view = Utils.findRequiredView(source, R.id.mImgMostNewMain, "field 'mImgMostNewMain' and method 'onViewClicked'");
    target.mImgMostNewMain = Utils.castView(view, R.id.mImgMostNewMain, "field 'mImgMostNewMain'", ImageView.class);
    viewImgMostNewMain = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession, so
    // one tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets the single onViewClicked(View) handler tell the three images apart by id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImgMostHotMain, "field 'mImgMostHotMain' and method 'onViewClicked'");
    target.mImgMostHotMain = Utils.castView(view, R.id.mImgMostHotMain, "field 'mImgMostHotMain'", ImageView.class);
    viewImgMostHotMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImgNearbyMain, "field 'mImgNearbyMain' and method 'onViewClicked'");
    target.mImgNearbyMain = Utils.castView(view, R.id.mImgNearbyMain, "field 'mImgNearbyMain'", ImageView.class);
    viewImgNearbyMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These last two views take no listener, so they need no private field and are only nulled in
    // unbind.
    target.mLinearFiltrateMain = Utils.findRequiredViewAsType(source, R.id.mLinearFiltrateMain, "field 'mLinearFiltrateMain'", LinearLayout.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mSwipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VillageMarketActivity target = this.target;
    // A second unbind call finds target already null and throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvMarke = null;
    target.mRelaIssue = null;
    target.mViewStatus = null;
    target.mImgBack = null;
    target.mVillageMaketRootView = null;
    target.mImgMostNewMain = null;
    target.mImgMostHotMain = null;
    target.mImgNearbyMain = null;
    target.mLinearFiltrateMain = null;
    target.mSwipeRefresh = null;

    // Listeners are removed after the fields are cleared. Otherwise the views would keep holding
    // the anonymous listeners, and those reach the activity through the captured target.
    viewImgMostNewMain.setOnClickListener(null);
    viewImgMostNewMain = null;
    viewImgMostHotMain.setOnClickListener(null);
    viewImgMostHotMain = null;
    viewImgNearbyMain.setOnClickListener(null);
    viewImgNearbyMain = null;
  }
}
