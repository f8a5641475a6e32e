/*
 * Fills the seven view fields of SettlementDetailActivity from the given view tree and sends
 * back-icon clicks to its onViewClicked. Binding must happen after the layout is set, because
 * every lookup is required. unbind reverses both steps, and a second call throws.
 */
package city.village.admin.cityvillage.ui_cheng;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

/**
 * Binds the views and click handlers of SettlementDetailActivity; unbind() undoes this and may run only once.
 */
public class SettlementDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so it also records whether unbind has already run.
   */
  private SettlementDetailActivity target;

  private View viewIcBack;

  public SettlementDetailActivity_ViewBinding(SettlementDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettlementDetailActivity_ViewBinding(final SettlementDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts to the given class and throws if the id is missing or the
    // view has another type. The fields are assigned from outside the activity, so they cannot be
    // private.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvPayDate = Utils.findRequiredViewAsType(source, R.id.tv_pay_date, "field 'tvPayDate'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvWeighingDate = Utils.findRequiredViewAsType(source, R.id.tv_weighing_date, "field 'tvWeighingDate'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    View view;
    // Only the back icon gets a click listener; the other views are bound for display only.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onViewClicked'");
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettlementDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views of a layout that is no longer in
    // use.
    target.tvName = null;
    target.tvPhone = null;
    target.tvPayType = null;
    target.tvPayDate = null;
    target.tvTotalAmount = null;
    target.tvWeighingDate = null;
    target.rvList = null;
    // Detaching the listener removes the view's reference to the activity held by the anonymous
    // listener.
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
  }
}
