/*
 * Connects PayItemDetailActivity to its layout: the constructor looks up sixteen views by id and
 * stores them in the activity's fields, then attaches a debounced click listener to nine views,
 * each forwarding to the activity's onViewClicked. unbind() reverses both steps, clearing the
 * activity's fields and detaching the listeners. It keeps its own references to the nine clicked
 * views only so it can detach those listeners later.
 */
package city.village.admin.cityvillage.ui_cheng;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

/**
 * Binds the views and click handlers of PayItemDetailActivity; unbind() undoes this and may run only once.
 */
public class PayItemDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second call to unbind() is detected.
   */
  private PayItemDetailActivity target;

  /**
   * References to the views that got click listeners, kept so unbind() can remove them; ll_print
   * and ic_back appear only here, while the other seven are also bound as activity fields.
   */
  private View viewLlSelectAll;

  private View viewLlPrint;

  private View viewLlCancel;

  private View viewIcBack;

  private View viewTvSelectStartDate;

  private View viewTvSelectEndDate;

  private View viewTvBatch;

  private View viewTvPrintPay;

  private View viewTvComplete;

  /**
   * Uses the window's decor view as the root for every lookup, so it must run after the activity's
   * content view is set, or the required views cannot be found.
   */
  public PayItemDetailActivity_ViewBinding(PayItemDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view must contain every id looked up below; a missing id or a view of the wrong
   * type makes the lookup throw, with the quoted field or method name in the message.
   */
  public PayItemDetailActivity_ViewBinding(final PayItemDetailActivity target, View source) {
    this.target = target;

    target.rvTime = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'rvTime'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llSelectAll = Utils.findRequiredViewAsType(source, R.id.ll_select_all, "field 'llSelectAll'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb, "field 'checkBox'", CheckBox.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvSelectStartDate = Utils.findRequiredViewAsType(source, R.id.tv_select_start_date, "field 'tvSelectStartDate'", TextView.class);
    target.tvSelectEndDate = Utils.findRequiredViewAsType(source, R.id.tv_select_end_date, "field 'tvSelectEndDate'", TextView.class);
    target.tvAllSelect = Utils.findRequiredViewAsType(source, R.id.tv_all_select, "field 'tvAllSelect'", TextView.class);
    target.llCancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
    target.tvBatch = Utils.findRequiredViewAsType(source, R.id.tv_batch, "field 'tvBatch'", TextView.class);
    target.tvPrintPay = Utils.findRequiredViewAsType(source, R.id.tv_print_pay, "field 'tvPrintPay'", TextView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.srlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'srlList'", SmartRefreshLayout.class);
    // One local reused for each click target; after each lookup it is copied into its own field
    // before the next lookup replaces it.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_select_all, "method 'onViewClicked'");
    viewLlSelectAll = view;
    // The debouncing listener drops clicks that arrive right after another, so a quick double tap
    // runs onViewClicked once; all nine targets pass the clicked view to that one handler, which
    // can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_print, "method 'onViewClicked'");
    viewLlPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_cancel is both a bound field (llCancel) and a click target, so the same view is looked up
    // twice.
    view = Utils.findRequiredView(source, R.id.ll_cancel, "method 'onViewClicked'");
    viewLlCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ic_back gets only a listener; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onViewClicked'");
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_start_date, "method 'onViewClicked'");
    viewTvSelectStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_end_date, "method 'onViewClicked'");
    viewTvSelectEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_batch, "method 'onViewClicked'");
    viewTvBatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print_pay, "method 'onViewClicked'");
    viewTvPrintPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onViewClicked'");
    viewTvComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target once into a local and clears the field before anything else, so a second call
    // sees null and throws instead of clearing twice.
    PayItemDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so the activity must not use them once
    // unbind() has run.
    target.rvTime = null;
    target.llBottom = null;
    target.llSelectAll = null;
    target.checkBox = null;
    target.recyclerView = null;
    target.tvTime = null;
    target.tvTotalAmount = null;
    target.tvSelectStartDate = null;
    target.tvSelectEndDate = null;
    target.tvAllSelect = null;
    target.llCancel = null;
    target.tvBatch = null;
    target.tvPrintPay = null;
    target.tvComplete = null;
    target.tvTitle = null;
    target.srlList = null;
    // Each listener is detached before its reference is dropped; the listeners capture the target,
    // so leaving them attached would keep the activity reachable from the views.
    viewLlSelectAll.setOnClickListener(null);
    viewLlSelectAll = null;
    viewLlPrint.setOnClickListener(null);
    viewLlPrint = null;
    viewLlCancel.setOnClickListener(null);
    viewLlCancel = null;
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewTvSelectStartDate.setOnClickListener(null);
    viewTvSelectStartDate = null;
    viewTvSelectEndDate.setOnClickListener(null);
    viewTvSelectEndDate = null;
    viewTvBatch.setOnClickListener(null);
    viewTvBatch = null;
    viewTvPrintPay.setOnClickListener(null);
    viewTvPrintPay = null;
    viewTvComplete.setOnClickListener(null);
    viewTvComplete = null;
  }
}
