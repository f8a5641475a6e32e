/*
 * Assigns the four SpecificationSkuActivity view fields from the given root, which by default is
 * the window's decor view, and clears them again on unbind. No click listeners are set here; the
 * activity registers its own in initEvent. Each lookup is required, and unbind() throws on a
 * second call.
 */
package city.village.admin.cityvillage.ui_market_tools;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class SpecificationSkuActivity_ViewBinding implements Unbinder {
  private SpecificationSkuActivity target;

  public SpecificationSkuActivity_ViewBinding(SpecificationSkuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpecificationSkuActivity_ViewBinding(SpecificationSkuActivity target, View source) {
    this.target = target;

    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
    target.mLvSku = Utils.findRequiredViewAsType(source, R.id.mLvSku, "field 'mLvSku'", ListView.class);
    target.mRelaSelectOk = Utils.findRequiredViewAsType(source, R.id.mRelaSelectOk, "field 'mRelaSelectOk'", RelativeLayout.class);
    // mViewStatus is bound as a plain View with no type check.
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
  }

  @Override
  public void unbind() {
    SpecificationSkuActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target here makes any second unbind() throw above.
    this.target = null;

    target.mImgBack = null;
    target.mLvSku = null;
    target.mRelaSelectOk = null;
    target.mViewStatus = null;
  }
}
