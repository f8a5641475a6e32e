/*
 * Finds three views of the product detail screen under a root view and stores them in the
 * activity's fields, and unbind clears those fields again. The one-argument form uses the window's
 * decor view as the root, so it must run after the content view is set, or a required lookup
 * throws.
 */
package city.village.admin.cityvillage.ui_home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class VerifyProductDetailActivity_ViewBinding implements Unbinder {
  private VerifyProductDetailActivity target;

  public VerifyProductDetailActivity_ViewBinding(VerifyProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyProductDetailActivity_ViewBinding(VerifyProductDetailActivity target, View source) {
    this.target = target;

    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
    target.mLvQueryResult = Utils.findRequiredViewAsType(source, R.id.mLvQueryResult, "field 'mLvQueryResult'", ListView.class);
  }

  @Override
  public void unbind() {
    VerifyProductDetailActivity target = this.target;
    // target doubles as the bound flag: a second unbind call finds it null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mImgBack = null;
    target.mLvQueryResult = null;
  }
}
