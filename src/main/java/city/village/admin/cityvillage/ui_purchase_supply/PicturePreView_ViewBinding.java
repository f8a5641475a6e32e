/*
 * Butter Knife binding for PicturePreView: it assigns the pager, the status view and the counter
 * text, and routes the back view to backSpace through a debouncing listener. unbind clears them.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class PicturePreView_ViewBinding implements Unbinder {
    private PicturePreView target;

    /**
     * Kept so unbind can remove its click listener.
     */
    private View view7f090c9b;

    @UiThread
    public PicturePreView_ViewBinding(PicturePreView target) {
        // With no root given, lookups start at the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PicturePreView_ViewBinding(final PicturePreView target, View source) {
        this.target = target;

        View view;
        target.vp = Utils.findRequiredViewAsType(source, R.id.viewimage_viewpager, "field 'vp'", ViewPager.class);
        target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
        target.num = Utils.findRequiredViewAsType(source, R.id.viewimage_num, "field 'num'", TextView.class);
        // A tap on the back view closes the viewer through backSpace.
        view = Utils.findRequiredView(source, R.id.viewimage_backspace, "method 'backSpace'");
        view7f090c9b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backSpace();
            }
        });
    }

    @Override
    public void unbind() {
        PicturePreView target = this.target;
        // A second call throws, since the target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vp = null;
        target.mViewStatus = null;
        target.num = null;

        view7f090c9b.setOnClickListener(null);
        view7f090c9b = null;
    }
}
