/*
 * Binds only mRelaNullData of CircleAnnouncementActivity; the activity finds its other views
 * itself with findViewById. unbind nulls the field and throws if called a second time.
 */
package city.village.admin.cityvillage.ui_circle;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class CircleAnnouncementActivity_ViewBinding implements Unbinder {
  private CircleAnnouncementActivity target;

  public CircleAnnouncementActivity_ViewBinding(CircleAnnouncementActivity target) {
    // Looks up in the decor view, so the activity must have called setContentView first.
    this(target, target.getWindow().getDecorView());
  }

  public CircleAnnouncementActivity_ViewBinding(CircleAnnouncementActivity target, View source) {
    this.target = target;

    target.mRelaNullData = Utils.findRequiredViewAsType(source, R.id.mRelaNullData, "field 'mRelaNullData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CircleAnnouncementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelaNullData = null;
  }
}
