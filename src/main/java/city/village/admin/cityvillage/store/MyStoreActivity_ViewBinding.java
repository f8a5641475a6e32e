/*
 * Binds MyStoreActivity's five view fields and routes clicks on the back and create-store views to
 * the activity's onViewClicked. The constructor looks up each view from the given root, keeps the
 * two clickable views in its own fields and attaches debounced listeners. unbind() clears the
 * activity's fields and detaches those listeners, and it may be called only once.
 */
package city.village.admin.cityvillage.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class MyStoreActivity_ViewBinding implements Unbinder {
  private MyStoreActivity target;

  /**
   * Kept so that unbind() can still remove the listener after the activity's own mImgBack field
   * has been cleared.
   */
  private View mImgBackView;
  private View mTvCreateStoreView;

  @UiThread
  public MyStoreActivity_ViewBinding(MyStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStoreActivity_ViewBinding(final MyStoreActivity target, View source) {
    this.target = target;

    View view;
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    view = Utils.findRequiredView(source, R.id.mImgBack, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
    mImgBackView = view;
    // ButterKnife's debouncing listener ignores further clicks until its re-enable has been posted
    // to the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLvMyStore = Utils.findRequiredViewAsType(source, R.id.mLvMyStore, "field 'mLvMyStore'", ListView.class);
    view = Utils.findRequiredView(source, R.id.mTvCreateStore, "field 'mTvCreateStore' and method 'onViewClicked'");
    target.mTvCreateStore = Utils.castView(view, R.id.mTvCreateStore, "field 'mTvCreateStore'", TextView.class);
    mTvCreateStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRelaNullData = Utils.findRequiredViewAsType(source, R.id.mRelaNullData, "field 'mRelaNullData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStoreActivity target = this.target;
    // A second unbind() throws here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mImgBack = null;
    target.mLvMyStore = null;
    target.mTvCreateStore = null;
    target.mRelaNullData = null;

    // Detaching the listeners drops their references to the activity.
    mImgBackView.setOnClickListener(null);
    mImgBackView = null;
    mTvCreateStoreView.setOnClickListener(null);
    mTvCreateStoreView = null;
  }
}
