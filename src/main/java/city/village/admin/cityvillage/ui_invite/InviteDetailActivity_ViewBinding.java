/*
 * Connects InviteDetailActivity's annotated fields to the views in its layout by id, and sends
 * clicks on the back and audit views to onViewClicked. The one-argument constructor searches the
 * window's decor view. The two-argument form searches any given root. Each required lookup throws
 * if the id is absent or the view has the wrong type, so the layout must contain every bound id.
 * unbind reverses all of this once.
 */
package city.village.admin.cityvillage.ui_invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class InviteDetailActivity_ViewBinding implements Unbinder {
    private InviteDetailActivity target;

    /**
     * References to the two clickable views are kept so unbind can detach their listeners after
     * the target fields are cleared.
     */
    private View view7f090525;
    private View view7f0906bf;

    public InviteDetailActivity_ViewBinding(InviteDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InviteDetailActivity_ViewBinding(final InviteDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mViewStatue = Utils.findRequiredView(source, R.id.mViewStatue, "field 'mViewStatue'");
        view = Utils.findRequiredView(source, R.id.mImgBack, "field 'mImgBack' and method 'onViewClicked'");
        target.mImgBack = Utils.castView(view, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
        view7f090525 = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap on back or audit
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mImgHead = Utils.findRequiredViewAsType(source, R.id.mImgHead, "field 'mImgHead'", ImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.mTvUserName, "field 'mTvUserName'", TextView.class);
        target.mTvNote = Utils.findRequiredViewAsType(source, R.id.mTvNote, "field 'mTvNote'", TextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.mTvMoney, "field 'mTvMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mTvAudit, "field 'mTvAudit' and method 'onViewClicked'");
        target.mTvAudit = Utils.castView(view, R.id.mTvAudit, "field 'mTvAudit'", TextView.class);
        view7f0906bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        InviteDetailActivity target = this.target;
        // Calling unbind a second time throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewStatue = null;
        target.mImgBack = null;
        target.mImgHead = null;
        target.mTvUserName = null;
        target.mTvNote = null;
        target.mTvMoney = null;
        target.mTvAudit = null;
        target.mRecycler = null;

        // Removing the listeners drops the views' references to the activity through the anonymous
        // click classes.
        view7f090525.setOnClickListener(null);
        view7f090525 = null;
        view7f0906bf.setOnClickListener(null);
        view7f0906bf = null;
    }
}
