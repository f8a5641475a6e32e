/*
 * Binds CircleMessageActivity's status view, back image and list to their fields from its layout,
 * and clears them in unbind.
 */
package city.village.admin.cityvillage.ui_home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class CircleMessageActivity_ViewBinding implements Unbinder {
  private CircleMessageActivity target;

  /**
   * Uses the window's decor view as the root for the id lookups.
   */
  public CircleMessageActivity_ViewBinding(CircleMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleMessageActivity_ViewBinding(CircleMessageActivity target, View source) {
    this.target = target;

    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
    // Each lookup throws IllegalStateException if the id is missing or the view has the wrong
    // type.
    target.mLvCircleMessage = Utils.findRequiredViewAsType(source, R.id.mLvCircleMessage, "field 'mLvCircleMessage'", ListView.class);
  }

  @Override
  public void unbind() {
    CircleMessageActivity target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mImgBack = null;
    target.mLvCircleMessage = null;
  }
}
