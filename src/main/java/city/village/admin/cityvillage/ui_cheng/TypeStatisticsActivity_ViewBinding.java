/*
 * Connects the activity's view fields to views found by id under a root view and routes six views'
 * clicks to onViewClicked. The constructor fills the fields and keeps each clickable view. unbind
 * later nulls the fields, removes those listeners and drops the target, so it can run only once
 * per binding.
 */
package city.village.admin.cityvillage.ui_cheng;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TypeStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private TypeStatisticsActivity target;

  /**
   * Clickable views are kept so unbind can detach their listeners.
   */
  private View ivTypeDelView;

  private View tvTypeView;

  private View icBackView;

  private View tvSearchView;

  private View llSelectEndDateView;

  private View llSelectStartDateView;

  public TypeStatisticsActivity_ViewBinding(TypeStatisticsActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public TypeStatisticsActivity_ViewBinding(TypeStatisticsActivity target, View source) {
    this.target = target;

    // Looks the view up by id and casts it, throwing an exception that names the field when the
    // view is missing or of another type.
    target.srlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'srlList'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // This view is both assigned to a field and given a click listener, so it is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.iv_type_del, "field 'iv_type_del' and method 'onViewClicked'");
    target.iv_type_del = Utils.castView(view, R.id.iv_type_del, "field 'iv_type_del'", ImageView.class);
    ivTypeDelView = view;
    // The debouncing listener ignores a click that follows another too quickly; all six listeners
    // call the same onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSelectStartDate = Utils.findRequiredViewAsType(source, R.id.tv_select_start_date, "field 'tvSelectStartDate'", TextView.class);
    target.tvSelectEndDate = Utils.findRequiredViewAsType(source, R.id.tv_select_end_date, "field 'tvSelectEndDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvTotalNetWeight = Utils.findRequiredViewAsType(source, R.id.tv_total_net_weight, "field 'tvTotalNetWeight'", TextView.class);
    target.tvTotalGrossWeight = Utils.findRequiredViewAsType(source, R.id.tv_total_gross_weight, "field 'tvTotalGrossWeight'", TextView.class);
    target.tvTotalNumberPeople = Utils.findRequiredViewAsType(source, R.id.tv_total_number_people, "field 'tvTotalNumberPeople'", TextView.class);
    // Back, search and both date rows are bound for clicks only and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onViewClicked'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_end_date, "method 'onViewClicked'");
    llSelectEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_start_date, "method 'onViewClicked'");
    llSelectStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TypeStatisticsActivity target = this.target;
    // A second unbind throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.srlList = null;
    target.recyclerView = null;
    target.iv_type_del = null;
    target.tvSelectStartDate = null;
    target.tvSelectEndDate = null;
    target.tvType = null;
    target.mViewStatus = null;
    target.tvTotalAmount = null;
    target.tvTotalNetWeight = null;
    target.tvTotalGrossWeight = null;
    target.tvTotalNumberPeople = null;

    // Each kept view loses its listener, so it no longer holds a path back to the activity.
    ivTypeDelView.setOnClickListener(null);
    ivTypeDelView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    llSelectEndDateView.setOnClickListener(null);
    llSelectEndDateView = null;
    llSelectStartDateView.setOnClickListener(null);
    llSelectStartDateView = null;
  }
}
