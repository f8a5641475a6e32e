/*
 * Fills the three view fields of CircleDynamicActivity from its layout and clears them again on
 * unbind.
 */
package city.village.admin.cityvillage.ui_circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class CircleDynamicActivity_ViewBinding implements Unbinder {
    private CircleDynamicActivity target;

    public CircleDynamicActivity_ViewBinding(CircleDynamicActivity target) {
        // Looks up views under the window's decor view, which covers the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    public CircleDynamicActivity_ViewBinding(CircleDynamicActivity target, View source) {
        this.target = target;

        target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
        // Each lookup throws if the id is missing or the view is not of the requested type.
        target.mImgBack = Utils.findRequiredViewAsType(source, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
        target.mLvCircleComment = Utils.findRequiredViewAsType(source, R.id.mLvCircleComment, "field 'mLvCircleComment'", ListView.class);
    }

    @Override
    public void unbind() {
        CircleDynamicActivity target = this.target;
        // A null target means unbind already ran; setting it to null right after this check makes
        // any repeat call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewStatus = null;
        target.mImgBack = null;
        target.mLvCircleComment = null;
    }
}
