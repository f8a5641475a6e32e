/*
 * Connects NewIndexActivity's annotated fields and click handler to its views. The constructor
 * looks up the two TextViews and ten clickable views under source, assigns the text views to the
 * activity's fields and gives each clickable view a DebouncingOnClickListener that forwards to
 * onViewClicked, where a switch on the view id picks the action. unbind undoes all of this and may
 * run only once.
 */
package city.village.admin.cityvillage.ui_cheng.newVersion;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class NewIndexActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is also how a second unbind is detected.
     */
    private NewIndexActivity target;

    /**
     * Each of these fields keeps one clickable view so that unbind can remove its listener; they
     * are set together in the constructor and cleared together in unbind.
     */
    private View view7f0904c8;
    private View view7f09033c;
    private View view7f09049c;
    private View view7f0904da;
    private View view7f0904a5;
    private View view7f09048a;
    private View view7f0904a9;
    private View view7f0904c7;
    private View view7f0901bd;
    private View view7f090497;

    public NewIndexActivity_ViewBinding(NewIndexActivity target) {
        // Uses the window's decor view as the root, so it must run after setContentView, or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public NewIndexActivity_ViewBinding(final NewIndexActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error raised when the id is missing or has
        // the wrong type.
        target.tvShouhuo = Utils.findRequiredViewAsType(source, R.id.tv_shouhuo, "field 'tvShouhuo'", TextView.class);
        target.tvJine = Utils.findRequiredViewAsType(source, R.id.tv_jine, "field 'tvJine'", TextView.class);
        // The local view variable is reused for each lookup; every listener below forwards to the
        // same onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_shouhuo, "method 'onViewClicked'");
        view7f0904c8 = view;
        // The debouncing listener ignores rapid repeat taps, so one quick double tap does not
        // start the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'onViewClicked'");
        view7f09033c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_jiesuan, "method 'onViewClicked'");
        view7f09049c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_yingshou, "method 'onViewClicked'");
        view7f0904da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mingxi, "method 'onViewClicked'");
        view7f0904a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_baojia, "method 'onViewClicked'");
        view7f09048a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_nonghu, "method 'onViewClicked'");
        view7f0904a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shezhi, "method 'onViewClicked'");
        view7f0904c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.contact_service, "method 'onViewClicked'");
        view7f0901bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The map tile is wired last; the order of wiring has no effect on behaviour, since each
        // view has its own listener.
        view = Utils.findRequiredView(source, R.id.ll_ditu, "method 'onViewClicked'");
        view7f090497 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        NewIndexActivity target = this.target;
        // A second call finds target already null and throws, so unbind must be called at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so that the check above catches any later call.
        this.target = null;

        // After this, the activity must not touch tvShouhuo or tvJine, for example from a late
        // summary response.
        target.tvShouhuo = null;
        target.tvJine = null;

        // Each listener is removed before its reference is dropped, so no view keeps a path back
        // to the activity through its handler.
        view7f0904c8.setOnClickListener(null);
        view7f0904c8 = null;
        view7f09033c.setOnClickListener(null);
        view7f09033c = null;
        view7f09049c.setOnClickListener(null);
        view7f09049c = null;
        view7f0904da.setOnClickListener(null);
        view7f0904da = null;
        view7f0904a5.setOnClickListener(null);
        view7f0904a5 = null;
        view7f09048a.setOnClickListener(null);
        view7f09048a = null;
        view7f0904a9.setOnClickListener(null);
        view7f0904a9 = null;
        view7f0904c7.setOnClickListener(null);
        view7f0904c7 = null;
        view7f0901bd.setOnClickListener(null);
        view7f0901bd = null;
        // The last of the ten views; after this the binding holds no references to views or to the
        // activity.
        view7f090497.setOnClickListener(null);
        view7f090497 = null;
    }
}
