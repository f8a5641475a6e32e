/*
 * Wires the views of the product putaway or modify screen into the activity's fields and sends
 * clicks on four views to the activity's single onViewClicked handler. The constructor finds each
 * view by id under the given root view, and casts it where the field has a concrete widget type.
 * unbind clears the same fields and removes the listeners again. The binding keeps a reference to
 * the target until unbind, and unbind may run only once.
 */
package city.village.admin.cityvillage.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.model.MyGridView;

public class PutawayOrModifyProductActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it back to null to mark the bindings as
   * cleared.
   */
  private PutawayOrModifyProductActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners; mTvSavePutaway has no
   * field on the target, so this is the only reference to it.
   */
  private View mImgBackView;
  private View mRelaSelectUnitView;
  private View mViewFrameView;
  private View mTvSavePutawayView;

  @UiThread
  public PutawayOrModifyProductActivity_ViewBinding(PutawayOrModifyProductActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view has to be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PutawayOrModifyProductActivity_ViewBinding(final PutawayOrModifyProductActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the quoted text names the field
    // or method in that error message.
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    view = Utils.findRequiredView(source, R.id.mImgBack, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
    mImgBackView = view;
    // The debouncing listener drops repeat clicks until the main looper re-enables it, so a double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditProductNameValue = Utils.findRequiredViewAsType(source, R.id.mEditProductNameValue, "field 'mEditProductNameValue'", EditText.class);
    target.mRelaProductName = Utils.findRequiredViewAsType(source, R.id.mRelaProductName, "field 'mRelaProductName'", RelativeLayout.class);
    target.mImgUnit = Utils.findRequiredViewAsType(source, R.id.mImgUnit, "field 'mImgUnit'", ImageView.class);
    target.mTvUnitName = Utils.findRequiredViewAsType(source, R.id.mTvUnitName, "field 'mTvUnitName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRelaSelectUnit, "field 'mRelaSelectUnit' and method 'onViewClicked'");
    target.mRelaSelectUnit = Utils.castView(view, R.id.mRelaSelectUnit, "field 'mRelaSelectUnit'", RelativeLayout.class);
    mRelaSelectUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRelaPicture = Utils.findRequiredViewAsType(source, R.id.mRelaPicture, "field 'mRelaPicture'", RelativeLayout.class);
    target.mEditProductDescribeValue = Utils.findRequiredViewAsType(source, R.id.mEditProductDescribeValue, "field 'mEditProductDescribeValue'", EditText.class);
    target.mRelaDescribe = Utils.findRequiredViewAsType(source, R.id.mRelaDescribe, "field 'mRelaDescribe'", RelativeLayout.class);
    target.mGridViewPicture = Utils.findRequiredViewAsType(source, R.id.mGridViewPicture, "field 'mGridViewPicture'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.mViewFrame, "field 'mViewFrame' and method 'onViewClicked'");
    // Stored without a cast, so the field takes any View type.
    target.mViewFrame = view;
    mViewFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditProductPriceValue = Utils.findRequiredViewAsType(source, R.id.mEditProductPriceValue, "field 'mEditProductPriceValue'", EditText.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    // Only the click is bound here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.mTvSavePutaway, "method 'onViewClicked'");
    mTvSavePutawayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PutawayOrModifyProductActivity target = this.target;
    // A second call to unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mImgBack = null;
    target.mEditProductNameValue = null;
    target.mRelaProductName = null;
    target.mImgUnit = null;
    target.mTvUnitName = null;
    target.mRelaSelectUnit = null;
    target.mRelaPicture = null;
    target.mEditProductDescribeValue = null;
    target.mRelaDescribe = null;
    target.mGridViewPicture = null;
    target.mViewFrame = null;
    target.mEditProductPriceValue = null;
    target.mTvTitle = null;

    // Removing the listeners drops the anonymous classes, which are what still hold the target.
    mImgBackView.setOnClickListener(null);
    mImgBackView = null;
    mRelaSelectUnitView.setOnClickListener(null);
    mRelaSelectUnitView = null;
    mViewFrameView.setOnClickListener(null);
    mViewFrameView = null;
    mTvSavePutawayView.setOnClickListener(null);
    mTvSavePutawayView = null;
  }
}
