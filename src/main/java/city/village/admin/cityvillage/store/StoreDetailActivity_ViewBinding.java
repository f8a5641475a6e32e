/*
 * Binds the views of StoreDetailActivity's layout to its fields and connects click handling, then
 * undoes both on unbind. The constructor looks up each view by id under a root view and stores it
 * on the target; for four clickable views it also keeps the view in its own field and attaches a
 * listener that forwards to target.onViewClicked. unbind clears the target fields and detaches
 * those four listeners, and works only once per binding.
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

public class StoreDetailActivity_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private StoreDetailActivity target;

  /**
   * The four view fields keep the clickable views so unbind can detach their listeners after the
   * target's fields are nulled.
   */
  private View view2131296964;

  private View view2131297387;

  private View view2131297379;

  private View view2131297538;

  @UiThread
  public StoreDetailActivity_ViewBinding(StoreDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window and
    // the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreDetailActivity_ViewBinding(StoreDetailActivity target, View source) {
    this.target = target;

    // findRequiredView fails when the id is absent under source; the quoted text names the field
    // in that error.
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    View view;
    // The local view is reused for each clickable view; castView checks the found view against the
    // field's declared type.
    view = Utils.findRequiredView(source, R.id.mImgBack, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
    view2131296964 = view;
    // Each listener captures target, and all four forward to the same onViewClicked, which has to
    // tell the buttons apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEditSearchKey = Utils.findRequiredViewAsType(source, R.id.mEditSearchKey, "field 'mEditSearchKey'", EditText.class);
    target.mRelaSearchLayout = Utils.findRequiredViewAsType(source, R.id.mRelaSearchLayout, "field 'mRelaSearchLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvEditStore, "field 'mTvEditStore' and method 'onViewClicked'");
    target.mTvEditStore = Utils.castView(view, R.id.mTvEditStore, "field 'mTvEditStore'", TextView.class);
    view2131297387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLvStoreProduct = Utils.findRequiredViewAsType(source, R.id.mLvStoreProduct, "field 'mLvStoreProduct'", ListView.class);
    view = Utils.findRequiredView(source, R.id.mTvDeleteStore, "field 'mTvDeleteStore' and method 'onViewClicked'");
    target.mTvDeleteStore = Utils.castView(view, R.id.mTvDeleteStore, "field 'mTvDeleteStore'", TextView.class);
    view2131297379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvUploadProduct, "field 'mTvUploadProduct' and method 'onViewClicked'");
    target.mTvUploadProduct = Utils.castView(view, R.id.mTvUploadProduct, "field 'mTvUploadProduct'", TextView.class);
    view2131297538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The view found here must actually be a LinearLayout, or the typed lookup fails.
    target.mRelaBottomBar = Utils.findRequiredViewAsType(source, R.id.mRelaBottomBar, "field 'mRelaBottomBar'", LinearLayout.class);
    target.mSwipeStoreDetail = Utils.findRequiredViewAsType(source, R.id.mSwipeStoreDetail, "field 'mSwipeStoreDetail'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreDetailActivity target = this.target;
    // A second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so any later call fails at the check above.
    this.target = null;

    target.mViewStatus = null;
    target.mImgBack = null;
    target.mEditSearchKey = null;
    target.mRelaSearchLayout = null;
    target.mTvEditStore = null;
    target.mLvStoreProduct = null;
    target.mTvDeleteStore = null;
    target.mTvUploadProduct = null;
    target.mRelaBottomBar = null;
    target.mSwipeStoreDetail = null;

    // Removing each listener drops the reference it holds to the activity.
    view2131296964.setOnClickListener(null);
    view2131296964 = null;
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297379.setOnClickListener(null);
    view2131297379 = null;
    view2131297538.setOnClickListener(null);
    view2131297538 = null;
  }
}
