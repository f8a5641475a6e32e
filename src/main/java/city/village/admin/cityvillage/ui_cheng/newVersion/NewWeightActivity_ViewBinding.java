/*
 * Binds NewWeightActivity's weighing form to its layout. The constructor looks up each required
 * view by id, stores it in the activity's fields, and attaches debounced click listeners that all
 * forward to the activity's onViewClicked. The four clickable views are also kept here so unbind
 * can detach their listeners. Binding has to happen after the activity's content view is set,
 * because every lookup searches the existing view tree. Unbind clears both the activity fields and
 * the listeners, and may run only once per binding.
 */
package city.village.admin.cityvillage.ui_cheng.newVersion;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

import com.xuexiang.xui.widget.progress.ratingbar.RatingBar;

public class NewWeightActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. Unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private NewWeightActivity target;

    /**
     * Kept only so unbind can remove this view's click listener.
     */
    private View llTypeView;
    private View llNonghuView;
    private View icBackView;
    private View llAddView;

    /**
     * Uses the window's decor view as the search root, so a view anywhere in the activity's window
     * can be matched by id.
     */
    public NewWeightActivity_ViewBinding(NewWeightActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public NewWeightActivity_ViewBinding(NewWeightActivity target, View source) {
        this.target = target;

        // A missing id, or a view of another type, makes the lookup throw; the quoted description
        // names the field in the error message.
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onViewClicked'");
        target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
        llTypeView = view;
        // The debounced listener drops a repeat click that arrives before the first one is
        // handled. ll_type, ll_nonghu, ic_back and ll_add all go to the same onViewClicked, which
        // tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etMaozhong = Utils.findRequiredViewAsType(source, R.id.et_maozhong, "field 'etMaozhong'", EditText.class);
        target.etJianshu = Utils.findRequiredViewAsType(source, R.id.et_jianshu, "field 'etJianshu'", EditText.class);
        target.etPizhong = Utils.findRequiredViewAsType(source, R.id.et_pizhong, "field 'etPizhong'", EditText.class);
        target.etJingzhong = Utils.findRequiredViewAsType(source, R.id.et_jingzhong, "field 'etJingzhong'", EditText.class);
        target.etTangdu = Utils.findRequiredViewAsType(source, R.id.et_tangdu, "field 'etTangdu'", EditText.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
        target.etKehuhao = Utils.findRequiredViewAsType(source, R.id.et_kehuhao, "field 'etKehuhao'", EditText.class);
        target.etDanjia = Utils.findRequiredViewAsType(source, R.id.et_danjia, "field 'etDanjia'", EditText.class);
        target.etZongjia = Utils.findRequiredViewAsType(source, R.id.et_zongjia, "field 'etZongjia'", EditText.class);
        View view2;
        view2 = Utils.findRequiredView(source, R.id.ll_nonghu, "field 'llNonghu' and method 'onViewClicked'");
        target.llNonghu = Utils.castView(view2, R.id.ll_nonghu, "field 'llNonghu'", LinearLayout.class);
        llNonghuView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvNonghu = Utils.findRequiredViewAsType(source, R.id.tv_nonghu, "field 'tvNonghu'", TextView.class);
        View view3;
        // The back icon and the add row get only a listener and no activity field, so the
        // reference kept here is what unbind uses to reach them.
        view3 = Utils.findRequiredView(source, R.id.ic_back, "method 'onViewClicked'");
        icBackView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.ll_add, "method 'onViewClicked'");
        llAddView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        NewWeightActivity target = this.target;
        // A binding stays cleared after the first call, so a repeated unbind fails at once instead
        // of dereferencing the nulled view references.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvType = null;
        target.llType = null;
        target.etMaozhong = null;
        target.etJianshu = null;
        target.etPizhong = null;
        target.etJingzhong = null;
        target.etTangdu = null;
        target.ratingBar = null;
        target.etKehuhao = null;
        target.etDanjia = null;
        target.etZongjia = null;
        target.llNonghu = null;
        target.tvNonghu = null;
        // Listeners are detached so these views stop holding the anonymous listeners, each of
        // which captures the activity.
        this.llTypeView.setOnClickListener(null);
        this.llTypeView = null;
        this.llNonghuView.setOnClickListener(null);
        this.llNonghuView = null;
        this.icBackView.setOnClickListener(null);
        this.icBackView = null;
        this.llAddView.setOnClickListener(null);
        this.llAddView = null;
    }
}
