/*
 * Fills MyRushOrderActity's five view fields from a root view and clears them again on unbind. The
 * one-argument constructor uses the window's decor view as the root. Each lookup is required, so a
 * missing id or a view of the wrong type fails at once, with the quoted field name in the message.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

import com.google.android.material.tabs.TabLayout;

public class MyRushOrderActity_ViewBinding implements Unbinder {
  private MyRushOrderActity target;

  @UiThread
  public MyRushOrderActity_ViewBinding(MyRushOrderActity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRushOrderActity_ViewBinding(MyRushOrderActity target, View source) {
    this.target = target;

    target.mVpager = Utils.findRequiredViewAsType(source, R.id.mVpager, "field 'mVpager'", ViewPager.class);
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.mTbTitle, "field 'mTbTitle'", TabLayout.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRushOrderActity target = this.target;
    // Clearing target first makes unbind single-use: a second call throws instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpager = null;
    target.mViewStatus = null;
    target.mTbTitle = null;
    target.mImgBack = null;
    target.mTvTitle = null;
  }
}
