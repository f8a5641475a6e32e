/*
 * Fills ten bound fields of StoreDetailActivity from its layout and routes taps on back, edit
 * store, delete store and upload product to one onViewClicked, which tells them apart by view id.
 * Four views are kept in fields only so unbind can detach their listeners. The one-argument
 * constructor searches the window's decor view, so binding must follow setContentView. unbind may
 * run once, and afterwards every bound field of the activity is null.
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
 * Binds the store detail screen's fields and sends taps on back, edit, delete and upload to
 * onViewClicked.
 */
public class StoreDetailActivity_ViewBinding implements Unbinder {
  private StoreDetailActivity target;

  /**
   * They refer to the same views as the matching target fields and exist only for unbind.
   */
  private View imgBackClickView;
  private View tvEditStoreClickView;
  private View tvDeleteStoreClickView;
  private View tvUploadProductClickView;

  public StoreDetailActivity_ViewBinding(StoreDetailActivity target) {
    // The decor view holds the content only once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public StoreDetailActivity_ViewBinding(final StoreDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once, cast for its field, then given the shared listener.
    view = Utils.findRequiredView(source, R.id.mImgBack, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
    imgBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLvStoreProduct = Utils.findRequiredViewAsType(source, R.id.mLvStoreProduct, "field 'mLvStoreProduct'", ListView.class);
    target.mSwipeStoreDetail = Utils.findRequiredViewAsType(source, R.id.mSwipeStoreDetail, "field 'mSwipeStoreDetail'", SwipeRefreshLayout.class);
    // No type is given, so mViewStatus is bound as a plain View and may be any view class in the
    // layout.
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mEditSearchKey = Utils.findRequiredViewAsType(source, R.id.mEditSearchKey, "field 'mEditSearchKey'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mTvEditStore, "field 'mTvEditStore' and method 'onViewClicked'");
    target.mTvEditStore = Utils.castView(view, R.id.mTvEditStore, "field 'mTvEditStore'", TextView.class);
    tvEditStoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvDeleteStore, "field 'mTvDeleteStore' and method 'onViewClicked'");
    target.mTvDeleteStore = Utils.castView(view, R.id.mTvDeleteStore, "field 'mTvDeleteStore'", TextView.class);
    tvDeleteStoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRelaSearchLayout = Utils.findRequiredViewAsType(source, R.id.mRelaSearchLayout, "field 'mRelaSearchLayout'", RelativeLayout.class);
    // findRequiredViewAsType throws if the view under this id is not a LinearLayout, so the layout
    // and this field's type must change together.
    target.mRelaBottomBar = Utils.findRequiredViewAsType(source, R.id.mRelaBottomBar, "field 'mRelaBottomBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvUploadProduct, "field 'mTvUploadProduct' and method 'onViewClicked'");
    target.mTvUploadProduct = Utils.castView(view, R.id.mTvUploadProduct, "field 'mTvUploadProduct'", TextView.class);
    tvUploadProductClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    StoreDetailActivity target = this.target;
    // A second unbind throws here instead of failing on the null listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten fields are cleared, so code running after unbind must not read them.
    target.mImgBack = null;
    target.mLvStoreProduct = null;
    target.mSwipeStoreDetail = null;
    target.mViewStatus = null;
    target.mEditSearchKey = null;
    target.mTvEditStore = null;
    target.mTvDeleteStore = null;
    target.mRelaSearchLayout = null;
    target.mRelaBottomBar = null;
    target.mTvUploadProduct = null;

    // Each listener is removed before its reference is dropped, which ends the view's hold on the
    // activity.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    tvEditStoreClickView.setOnClickListener(null);
    tvEditStoreClickView = null;
    tvDeleteStoreClickView.setOnClickListener(null);
    tvDeleteStoreClickView = null;
    tvUploadProductClickView.setOnClickListener(null);
    tvUploadProductClickView = null;
  }
}
