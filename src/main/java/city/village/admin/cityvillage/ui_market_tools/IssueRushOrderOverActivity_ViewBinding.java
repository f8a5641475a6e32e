/*
 * Assigns the activity's five bound view fields by looking each one up by id in a source view and
 * casting it to the field's type. unbind clears them again. The description strings name the field
 * in the error that is raised when a required view is missing or has the wrong type.
 */
package city.village.admin.cityvillage.ui_market_tools;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.costomview.RadarView;

public class IssueRushOrderOverActivity_ViewBinding implements Unbinder {
  private IssueRushOrderOverActivity target;

  public IssueRushOrderOverActivity_ViewBinding(IssueRushOrderOverActivity target) {
    // Without an explicit source, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public IssueRushOrderOverActivity_ViewBinding(IssueRushOrderOverActivity target, View source) {
    this.target = target;

    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
    target.mRadarView = Utils.findRequiredViewAsType(source, R.id.mRadarView, "field 'mRadarView'", RadarView.class);
    target.mTvSendNum = Utils.findRequiredViewAsType(source, R.id.mTvSendNum, "field 'mTvSendNum'", TextView.class);
    target.mTvRushOrderDetail = Utils.findRequiredViewAsType(source, R.id.mTvRushOrderDetail, "field 'mTvRushOrderDetail'", TextView.class);
    target.mTvIssueNewRushOrder = Utils.findRequiredViewAsType(source, R.id.mTvIssueNewRushOrder, "field 'mTvIssueNewRushOrder'", TextView.class);
  }

  @Override
  public void unbind() {
    IssueRushOrderOverActivity target = this.target;
    // A second unbind call fails, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mRadarView = null;
    target.mTvSendNum = null;
    target.mTvRushOrderDetail = null;
    target.mTvIssueNewRushOrder = null;
  }
}
