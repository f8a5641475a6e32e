/*
 * Fills the seven view fields of OtherOrMeCircleAdapter.ViewHolder from a row view, and clears
 * them again in unbind. unbind also drops the holder reference and refuses a second call.
 */
package city.village.admin.cityvillage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class OtherOrMeCircleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OtherOrMeCircleAdapter.ViewHolder target;

  public OtherOrMeCircleAdapter$ViewHolder_ViewBinding(OtherOrMeCircleAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every id is required; one absent from the row layout makes the lookup throw, naming the
    // quoted field.
    target.mImgCircleImg = Utils.findRequiredViewAsType(source, R.id.mImgCircleImg, "field 'mImgCircleImg'", ImageView.class);
    target.mTvCircleName = Utils.findRequiredViewAsType(source, R.id.mTvCircleName, "field 'mTvCircleName'", TextView.class);
    target.mImgCircleClassify = Utils.findRequiredViewAsType(source, R.id.mImgCircleClassify, "field 'mImgCircleClassify'", ImageView.class);
    target.mTvCircleClassifyName = Utils.findRequiredViewAsType(source, R.id.mTvCircleClassifyName, "field 'mTvCircleClassifyName'", TextView.class);
    target.mTvMemberAndInvitation = Utils.findRequiredViewAsType(source, R.id.mTvMemberAndInvitation, "field 'mTvMemberAndInvitation'", TextView.class);
    // The divider is looked up as a plain View, so no type check applies to it, unlike the other
    // fields.
    target.mLvDivider = Utils.findRequiredView(source, R.id.mLvDivider, "field 'mLvDivider'");
    target.mRelItemLayout = Utils.findRequiredViewAsType(source, R.id.mRelItemLayout, "field 'mRelItemLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OtherOrMeCircleAdapter.ViewHolder target = this.target;
    // Throws if unbind already ran, since target was set to null then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder no longer references the row's views.
    target.mImgCircleImg = null;
    target.mTvCircleName = null;
    target.mImgCircleClassify = null;
    target.mTvCircleClassifyName = null;
    target.mTvMemberAndInvitation = null;
    target.mLvDivider = null;
    target.mRelItemLayout = null;
  }
}
