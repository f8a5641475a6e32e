/*
 * Connects TechnologyConsultActivity to its layout: four single-view fields and two three-item
 * lists are filled from the root view, and five views get debouncing listeners that all call click
 * with the tapped view. None of the five listened views is stored in an activity field. The
 * binding keeps them so unbind can detach their listeners after nulling the activity's fields.
 * Calling unbind twice throws.
 */
package city.village.admin.cityvillage.ui_home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.model.RefreshLayout;

public class TechnologyConsultActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind.
     */
    private TechnologyConsultActivity target;

    /**
     * Kept only for unbind, which removes each listener and drops the reference.
     */
    private View techConsultBackspaceClick;
    private View supplyLocalClick;
    private View supplyProductClick;
    private View supplySortClick;
    private View toQuestClick;

    public TechnologyConsultActivity_ViewBinding(TechnologyConsultActivity target) {
        // Searches the window's decor view, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public TechnologyConsultActivity_ViewBinding(final TechnologyConsultActivity target, View source) {
        this.target = target;

        // Typed lookups throw when the id is missing or the view is of another class, so ListView,
        // LinearLayout and RefreshLayout must match the layout.
        target.mainLv = Utils.findRequiredViewAsType(source, R.id.tech_con_list, "field 'mainLv'", ListView.class);
        target.supply_linear = Utils.findRequiredViewAsType(source, R.id.supply_linear, "field 'supply_linear'", LinearLayout.class);
        target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
        target.tech_con_refresh = Utils.findRequiredViewAsType(source, R.id.tech_con_refresh, "field 'tech_con_refresh'", RefreshLayout.class);

        View viewClickView;
        // All five listeners route to the same click method, with the tapped view as its argument.
        viewClickView = Utils.findRequiredView(source, R.id.tech_consult_backspace, "method 'click'");
        techConsultBackspaceClick = viewClickView;
        // Debouncing ignores a repeat click until the listener re-enables, so a quick double tap
        // gives one click call.
        viewClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        viewClickView = Utils.findRequiredView(source, R.id.supply_local, "method 'click'");
        supplyLocalClick = viewClickView;
        viewClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        viewClickView = Utils.findRequiredView(source, R.id.supply_product, "method 'click'");
        supplyProductClick = viewClickView;
        viewClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        viewClickView = Utils.findRequiredView(source, R.id.supply_sort, "method 'click'");
        supplySortClick = viewClickView;
        viewClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        viewClickView = Utils.findRequiredView(source, R.id.to_quest, "method 'click'");
        toQuestClick = viewClickView;
        viewClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The lookups are required and never return null, so list_text holds supplytextView1 to
        // supplytextView3 at indexes 0 to 2.
        target.list_text = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.supplytextView1, "field 'list_text'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.supplytextView2, "field 'list_text'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.supplytextView3, "field 'list_text'", TextView.class));
        // list_img likewise holds supply_image1 to supply_image3 at indexes 0 to 2.
        target.list_img = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.supply_image1, "field 'list_img'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.supply_image2, "field 'list_img'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.supply_image3, "field 'list_img'", ImageView.class));
    }

    @Override
    public void unbind() {
        TechnologyConsultActivity target = this.target;
        // target is null after the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainLv = null;
        target.supply_linear = null;
        target.mViewStatus = null;
        target.tech_con_refresh = null;
        target.list_text = null;
        target.list_img = null;

        // Listeners are detached through the views kept in this binding, not through the
        // activity's fields, so nulling those fields above does not affect this step.
        techConsultBackspaceClick.setOnClickListener(null);
        techConsultBackspaceClick = null;
        supplyLocalClick.setOnClickListener(null);
        supplyLocalClick = null;
        supplyProductClick.setOnClickListener(null);
        supplyProductClick = null;
        supplySortClick.setOnClickListener(null);
        supplySortClick = null;
        toQuestClick.setOnClickListener(null);
        toQuestClick = null;
    }
}
