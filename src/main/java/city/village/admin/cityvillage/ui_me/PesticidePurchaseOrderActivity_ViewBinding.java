/*
 * Binds PesticidePurchaseOrderActivity's annotated fields to the views with matching ids under a
 * source view, and routes clicks on the four clickable views to its onViewClicked. The
 * one-argument constructor uses the activity window's decor view as the source. unbind reverses
 * this work: it nulls the activity fields and detaches every click listener. It may run only once,
 * and a second call throws IllegalStateException.
 */
package city.village.admin.cityvillage.ui_me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PesticidePurchaseOrderActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; the null check there detects a repeated unbind.
     */
    private PesticidePurchaseOrderActivity target;

    /**
     * These clickable views are kept so that unbind can remove their listeners.
     */
    private View viewLlPesticide;
    private View viewIvDateC;
    private View viewLlDate;
    private View viewIspricaeBackspace;

    public PesticidePurchaseOrderActivity_ViewBinding(PesticidePurchaseOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PesticidePurchaseOrderActivity_ViewBinding(final PesticidePurchaseOrderActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.tv_pesticide = Utils.findRequiredViewAsType(source, R.id.tv_pesticide, "field 'tv_pesticide'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        // Two-step lookup: the view is kept untyped for the listener and separately cast for the
        // field.
        View viewLlPesticide = Utils.findRequiredView(source, R.id.ll_pesticide, "field 'll_pesticide' and method 'onViewClicked'");
        target.ll_pesticide = Utils.castView(viewLlPesticide, R.id.ll_pesticide, "field 'll_pesticide'", LinearLayout.class);
        this.viewLlPesticide = viewLlPesticide;
        // ButterKnife's debouncing listener forwards the click to onViewClicked and drops clicks
        // that arrive before a previous one has been handled.
        viewLlPesticide.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View viewIvDateC = Utils.findRequiredView(source, R.id.iv_date_c, "field 'iv_date_c' and method 'onViewClicked'");
        target.iv_date_c = Utils.castView(viewIvDateC, R.id.iv_date_c, "field 'iv_date_c'", ImageView.class);
        this.viewIvDateC = viewIvDateC;
        viewIvDateC.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.srlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'srlList'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // ll_date and the back button have no field in the activity, so they are looked up only to
        // attach the click handler.
        View viewLlDate = Utils.findRequiredView(source, R.id.ll_date, "method 'onViewClicked'");
        this.viewLlDate = viewLlDate;
        viewLlDate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View viewIspricaeBackspace = Utils.findRequiredView(source, R.id.ispricae_backspace, "method 'onViewClicked'");
        this.viewIspricaeBackspace = viewIspricaeBackspace;
        viewIspricaeBackspace.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }


    @Override
    public void unbind() {
        PesticidePurchaseOrderActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_pesticide = null;
        target.tv_date = null;
        target.ll_pesticide = null;
        target.iv_date_c = null;
        target.srlList = null;
        target.recyclerView = null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // listener classes.
        viewLlPesticide.setOnClickListener(null);
        viewLlPesticide = null;
        viewIvDateC.setOnClickListener(null);
        viewIvDateC = null;
        viewLlDate.setOnClickListener(null);
        viewLlDate = null;
        viewIspricaeBackspace.setOnClickListener(null);
        viewIspricaeBackspace = null;
    }
}
