/*
 * Binds the my-stores screen's views to the activity's fields, routes taps on the back and
 * create-store views to onViewClicked, and undoes all of this in unbind. The two clickable views
 * are also kept in fields of their own so unbind can detach their listeners.
 */
package city.village.admin.cityvillage.ui_store;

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
   * Kept so unbind can detach the click listener from this view.
   */
  private View imgBackClickView;
  private View tvCreateStoreClickView;

  public MyStoreActivity_ViewBinding(MyStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyStoreActivity_ViewBinding(MyStoreActivity target, View source) {
    this.target = target;

    View view;
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    // Looked up once and then cast separately, so the same view serves both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.mImgBack, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
    imgBackClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view until
    // the main thread has moved past the first one, so a quick double tap does not trigger
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLvMyStore = Utils.findRequiredViewAsType(source, R.id.mLvMyStore, "field 'mLvMyStore'", ListView.class);
    view = Utils.findRequiredView(source, R.id.mTvCreateStore, "field 'mTvCreateStore' and method 'onViewClicked'");
    target.mTvCreateStore = Utils.castView(view, R.id.mTvCreateStore, "field 'mTvCreateStore'", TextView.class);
    tvCreateStoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRelaNullData = Utils.findRequiredViewAsType(source, R.id.mRelaNullData, "field 'mRelaNullData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyStoreActivity target = this.target;
    // A second call throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mImgBack = null;
    target.mLvMyStore = null;
    target.mTvCreateStore = null;
    target.mRelaNullData = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    tvCreateStoreClickView.setOnClickListener(null);
    tvCreateStoreClickView = null;
  }
}
