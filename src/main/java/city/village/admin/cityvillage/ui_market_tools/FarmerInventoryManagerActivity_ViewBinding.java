/*
 * Binds FarmerInventoryManagerActivity's status spacer, back and add images, tab layout and pager
 * to its fields. It attaches no listeners, because the activity wires its own clicks in initEvent.
 * unbind() only nulls these fields after marking the binding cleared, and a second call throws.
 */
package city.village.admin.cityvillage.ui_market_tools;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

import com.google.android.material.tabs.TabLayout;

public class FarmerInventoryManagerActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind() runs; a second call sees the null and throws.
   */
  private FarmerInventoryManagerActivity target;

  @UiThread
  public FarmerInventoryManagerActivity_ViewBinding(FarmerInventoryManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FarmerInventoryManagerActivity_ViewBinding(FarmerInventoryManagerActivity target,
      View source) {
    this.target = target;

    // The status spacer is bound as a plain View with no type check, since it only serves as
    // ImmersionBar's status bar placeholder.
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    // A missing view or a wrong type throws here, so the activity can use these fields without
    // null checks.
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mImgAddProduct = Utils.findRequiredViewAsType(source, R.id.mImgAddProduct, "field 'mImgAddProduct'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FarmerInventoryManagerActivity target = this.target;
    // Clearing target first prevents the fields from being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mImgBack = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mImgAddProduct = null;
  }
}
