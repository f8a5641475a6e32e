/*
 * Fills a FightBillDetailActivity's view fields from its layout and sends clicks on four views to
 * the activity's click(View) method. The constructor looks up each view by id under a root view,
 * which defaults to the window's decor view. Single views go straight into fields, and the rest
 * are grouped into three ordered lists. The binding keeps its own references to the clickable
 * views so that unbind can detach their listeners and then null every field it filled. unbind may
 * run only once per binding.
 */
package city.village.admin.cityvillage.ui_market_tools;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.model.MyListView;

public class FightBillDetailActivity_ViewBinding implements Unbinder {
    private FightBillDetailActivity target;

    private View backspaceView;
    private View toTalkView;
    private View toCallView;
    private View buyNowView;

    public FightBillDetailActivity_ViewBinding(FightBillDetailActivity target) {
        // The decor view is only a useful root once the activity's layout has been set, so this
        // binding must be built after that.
        this(target, target.getWindow().getDecorView());
    }

    public FightBillDetailActivity_ViewBinding(final FightBillDetailActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception naming the field or method when the id is
        // absent under the root, or, for typed lookups, when the view is not of the given class.
        target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
        target.mEdDealTime = Utils.findRequiredViewAsType(source, R.id.mEdDealTime, "field 'mEdDealTime'", EditText.class);
        target.mEdLimit = Utils.findRequiredViewAsType(source, R.id.mEdLimit, "field 'mEdLimit'", EditText.class);
        target.ged_lin_2 = Utils.findRequiredViewAsType(source, R.id.ged_lin_2, "field 'ged_lin_2'", RelativeLayout.class);
        target.ed_num_rel = Utils.findRequiredViewAsType(source, R.id.ed_num_rel, "field 'ed_num_rel'", RelativeLayout.class);
        target.grab_detl_list = Utils.findRequiredViewAsType(source, R.id.grab_detl_list, "field 'grab_detl_list'", MyListView.class);
        view = Utils.findRequiredView(source, R.id.grb_detl_backspace, "method 'click'");
        backspaceView = view;
        // The debouncing listener ignores a rapid repeat click, so one quick double tap reaches
        // click once; click gets the tapped view and must tell the four ids apart itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.grab_totalk, "method 'click'");
        toTalkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.grab_tocall, "method 'click'");
        toCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.grab_buy_now, "method 'click'");
        buyNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // Every lookup is required, so none is null and the list keeps all thirteen views in this
        // order; that order fixes the activity's indices, e.g. index 0 is grab_detl_productname
        // and index 12 is grab_new_text.
        target.list_text = Utils.listFilteringNull(
                new TextView[]{
                        Utils.findRequiredViewAsType(source, R.id.grab_detl_productname, "field 'list_text'", TextView.class),
                        Utils.findRequiredViewAsType(source, R.id.grab_detl_norms, "field 'list_text'", TextView.class),
                        Utils.findRequiredViewAsType(source, R.id.grab_delt_price, "field 'list_text'", TextView.class),
                        Utils.findRequiredViewAsType(source, R.id.num_grabs, "field 'list_text'", TextView.class),
                        Utils.findRequiredViewAsType(source, R.id.shengyu_num, "field 'list_text'", TextView.class),
                        Utils.findRequiredViewAsType(source, R.id.grab_delt_shengyu_time, "field 'list_text'", TextView.class),
                        Utils.findRequiredViewAsType(source, R.id.grab_detl_zuzhiname, "field 'list_text'", TextView.class),
                        Utils.findRequiredViewAsType(source, R.id.grab_detl_phone, "field 'list_text'", TextView.class),
                        Utils.findRequiredViewAsType(source, R.id.grab_detl_address, "field 'list_text'", TextView.class),
                        Utils.findRequiredViewAsType(source, R.id.grab_detl_distence, "field 'list_text'", TextView.class),
                        Utils.findRequiredViewAsType(source, R.id.grab_detl_yaoqiu1, "field 'list_text'", TextView.class),
                        Utils.findRequiredViewAsType(source, R.id.grab_unit, "field 'list_text'", TextView.class),
                        Utils.findRequiredViewAsType(source, R.id.grab_new_text, "field 'list_text'", TextView.class)});
        target.list_edit = Utils.listFilteringNull(
                new EditText[]{
                        Utils.findRequiredViewAsType(source, R.id.grab_num_edit, "field 'list_edit'", EditText.class),
                        Utils.findRequiredViewAsType(source, R.id.grab_other_yaoqiu, "field 'list_edit'", EditText.class)});
        // grab_totalk and grab_tocall are the same views that received click listeners above; here
        // they are exposed again as ImageViews at indices 0 and 1.
        target.list_image = Utils.listFilteringNull(
                new ImageView[]{
                        Utils.findRequiredViewAsType(source, R.id.grab_totalk, "field 'list_image'", ImageView.class),
                        Utils.findRequiredViewAsType(source, R.id.grab_tocall, "field 'list_image'", ImageView.class)});
    }

    @Override
    public void unbind() {
        FightBillDetailActivity target = this.target;
        // target is cleared before any other work, so a repeated unbind throws here instead of
        // touching the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewStatus = null;
        target.mEdDealTime = null;
        target.mEdLimit = null;
        target.ged_lin_2 = null;
        target.ed_num_rel = null;
        target.grab_detl_list = null;
        target.list_text = null;
        target.list_edit = null;
        target.list_image = null;

        // Each anonymous listener captures the activity, so removing it stops a view that outlives
        // this binding from keeping the activity reachable.
        backspaceView.setOnClickListener(null);
        backspaceView = null;
        toTalkView.setOnClickListener(null);
        toTalkView = null;
        toCallView.setOnClickListener(null);
        toCallView = null;
        buyNowView.setOnClickListener(null);
        buyNowView = null;
    }
}
