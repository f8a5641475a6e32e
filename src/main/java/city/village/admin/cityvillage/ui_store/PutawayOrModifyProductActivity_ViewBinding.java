/*
 * Binds the product put-away and edit screen's views to the activity's fields, and wires four of
 * them to its onViewClicked handler. The constructor looks up each view by id under a root view
 * and stops with an error if a required one is missing. It then casts each view to its field's
 * type and stores it on the target. It also keeps the four clickable views in its own fields.
 * unbind reverses this: it clears the target's fields and detaches the four listeners, and it
 * works only once per binding.
 */
package city.village.admin.cityvillage.ui_store;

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
   * Holds the activity only between construction and unbind; unbind sets it to null and uses that
   * null to detect a second call.
   */
  private PutawayOrModifyProductActivity target;

  /**
   * Kept so unbind can remove the click listener set on the back image; the other three View
   * fields do the same for their views.
   */
  private View imgBackView;

  private View relaSelectUnitView;

  private View viewFrameView;

  private View tvSavePutawayView;

  /**
   * Uses the window's decor view as the search root, so every id below is looked up across the
   * whole activity layout.
   */
  public PutawayOrModifyProductActivity_ViewBinding(PutawayOrModifyProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PutawayOrModifyProductActivity_ViewBinding(final PutawayOrModifyProductActivity target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click handler, because the view must be
    // cast and stored before its listener is attached.
    View view;
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    view = Utils.findRequiredView(source, R.id.mImgBack, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // Every click on the bound views goes to the single onViewClicked method, which tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEditProductNameValue = Utils.findRequiredViewAsType(source, R.id.mEditProductNameValue, "field 'mEditProductNameValue'", EditText.class);
    target.mRelaProductName = Utils.findRequiredViewAsType(source, R.id.mRelaProductName, "field 'mRelaProductName'", RelativeLayout.class);
    target.mImgUnit = Utils.findRequiredViewAsType(source, R.id.mImgUnit, "field 'mImgUnit'", ImageView.class);
    target.mTvUnitName = Utils.findRequiredViewAsType(source, R.id.mTvUnitName, "field 'mTvUnitName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRelaSelectUnit, "field 'mRelaSelectUnit' and method 'onViewClicked'");
    target.mRelaSelectUnit = Utils.castView(view, R.id.mRelaSelectUnit, "field 'mRelaSelectUnit'", RelativeLayout.class);
    relaSelectUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRelaPicture = Utils.findRequiredViewAsType(source, R.id.mRelaPicture, "field 'mRelaPicture'", RelativeLayout.class);
    target.mEditProductDescribeValue = Utils.findRequiredViewAsType(source, R.id.mEditProductDescribeValue, "field 'mEditProductDescribeValue'", EditText.class);
    target.mRelaDescribe = Utils.findRequiredViewAsType(source, R.id.mRelaDescribe, "field 'mRelaDescribe'", RelativeLayout.class);
    target.mGridViewPicture = Utils.findRequiredViewAsType(source, R.id.mGridViewPicture, "field 'mGridViewPicture'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.mViewFrame, "field 'mViewFrame' and method 'onViewClicked'");
    // No cast is needed here, because the field is declared as a plain View.
    target.mViewFrame = view;
    viewFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEditProductPriceValue = Utils.findRequiredViewAsType(source, R.id.mEditProductPriceValue, "field 'mEditProductPriceValue'", EditText.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    // This view gets a click handler but no field on the activity, so only this binding holds a
    // reference to it.
    view = Utils.findRequiredView(source, R.id.mTvSavePutaway, "method 'onViewClicked'");
    tvSavePutawayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PutawayOrModifyProductActivity target = this.target;
    // A second call throws here, because target is already null after the first call.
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

    // Listeners are cleared before the stored views are dropped, so no click reaches the activity
    // after unbinding.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    relaSelectUnitView.setOnClickListener(null);
    relaSelectUnitView = null;
    viewFrameView.setOnClickListener(null);
    viewFrameView = null;
    tvSavePutawayView.setOnClickListener(null);
    tvSavePutawayView = null;
  }
}
