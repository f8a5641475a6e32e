/*
 * Binds NongHuActivity's list screen to its layout. The constructor fills the activity's refresh
 * layout, list, search box, search button and add row fields, and routes clicks on tv_search,
 * ll_add and ic_back through debounced listeners to the activity's onViewClicked. Unbind reverses
 * this once, clearing the fields and detaching the three listeners.
 */
package city.village.admin.cityvillage.ui_cheng.newVersion;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NongHuActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes a second call throw.
     */
    private NongHuActivity target;

    private View tvSearchView;
    private View llAddView;
    private View icBackView;

    public NongHuActivity_ViewBinding(NongHuActivity activity) {
        // The whole window's decor view is searched, so it must already hold the layout set by
        // setContentView.
        this(activity, activity.getWindow().getDecorView());
    }

    public NongHuActivity_ViewBinding(NongHuActivity target, View source) {
        this.target = target;

        // Any of these required lookups throws if the id is missing or the view has another type,
        // so the layout must contain every bound id.
        target.srlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'srlList'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        tvSearchView = view;
        // Repeat clicks arriving before the first is handled are dropped; the activity tells the
        // three sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2;
        view2 = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
        target.llAdd = Utils.castView(view2, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
        llAddView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3;
        // The back icon has no activity field, so this reference is the only one unbind has for
        // clearing its listener.
        view3 = Utils.findRequiredView(source, R.id.ic_back, "method 'onViewClicked'");
        icBackView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        NongHuActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.srlList = null;
        target.recyclerView = null;
        target.etInput = null;
        target.tvSearch = null;
        target.llAdd = null;
        // Listeners are removed so these views no longer hold the anonymous listeners that capture
        // the activity.
        this.tvSearchView.setOnClickListener(null);
        this.tvSearchView = null;
        this.llAddView.setOnClickListener(null);
        this.llAddView = null;
        this.icBackView.setOnClickListener(null);
        this.icBackView = null;
    }
}
