/*
 * Binds the row views of the inventory list's ViewHolder to its fields and releases them again.
 * The constructor looks each view up by id in the source view and stores it on the holder. unbind
 * drops the holder reference and nulls every bound field, and it may run only once per binding.
 */
package city.village.admin.cityvillage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class FarmerInventoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It becomes null after unbind, which is how a repeated unbind is detected.
   */
  private FarmerInventoryAdapter.ViewHolder target;

  public FarmerInventoryAdapter$ViewHolder_ViewBinding(FarmerInventoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the row layout or the view is not of the
    // requested type, so the layout and the holder fields must stay in step.
    target.mImgProductImg = Utils.findRequiredViewAsType(source, R.id.mImgProductImg, "field 'mImgProductImg'", ImageView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.mTvAlbumName, "field 'mTvProductName'", TextView.class);
    target.mTvProductPrice = Utils.findRequiredViewAsType(source, R.id.mTvProductPrice, "field 'mTvProductPrice'", TextView.class);
    target.mTvProductUnit = Utils.findRequiredViewAsType(source, R.id.mTvProductUnit, "field 'mTvProductUnit'", TextView.class);
    target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.mTvDescribe, "field 'mTvDescribe'", TextView.class);
    target.itemInvmangTimes = Utils.findRequiredViewAsType(source, R.id.item_invmang_times, "field 'itemInvmangTimes'", TextView.class);
    target.mTvModifyNum = Utils.findRequiredViewAsType(source, R.id.mTvModifyNum, "field 'mTvModifyNum'", TextView.class);
    target.mTvSoldOut = Utils.findRequiredViewAsType(source, R.id.mTvSoldOut, "field 'mTvSoldOut'", TextView.class);
    target.mTvDeleteInProduct = Utils.findRequiredViewAsType(source, R.id.mTvDeleteInProduct, "field 'mTvDeleteInProduct'", TextView.class);
  }

  @Override
  public void unbind() {
    FarmerInventoryAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgProductImg = null;
    target.mTvProductName = null;
    target.mTvProductPrice = null;
    target.mTvProductUnit = null;
    target.mTvDescribe = null;
    target.itemInvmangTimes = null;
    target.mTvModifyNum = null;
    target.mTvSoldOut = null;
    target.mTvDeleteInProduct = null;
  }
}
