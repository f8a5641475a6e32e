/*
 * Fills CircleApplyActivity's ButterKnife view fields by looking up their ids in a root view, and
 * clears them again. The one-argument constructor searches the activity window's decor view.
 * unbind nulls every bound field and may be called only once.
 */
package city.village.admin.cityvillage.ui_circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class CircleApplyActivity_ViewBinding implements Unbinder {
  private CircleApplyActivity target;

  public CircleApplyActivity_ViewBinding(CircleApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleApplyActivity_ViewBinding(CircleApplyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // field name labels that error.
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
    target.mImgCircleImg = Utils.findRequiredViewAsType(source, R.id.mImgCircleImg, "field 'mImgCircleImg'", ImageView.class);
    target.mTvCircleName = Utils.findRequiredViewAsType(source, R.id.mTvCircleName, "field 'mTvCircleName'", TextView.class);
    target.mTvMemberAndInvitation = Utils.findRequiredViewAsType(source, R.id.mTvMemberAndInvitation, "field 'mTvMemberAndInvitation'", TextView.class);
    target.mBtnApplyJoin = Utils.findRequiredViewAsType(source, R.id.mBtnApplyJoin, "field 'mBtnApplyJoin'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleApplyActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mImgCircleImg = null;
    target.mTvCircleName = null;
    target.mTvMemberAndInvitation = null;
    target.mBtnApplyJoin = null;
  }
}
