/*
 * Looks up each row view of a PurchaseAdapter item by id under a given root view and stores it in
 * the matching ViewHolder field, then clears those fields again in unbind. The constructor does
 * every lookup at once, so the holder is fully filled before PurchaseAdapter.getView reads any
 * field. The holder reference is the only state kept here. unbind may be called once after
 * construction, and a second call throws.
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

public class PurchaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private PurchaseAdapter.ViewHolder target;

  /**
   * Each lookup needs the id to exist under source and the view to be of the stated class,
   * otherwise Utils throws with the quoted field text in its message. A layout missing any of
   * these ids therefore fails here, when the row is first built, rather than later with a null
   * field inside getView.
   */
  public PurchaseAdapter$ViewHolder_ViewBinding(PurchaseAdapter.ViewHolder target, View source) {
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
    target.mProgressBarPurchase = Utils.findRequiredViewAsType(source, R.id.mProgressBarPurchase, "field 'mProgressBarPurchase'", PurchaseProgressBar.class);
    target.mTvRushPercent = Utils.findRequiredViewAsType(source, R.id.mTvRushPercent, "field 'mTvRushPercent'", TextView.class);
    target.mRelaDownTime = Utils.findRequiredViewAsType(source, R.id.mRelaDownTime, "field 'mRelaDownTime'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first, so the holder's fields can still be cleared after this.target has
    // been reset to null.
    PurchaseAdapter.ViewHolder target = this.target;
    // Guards against a second unbind: once target is null the bindings are gone and there is
    // nothing left to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row views be freed even while the holder object
    // itself is still referenced.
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
