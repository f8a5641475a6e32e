/*
 * Connects the views of a circle detail screen to fields of CircleDetailActivity and routes clicks
 * on the back image, the circle info image and the issue-dynamic row to the activity's single
 * onViewClicked(View) method. The constructor looks up every view under a root view, stores it in
 * the target's fields and keeps the three clickable views so unbind can later detach their
 * listeners and clear all fields. unbind may run only once per binding.
 */
package city.village.admin.cityvillage.ui_circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class CircleDetailActivity_ViewBinding implements Unbinder {
    private CircleDetailActivity target;

    private View viewImgBack;

    private View viewImgCircleInfo;

    private View viewRelaIssueCircleDynamic;

    public CircleDetailActivity_ViewBinding(CircleDetailActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public CircleDetailActivity_ViewBinding(final CircleDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at once if the id is absent from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.mLvDynamic = Utils.findRequiredViewAsType(source, R.id.mLvDynamic, "field 'mLvDynamic'", ListView.class);
        target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
        view = Utils.findRequiredView(source, R.id.mImgBack, "field 'mImgBack' and method 'onViewClicked'");
        target.mImgBack = Utils.castView(view, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
        viewImgBack = view;
        // The debouncing listener drops rapid repeat clicks; all three clickable views call the
        // same onViewClicked, so that method has to tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mImgCircleInfo, "field 'mImgCircleInfo' and method 'onViewClicked'");
        target.mImgCircleInfo = Utils.castView(view, R.id.mImgCircleInfo, "field 'mImgCircleInfo'", ImageView.class);
        viewImgCircleInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mRelaTitle = Utils.findRequiredViewAsType(source, R.id.mRelaTitle, "field 'mRelaTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.mRelaIssueCircleDynamic, "field 'mRelaIssueCircleDynamic' and method 'onViewClicked'");
        target.mRelaIssueCircleDynamic = Utils.castView(view, R.id.mRelaIssueCircleDynamic, "field 'mRelaIssueCircleDynamic'", RelativeLayout.class);
        viewRelaIssueCircleDynamic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        CircleDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a second unbind call hit the exception above instead of
        // touching views that were already released.
        this.target = null;

        target.mLvDynamic = null;
        target.mViewStatus = null;
        target.mImgBack = null;
        target.mImgCircleInfo = null;
        target.mRelaTitle = null;
        target.mRelaIssueCircleDynamic = null;

        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewImgCircleInfo.setOnClickListener(null);
        viewImgCircleInfo = null;
        viewRelaIssueCircleDynamic.setOnClickListener(null);
        viewRelaIssueCircleDynamic = null;
    }
}
