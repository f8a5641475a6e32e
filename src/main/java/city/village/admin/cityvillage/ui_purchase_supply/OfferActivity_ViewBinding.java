/*
 * Butter Knife binding for OfferActivity. The constructor looks up each required view by id,
 * assigns the activity's annotated fields, and routes both clickable views to click_image through
 * debouncing listeners. unbind clears the fields and listeners.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.model.MyGridView;

public class OfferActivity_ViewBinding implements Unbinder {
    private OfferActivity target;

    /**
     * Kept so unbind can remove the click listeners it set.
     */
    private View view7f090376;
    private View view7f09037c;

    @UiThread
    public OfferActivity_ViewBinding(OfferActivity target) {
        // With no root given, lookups start at the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OfferActivity_ViewBinding(final OfferActivity target, View source) {
        this.target = target;

        View view;
        target.isprice_text5 = Utils.findRequiredViewAsType(source, R.id.isprice_numss, "field 'isprice_text5'", TextView.class);
        target.isprice_text2 = Utils.findRequiredViewAsType(source, R.id.isprice_text2, "field 'isprice_text2'", TextView.class);
        target.isprice_gridview = Utils.findRequiredViewAsType(source, R.id.isprice_gridview, "field 'isprice_gridview'", MyGridView.class);
        view = Utils.findRequiredView(source, R.id.isprice_backspace, "method 'click_image'");
        view7f090376 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_image(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.isprice_nowgreb, "method 'click_image'");
        view7f09037c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_image(p0);
            }
        });
        // Builds list_edit in price, discribe, wight order, the indexes OfferActivity depends on.
        target.list_edit = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.isprice_ed_price, "field 'list_edit'", EditText.class),
                Utils.findRequiredViewAsType(source, R.id.isprice_ed_discribe, "field 'list_edit'", EditText.class),
                Utils.findRequiredViewAsType(source, R.id.isprice_ed_wight, "field 'list_edit'", EditText.class));
    }

    @Override
    public void unbind() {
        OfferActivity target = this.target;
        // A second call throws, since the target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.isprice_text5 = null;
        target.isprice_text2 = null;
        target.isprice_gridview = null;
        target.list_edit = null;

        view7f090376.setOnClickListener(null);
        view7f090376 = null;
        view7f09037c.setOnClickListener(null);
        view7f09037c = null;
    }
}
