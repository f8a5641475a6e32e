/*
 * Finds the seven views CreateCircleNameCoverActivity uses by id, stores them in its fields, and
 * sets them back to null on unbind.
 */
package city.village.admin.cityvillage.ui_circle;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class CreateCircleNameCoverActivity_ViewBinding implements Unbinder {
  private CreateCircleNameCoverActivity target;

  public CreateCircleNameCoverActivity_ViewBinding(CreateCircleNameCoverActivity target) {
    // The single-argument form looks views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CreateCircleNameCoverActivity_ViewBinding(CreateCircleNameCoverActivity target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type throws, and the message
    // names the field that could not be bound.
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.mTvNext, "field 'mTvNext'", TextView.class);
    target.mEtInputCircleName = Utils.findRequiredViewAsType(source, R.id.mEtInputCircleName, "field 'mEtInputCircleName'", EditText.class);
    target.mRelaAddPhoto = Utils.findRequiredViewAsType(source, R.id.mRelaAddPhoto, "field 'mRelaAddPhoto'", RelativeLayout.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
    target.mImgCover = Utils.findRequiredViewAsType(source, R.id.mImgCover, "field 'mImgCover'", ImageView.class);
    target.mFrame = Utils.findRequiredViewAsType(source, R.id.mFrame, "field 'mFrame'", FrameLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CreateCircleNameCoverActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so it must not use them
    // after unbinding.
    target.mTvNext = null;
    target.mEtInputCircleName = null;
    target.mRelaAddPhoto = null;
    target.mImgBack = null;
    target.mImgCover = null;
    target.mFrame = null;
    target.mFrameLayout = null;
  }
}
