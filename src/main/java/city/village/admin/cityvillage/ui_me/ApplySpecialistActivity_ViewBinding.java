/*
 * Connects an ApplySpecialistActivity to the views of its layout: the constructor looks up each
 * view by resource id, stores it in the activity's fields and attaches click listeners, and unbind
 * undoes all of it. Four of the five clickable views forward to the activity's clicks(View), which
 * receives the tapped view so it can tell them apart. The fifth, apply_success_backspace, calls
 * click_apply_success_backspace instead. The views that got listeners are also kept in this
 * object's own fields, so unbind can detach those listeners after the activity's fields are
 * cleared. Binding needs the layout already set, and unbind may run only once.
 */
package city.village.admin.cityvillage.ui_me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.model.MyGridView;
import city.village.admin.cityvillage.model.RoundImageView;

public class ApplySpecialistActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private ApplySpecialistActivity target;

    /**
     * Views that received click listeners, held here only so unbind can remove those listeners.
     */
    private View viewApplyResll;
    private View viewApplyProductClick;
    private View viewApplyExpertBackspace;
    private View viewApplySuccessBackspace;
    private View viewApplyAddressClick;

    public ApplySpecialistActivity_ViewBinding(ApplySpecialistActivity target) {
        // Uses the window's decor view as the root to search, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ApplySpecialistActivity_ViewBinding(final ApplySpecialistActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the source tree; the quoted text
        // names the field or method in that error message.
        target.apply_scroll = Utils.findRequiredViewAsType(source, R.id.apply_scroll, "field 'apply_scroll'", ScrollView.class);
        target.apply_success = Utils.findRequiredViewAsType(source, R.id.apply_success, "field 'apply_success'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.apply_resll, "field 'apply_resll' and method 'clicks'");
        target.apply_resll = Utils.castView(view, R.id.apply_resll, "field 'apply_resll'", RelativeLayout.class);
        viewApplyResll = view;
        // The debouncing listener ignores further clicks until a re-enable posted to the view has
        // run, so a rapid double tap reaches the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clicks(v);
            }
        });
        target.apply_succese_headles = Utils.findRequiredViewAsType(source, R.id.apply_succese_headles, "field 'apply_succese_headles'", RoundImageView.class);
        target.apply_expert_zhuangtai_text = Utils.findRequiredViewAsType(source, R.id.apply_expert_zhuangtai_text, "field 'apply_expert_zhuangtai_text'", TextView.class);
        target.apply_expert_state = Utils.findRequiredViewAsType(source, R.id.apply_expert_state, "field 'apply_expert_state'", RelativeLayout.class);
        target.supply_backgroud = Utils.findRequiredViewAsType(source, R.id.supply_backgroud, "field 'supply_backgroud'", ImageView.class);
        // The field list_text is filled from the view with id app_addrss, so field name and id
        // differ here.
        target.list_text = Utils.findRequiredViewAsType(source, R.id.app_addrss, "field 'list_text'", TextView.class);
        target.apply_grid = Utils.findRequiredViewAsType(source, R.id.apply_grid, "field 'apply_grid'", MyGridView.class);
        view = Utils.findRequiredView(source, R.id.apply_success_backspace, "method 'click_apply_success_backspace'");
        viewApplySuccessBackspace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_apply_success_backspace();
            }
        });
        view = Utils.findRequiredView(source, R.id.apply_expert_backspace, "method 'clicks'");
        viewApplyExpertBackspace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.apply_product_click, "method 'clicks'");
        viewApplyProductClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.apply_address_click, "method 'clicks'");
        viewApplyAddressClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clicks(v);
            }
        });
        // list_rel holds the same two RelativeLayouts that carry clicks listeners above, product
        // first and then address; both lookups are required, so the null filtering removes
        // nothing.
        target.list_rel = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.apply_product_click, "field 'list_rel'", RelativeLayout.class),
                Utils.findRequiredViewAsType(source, R.id.apply_address_click, "field 'list_rel'", RelativeLayout.class));
        // list_edit keeps its EditTexts in the order app_detialss, app_danweis, app_product; code
        // indexing into this list depends on that order.
        target.list_edit = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.app_detialss, "field 'list_edit'", EditText.class),
                Utils.findRequiredViewAsType(source, R.id.app_danweis, "field 'list_edit'", EditText.class),
                Utils.findRequiredViewAsType(source, R.id.app_product, "field 'list_edit'", EditText.class));
    }

    @Override
    public void unbind() {
        ApplySpecialistActivity target = this.target;
        // Clearing target before anything else makes a second call throw here instead of touching
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.apply_scroll = null;
        target.apply_success = null;
        target.apply_resll = null;
        target.apply_succese_headles = null;
        target.apply_expert_zhuangtai_text = null;
        target.apply_expert_state = null;
        target.supply_backgroud = null;
        target.list_text = null;
        target.apply_grid = null;
        target.list_rel = null;
        target.list_edit = null;

        // Removing the listeners drops their references to the activity, which the anonymous
        // listener classes hold.
        viewApplyResll.setOnClickListener(null);
        viewApplyResll = null;
        viewApplySuccessBackspace.setOnClickListener(null);
        viewApplySuccessBackspace = null;
        viewApplyExpertBackspace.setOnClickListener(null);
        viewApplyExpertBackspace = null;
        viewApplyProductClick.setOnClickListener(null);
        viewApplyProductClick = null;
        viewApplyAddressClick.setOnClickListener(null);
        viewApplyAddressClick = null;
    }
}
