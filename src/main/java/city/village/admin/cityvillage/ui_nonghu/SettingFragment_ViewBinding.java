/*
 * Routes clicks on the settings page's share row to the fragment's onViewClicked. It binds no
 * fields, so unbind only detaches that listener and refuses to run twice.
 */
package city.village.admin.cityvillage.ui_nonghu;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  private View viewShare;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    // Kept so unbind can remove the listener installed below.
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // Any call after the first throws, since target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
