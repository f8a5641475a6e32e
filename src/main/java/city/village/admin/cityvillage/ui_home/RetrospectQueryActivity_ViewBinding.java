/*
 * Connects RetrospectQueryActivity to its layout. Each annotated field is filled from the root
 * view, and the back, scan and query views get debouncing listeners that all call onViewClicked
 * with the clicked view. The binding keeps the target and the three clicked views so unbind can
 * clear the fields and detach the listeners; a second unbind throws.
 */
package city.village.admin.cityvillage.ui_home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class RetrospectQueryActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are gone.
     */
    private RetrospectQueryActivity target;

    /**
     * Clicked views are kept only so unbind can remove their listeners.
     */
    private View imgBackClick;
    private View tvScanClick;
    private View tvQueryClick;

    public RetrospectQueryActivity_ViewBinding(RetrospectQueryActivity target) {
        // Uses the window's decor view as the root to search for the ids.
        this(target, target.getWindow().getDecorView());
    }

    public RetrospectQueryActivity_ViewBinding(final RetrospectQueryActivity target, View source) {
        this.target = target;

        View view;
        target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
        // Lookups are required, so a missing id fails here with the quoted text in the message
        // rather than leaving a null field.
        view = Utils.findRequiredView(source, R.id.mImgBack, "field 'mImgBack' and method 'onViewClicked'");
        target.mImgBack = Utils.castView(view, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
        imgBackClick = view;
        // The debouncing listener drops a repeat click that arrives before it re-enables, so a
        // quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvScan, "field 'mTvScan' and method 'onViewClicked'");
        target.mTvScan = Utils.castView(view, R.id.mTvScan, "field 'mTvScan'", TextView.class);
        tvScanClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvQuery, "field 'mTvQuery' and method 'onViewClicked'");
        target.mTvQuery = Utils.castView(view, R.id.mTvQuery, "field 'mTvQuery'", TextView.class);
        tvQueryClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEditRetrospect = Utils.findRequiredViewAsType(source, R.id.mEditRetrospect, "field 'mEditRetrospect'", EditText.class);
    }

    @Override
    public void unbind() {
        RetrospectQueryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewStatus = null;
        target.mImgBack = null;
        target.mTvScan = null;
        target.mTvQuery = null;
        target.mEditRetrospect = null;

        imgBackClick.setOnClickListener(null);
        imgBackClick = null;
        tvScanClick.setOnClickListener(null);
        tvScanClick = null;
        tvQueryClick.setOnClickListener(null);
        tvQueryClick = null;
    }
}
