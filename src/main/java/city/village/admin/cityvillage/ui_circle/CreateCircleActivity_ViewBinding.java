/*
 * Finds the four views CreateCircleActivity uses by id, stores them in its fields, and clears them
 * again on unbind.
 */
package city.village.admin.cityvillage.ui_circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class CreateCircleActivity_ViewBinding implements Unbinder {
  private CreateCircleActivity target;

  public CreateCircleActivity_ViewBinding(CreateCircleActivity target) {
    // This form looks views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CreateCircleActivity_ViewBinding(CreateCircleActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, and the
    // message names the field.
    target.mImgBackImg = Utils.findRequiredViewAsType(source, R.id.mImgBackImg, "field 'mImgBackImg'", ImageView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.mTvCancel, "field 'mTvCancel'", TextView.class);
    target.mRecyclerCircleType = Utils.findRequiredViewAsType(source, R.id.mRecyclerCircleType, "field 'mRecyclerCircleType'", RecyclerView.class);
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
  }

  @Override
  public void unbind() {
    CreateCircleActivity target = this.target;
    // A second unbind throws, because the first call nulls target and every bound field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBackImg = null;
    target.mTvCancel = null;
    target.mRecyclerCircleType = null;
    target.mViewStatus = null;
  }
}
