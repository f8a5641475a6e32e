/*
 * Connects WalletActivity's annotated fields to the views in its layout by id. Clicks on back,
 * detail record and recharge are sent to onViewClicked. mViewStatue, mTvYuan and mGridMoney are
 * bound without listeners, and grid item taps are wired separately in onCreate. The one-argument
 * constructor searches the window's decor view. Each required lookup throws if the id is missing
 * or the view has the wrong type. unbind clears fields and listeners and may run only once.
 */
package city.village.admin.cityvillage.ui_invite;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class WalletActivity_ViewBinding implements Unbinder {
    private WalletActivity target;

    /**
     * Holds the three clickable views so unbind can remove their listeners after the target's
     * fields are set to null.
     */
    private View view7f090525;
    private View view7f0906ed;
    private View view7f090755;

    public WalletActivity_ViewBinding(WalletActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WalletActivity_ViewBinding(final WalletActivity target, View source) {
        this.target = target;

        View view;
        target.mViewStatue = Utils.findRequiredView(source, R.id.mViewStatue, "field 'mViewStatue'");
        view = Utils.findRequiredView(source, R.id.mImgBack, "field 'mImgBack' and method 'onViewClicked'");
        target.mImgBack = Utils.castView(view, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
        view7f090525 = view;
        // Every click listener here is debounced, so rapid repeat taps, such as a double tap on
        // the submit button, reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public  void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvDetailRecord, "field 'mTvDetailRecord' and method 'onViewClicked'");
        target.mTvDetailRecord = Utils.castView(view, R.id.mTvDetailRecord, "field 'mTvDetailRecord'", TextView.class);
        view7f0906ed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public  void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvRecharge, "field 'mTvRecharge' and method 'onViewClicked'");
        target.mTvRecharge = Utils.castView(view, R.id.mTvRecharge, "field 'mTvRecharge'", TextView.class);
        view7f090755 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public  void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvYuan = Utils.findRequiredViewAsType(source, R.id.mTvYuan, "field 'mTvYuan'", TextView.class);
        target.mGridMoney = Utils.findRequiredViewAsType(source, R.id.mGridMoney, "field 'mGridMoney'", GridView.class);
    }

    @Override
    public  void unbind() {
        WalletActivity target = this.target;
        // target doubles as the bound flag, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewStatue = null;
        target.mImgBack = null;
        target.mTvDetailRecord = null;
        target.mTvRecharge = null;
        target.mTvYuan = null;
        target.mGridMoney = null;

        // Detaching the listeners drops the views' references to the activity held by the
        // anonymous click classes.
        view7f090525.setOnClickListener(null);
        view7f090525 = null;
        view7f0906ed.setOnClickListener(null);
        view7f0906ed = null;
        view7f090755.setOnClickListener(null);
        view7f090755 = null;
    }
}
