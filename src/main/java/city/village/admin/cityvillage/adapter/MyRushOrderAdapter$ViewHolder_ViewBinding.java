/*
 * Looks up every view that a MyRushOrderAdapter.ViewHolder needs inside an inflated row and stores
 * it in the holder's fields. unbind clears those fields again. The constructor does all lookups at
 * once against the source view. unbind undoes them and drops the reference to the holder, so
 * binding must come first and unbind can succeed only once.
 */
package city.village.admin.cityvillage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.costomview.PurchaseProgressBar;

public class MyRushOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder filled by the constructor, kept so unbind can reach the same fields; it is null
   * once unbind has run.
   */
  private MyRushOrderAdapter.ViewHolder target;

  /**
   * Each lookup goes through findRequiredViewAsType. It throws, naming the field from the quoted
   * description, if the id is absent from source or the view is not of the given class. So the row
   * layout must contain all 23 ids with these types.
   */
  public MyRushOrderAdapter$ViewHolder_ViewBinding(MyRushOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mImgProductImg = Utils.findRequiredViewAsType(source, R.id.mImgProductImg, "field 'mImgProductImg'", ImageView.class);
    target.mRelaRushOver = Utils.findRequiredViewAsType(source, R.id.mRelaRushOver, "field 'mRelaRushOver'", RelativeLayout.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.mTvProductName, "field 'mTvProductName'", TextView.class);
    target.mTvProductAttr = Utils.findRequiredViewAsType(source, R.id.mTvProductAttr, "field 'mTvProductAttr'", TextView.class);
    target.mImgSource = Utils.findRequiredViewAsType(source, R.id.mImgSource, "field 'mImgSource'", ImageView.class);
    target.mTvSourceName = Utils.findRequiredViewAsType(source, R.id.mTvSourceName, "field 'mTvSourceName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.mTvPrice, "field 'mTvPrice'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.mTvUnit, "field 'mTvUnit'", TextView.class);
    target.mImgRightTarget = Utils.findRequiredViewAsType(source, R.id.mImgRightTarget, "field 'mImgRightTarget'", ImageView.class);
    target.mTvOrderHandler = Utils.findRequiredViewAsType(source, R.id.mTvOrderHandler, "field 'mTvOrderHandler'", TextView.class);
    target.mRelaRushOrStopOrder = Utils.findRequiredViewAsType(source, R.id.mRelaRushOrStopOrder, "field 'mRelaRushOrStopOrder'", RelativeLayout.class);
    target.mRelaProductView = Utils.findRequiredViewAsType(source, R.id.mRelaProductView, "field 'mRelaProductView'", RelativeLayout.class);
    target.mTvDownTime = Utils.findRequiredViewAsType(source, R.id.mTvDownTime, "field 'mTvDownTime'", TextView.class);
    target.mTvEndTimeValue = Utils.findRequiredViewAsType(source, R.id.mTvEndTimeValue, "field 'mTvEndTimeValue'", TextView.class);
    target.mTvDayValue = Utils.findRequiredViewAsType(source, R.id.mTvDayValue, "field 'mTvDayValue'", TextView.class);
    target.mTvDayKey = Utils.findRequiredViewAsType(source, R.id.mTvDayKey, "field 'mTvDayKey'", TextView.class);
    target.mTvHourValue = Utils.findRequiredViewAsType(source, R.id.mTvHourValue, "field 'mTvHourValue'", TextView.class);
    target.mTvHourKey = Utils.findRequiredViewAsType(source, R.id.mTvHourKey, "field 'mTvHourKey'", TextView.class);
    target.mTvMinuteValue = Utils.findRequiredViewAsType(source, R.id.mTvMinuteValue, "field 'mTvMinuteValue'", TextView.class);
    target.mTvMinuteKey = Utils.findRequiredViewAsType(source, R.id.mTvMinuteKey, "field 'mTvMinuteKey'", TextView.class);
    // This id must be the app's own PurchaseProgressBar in the layout, not a platform progress
    // bar, or the typed lookup fails.
    target.mProgressBarPurchase = Utils.findRequiredViewAsType(source, R.id.mProgressBarPurchase, "field 'mProgressBarPurchase'", PurchaseProgressBar.class);
    target.mTvRushPercent = Utils.findRequiredViewAsType(source, R.id.mTvRushPercent, "field 'mTvRushPercent'", TextView.class);
    target.mRelaDownTime = Utils.findRequiredViewAsType(source, R.id.mRelaDownTime, "field 'mRelaDownTime'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local lets the field be nulled first while the holder's views are still
    // reachable for clearing.
    MyRushOrderAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so a binding can be undone only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each of the 23 fields releases the row's views from the holder; the holder must not
    // use them after this point.
    target.mImgProductImg = null;
    target.mRelaRushOver = null;
    target.mTvProductName = null;
    target.mTvProductAttr = null;
    target.mImgSource = null;
    target.mTvSourceName = null;
    target.mTvPrice = null;
    target.mTvUnit = null;
    target.mImgRightTarget = null;
    target.mTvOrderHandler = null;
    target.mRelaRushOrStopOrder = null;
    target.mRelaProductView = null;
    target.mTvDownTime = null;
    target.mTvEndTimeValue = null;
    target.mTvDayValue = null;
    target.mTvDayKey = null;
    target.mTvHourValue = null;
    target.mTvHourKey = null;
    target.mTvMinuteValue = null;
    target.mTvMinuteKey = null;
    target.mProgressBarPurchase = null;
    target.mTvRushPercent = null;
    target.mRelaDownTime = null;
  }
}
