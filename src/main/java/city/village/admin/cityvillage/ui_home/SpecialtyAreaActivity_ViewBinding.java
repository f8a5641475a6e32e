/*
 * Connects SpecialtyAreaActivity to its layout: fields are filled from the root view by id, and
 * eight views get debouncing click listeners that call back into the activity. The listeners fan
 * out to three methods. policy_per_resl calls lcick_sdf() with no argument; sign_in,
 * perfect_toquest and policy_per_backspace call click with the view; and the four
 * policy_per_imgclick views call click_img with the view. The clicked views are kept here so
 * unbind can detach every listener after clearing the activity's fields.
 */
package city.village.admin.cityvillage.ui_home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.model.MyListView;
import city.village.admin.cityvillage.model.MyPerScorll;

public class SpecialtyAreaActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as already cleared.
     */
    private SpecialtyAreaActivity target;

    /**
     * One field per listened view; these are the only references unbind uses to detach the
     * listeners.
     */
    private View policyPerReslClick;
    private View signInClick;
    private View perfectToquestClick;
    private View policyPerBackspaceClick;
    private View policyPerImgclick1;
    private View policyPerImgclick2;
    private View policyPerImgclick3;
    private View policyPerImgclick4;

    public SpecialtyAreaActivity_ViewBinding(SpecialtyAreaActivity target) {
        // The default root is the window's decor view, so the layout must already be set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    public SpecialtyAreaActivity_ViewBinding(final SpecialtyAreaActivity target, View source) {
        this.target = target;

        View view;
        target.policy_per_texttitle = Utils.findRequiredViewAsType(source, R.id.policy_per_texttitle, "field 'policy_per_texttitle'", TextView.class);
        target.policy_per_imgttile = Utils.findRequiredViewAsType(source, R.id.policy_per_imgttile, "field 'policy_per_imgttile'", ImageView.class);
        target.policy_per_titile = Utils.findRequiredViewAsType(source, R.id.policy_per_titile, "field 'policy_per_titile'", RelativeLayout.class);
        target.policy_per_imglinear = Utils.findRequiredViewAsType(source, R.id.policy_per_imglinear, "field 'policy_per_imglinear'", LinearLayout.class);
        // This view is both stored in a field and listened to, so one lookup serves both, and the
        // cast checks that it is a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.policy_per_resl, "field 'policy_per_resl' and method 'lcick_sdf'");
        target.policy_per_resl = Utils.castView(view, R.id.policy_per_resl, "field 'policy_per_resl'", RelativeLayout.class);
        policyPerReslClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed here, unlike in the other listeners.
                target.lcick_sdf();
            }
        });
        // Typed lookups also check the view's class, so a layout that uses a different class for
        // these ids fails at bind time.
        target.perfect_listview = Utils.findRequiredViewAsType(source, R.id.perfect_listview, "field 'perfect_listview'", MyListView.class);
        target.policy_pre_sc = Utils.findRequiredViewAsType(source, R.id.policy_pre_sc, "field 'policy_pre_sc'", MyPerScorll.class);
        // sign_in and perfect_toquest share click with policy_per_backspace, and click gets the
        // view that was tapped.
        view = Utils.findRequiredView(source, R.id.sign_in, "field 'sign_in' and method 'click'");
        target.sign_in = Utils.castView(view, R.id.sign_in, "field 'sign_in'", ImageView.class);
        signInClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.perfect_toquest, "field 'perfect_toquest' and method 'click'");
        target.perfect_toquest = Utils.castView(view, R.id.perfect_toquest, "field 'perfect_toquest'", RelativeLayout.class);
        perfectToquestClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.textssss1 = Utils.findRequiredViewAsType(source, R.id.textssss1, "field 'textssss1'", TextView.class);
        // policy_per_backspace and the four image views are listened to but not stored in any
        // activity field.
        view = Utils.findRequiredView(source, R.id.policy_per_backspace, "method 'click'");
        policyPerBackspaceClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The four image views share click_img, which receives the clicked view.
        view = Utils.findRequiredView(source, R.id.policy_per_imgclick1, "method 'click_img'");
        policyPerImgclick1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_img(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.policy_per_imgclick2, "method 'click_img'");
        policyPerImgclick2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_img(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.policy_per_imgclick3, "method 'click_img'");
        policyPerImgclick3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_img(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.policy_per_imgclick4, "method 'click_img'");
        policyPerImgclick4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_img(p0);
            }
        });
        // Every lookup is required and so never null, which means list_text holds three TextViews
        // in this order: policy_per_texts at index 0, policy_per_usernum at 1 and
        // policy_per_expertnum at 2.
        target.list_text = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.policy_per_texts, "field 'list_text'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.policy_per_usernum, "field 'list_text'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.policy_per_expertnum, "field 'list_text'", TextView.class));
    }

    @Override
    public void unbind() {
        SpecialtyAreaActivity target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.policy_per_texttitle = null;
        target.policy_per_imgttile = null;
        target.policy_per_titile = null;
        target.policy_per_imglinear = null;
        target.policy_per_resl = null;
        target.perfect_listview = null;
        target.policy_pre_sc = null;
        target.sign_in = null;
        target.perfect_toquest = null;
        target.textssss1 = null;
        target.list_text = null;

        // Listeners are removed after the fields are cleared, using the views kept here rather
        // than the activity's fields.
        policyPerReslClick.setOnClickListener(null);
        policyPerReslClick = null;
        signInClick.setOnClickListener(null);
        signInClick = null;
        perfectToquestClick.setOnClickListener(null);
        perfectToquestClick = null;
        policyPerBackspaceClick.setOnClickListener(null);
        policyPerBackspaceClick = null;
        policyPerImgclick1.setOnClickListener(null);
        policyPerImgclick1 = null;
        policyPerImgclick2.setOnClickListener(null);
        policyPerImgclick2 = null;
        policyPerImgclick3.setOnClickListener(null);
        policyPerImgclick3 = null;
        policyPerImgclick4.setOnClickListener(null);
        policyPerImgclick4 = null;
    }
}
