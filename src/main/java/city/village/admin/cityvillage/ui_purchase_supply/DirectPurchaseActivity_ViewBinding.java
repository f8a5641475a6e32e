/*
 * Assigns the fifteen view fields of DirectPurchaseActivity from its layout and clears them again
 * on unbind. Each lookup uses findRequiredView or findRequiredViewAsType, so a missing id or a
 * view of the wrong type throws during binding, naming the field, instead of leaving the field
 * null. No click listeners are attached here, so any taps on these views are wired elsewhere.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class DirectPurchaseActivity_ViewBinding implements Unbinder {
  private DirectPurchaseActivity target;

  /**
   * Searches the window's decor view, so it has to run after the activity's content view is set.
   */
  public DirectPurchaseActivity_ViewBinding(DirectPurchaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DirectPurchaseActivity_ViewBinding(DirectPurchaseActivity target, View source) {
    this.target = target;

    // Each call ties one layout id to one field; the id and the field name can differ, as tv_state
    // feeding tvState shows.
    target.mRelaNullData = Utils.findRequiredViewAsType(source, R.id.mRelaNullData, "field 'mRelaNullData'", RelativeLayout.class);
    target.mImgStateJiantou = Utils.findRequiredViewAsType(source, R.id.mImgStateJiantou, "field 'mImgStateJiantou'", ImageView.class);
    target.mRelaFiltrate = Utils.findRequiredViewAsType(source, R.id.mRelaFiltrate, "field 'mRelaFiltrate'", LinearLayout.class);
    // mViewFrame and mViewStatus are looked up without a type, so they are plain View fields and
    // no cast is made.
    target.mViewFrame = Utils.findRequiredView(source, R.id.mViewFrame, "field 'mViewFrame'");
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
    target.mImgSearch = Utils.findRequiredViewAsType(source, R.id.mImgSearch, "field 'mImgSearch'", ImageView.class);
    target.mRelaCircle = Utils.findRequiredViewAsType(source, R.id.mRelaCircle, "field 'mRelaCircle'", RelativeLayout.class);
    target.mRelaNearby = Utils.findRequiredViewAsType(source, R.id.mRelaNearby, "field 'mRelaNearby'", RelativeLayout.class);
    target.mRelaState = Utils.findRequiredViewAsType(source, R.id.mRelaState, "field 'mRelaState'", RelativeLayout.class);
    target.mLvPurchase = Utils.findRequiredViewAsType(source, R.id.mLvPurchase, "field 'mLvPurchase'", ListView.class);
    target.mImgIssuePurchase = Utils.findRequiredViewAsType(source, R.id.mImgIssuePurchase, "field 'mImgIssuePurchase'", ImageView.class);
    target.mTvNearby = Utils.findRequiredViewAsType(source, R.id.mTvNearby, "field 'mTvNearby'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.mSwipePurchase = Utils.findRequiredViewAsType(source, R.id.mSwipePurchase, "field 'mSwipePurchase'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DirectPurchaseActivity target = this.target;
    // The first unbind clears target, so a second call throws; nulling the fields below means the
    // activity no longer holds these views after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelaNullData = null;
    target.mImgStateJiantou = null;
    target.mRelaFiltrate = null;
    target.mViewFrame = null;
    target.mViewStatus = null;
    target.mImgBack = null;
    target.mImgSearch = null;
    target.mRelaCircle = null;
    target.mRelaNearby = null;
    target.mRelaState = null;
    target.mLvPurchase = null;
    target.mImgIssuePurchase = null;
    target.mTvNearby = null;
    target.tvState = null;
    target.mSwipePurchase = null;
  }
}
