/*
 * Looks up the exit text, cover row, loading indicator and its container, status bar view and root
 * layout of CircleInformationActivity and stores them in its fields; unbind nulls them all again.
 * No click listeners are set here.
 */
package city.village.admin.cityvillage.ui_circle;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

import com.wang.avi.AVLoadingIndicatorView;

public class CircleInformationActivity_ViewBinding implements Unbinder {
    private CircleInformationActivity target;

    public CircleInformationActivity_ViewBinding(CircleInformationActivity target) {
        // The window's decor view serves as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    public CircleInformationActivity_ViewBinding(CircleInformationActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup throw; the quoted field name
        // appears in that error.
        target.mTvExitCircle = Utils.findRequiredViewAsType(source, R.id.mTvExitCircle, "field 'mTvExitCircle'", TextView.class);
        target.mRelaCircleCover = Utils.findRequiredViewAsType(source, R.id.mRelaCircleCover, "field 'mRelaCircleCover'", RelativeLayout.class);
        target.aviLoading = Utils.findRequiredViewAsType(source, R.id.aviLoading, "field 'aviLoading'", AVLoadingIndicatorView.class);
        target.mRelaLoading = Utils.findRequiredViewAsType(source, R.id.mRelaLoading, "field 'mRelaLoading'", RelativeLayout.class);
        target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CircleInformationActivity target = this.target;
        // Only one unbind per binding is allowed: the target is cleared next, so a second call
        // throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvExitCircle = null;
        target.mRelaCircleCover = null;
        target.aviLoading = null;
        target.mRelaLoading = null;
        target.mViewStatus = null;
        target.mRootView = null;
    }
}
