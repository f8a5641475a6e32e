/*
 * Connects ShouHuoInfoActivity's annotated fields and click handler to its layout: the constructor
 * finds each required view under the source view (the window's decor view by default) and assigns
 * it, and attaches debounced listeners to the three clickable views that forward to onViewClicked.
 * unbind reverses this once, clearing the fields and listeners.
 */
package city.village.admin.cityvillage.ui_cheng;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ShouHuoInfoActivity_ViewBinding implements Unbinder {
    private ShouHuoInfoActivity target;

    private View viewSelectStartDate;

    private View viewSelectEndDate;

    private View viewBack;

    public ShouHuoInfoActivity_ViewBinding(ShouHuoInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails if its id is missing from the layout, and the quoted name appears in that
     * error.
     */
    public ShouHuoInfoActivity_ViewBinding(final ShouHuoInfoActivity target, View source) {
        this.target = target;

        View view;
        target.tvSelectStartDate = Utils.findRequiredViewAsType(source, R.id.tv_select_start_date, "field 'tvSelectStartDate'", TextView.class);
        target.tvSelectEndDate = Utils.findRequiredViewAsType(source, R.id.tv_select_end_date, "field 'tvSelectEndDate'", TextView.class);
        target.srlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'srlList'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.rvTime = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'rvTime'", RecyclerView.class);
        target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
        view = Utils.findRequiredView(source, R.id.ll_select_start_date, "method 'onViewClicked'");
        viewSelectStartDate = view;
        // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap opens one
        // picker rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_end_date, "method 'onViewClicked'");
        viewSelectEndDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShouHuoInfoActivity target = this.target;
        // Clearing target makes a second unbind call fail here instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSelectStartDate = null;
        target.tvSelectEndDate = null;
        target.srlList = null;
        target.recyclerView = null;
        target.rvTime = null;
        target.mViewStatus = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // hold the activity through these callbacks.
        viewSelectStartDate.setOnClickListener(null);
        viewSelectStartDate = null;
        viewSelectEndDate.setOnClickListener(null);
        viewSelectEndDate = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
