/*
 * Assigns the detail activity's view fields from its layout and routes clicks on the back icon to
 * onViewClicked; unbind clears the fields and detaches that listener. Each lookup is required, so
 * a layout lacking any of these ids fails at bind time rather than leaving a null field.
 */
package city.village.admin.cityvillage.ui_nonghu;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class NongHuDetailActivity_ViewBinding implements Unbinder {
  private NongHuDetailActivity target;

  private View viewBack;

  public NongHuDetailActivity_ViewBinding(NongHuDetailActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public NongHuDetailActivity_ViewBinding(final NongHuDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_total_weight = Utils.findRequiredViewAsType(source, R.id.tv_total_weight, "field 'tv_total_weight'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
    target.tv_record_date = Utils.findRequiredViewAsType(source, R.id.tv_record_date, "field 'tv_record_date'", TextView.class);
    target.tv_transaction_date = Utils.findRequiredViewAsType(source, R.id.tv_transaction_date, "field 'tv_transaction_date'", TextView.class);
    target.tv_receiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tv_receiver'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so one burst of taps does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NongHuDetailActivity target = this.target;
    // target is nulled on the first call, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.tv_total_weight = null;
    target.tv_phone = null;
    target.tv_total_amount = null;
    target.tv_record_date = null;
    target.tv_transaction_date = null;
    target.tv_receiver = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
