/*
 * Finds the views of an input-information screen and stores them in the activity's fields, and
 * sends clicks from six views to the activity's single onViewClicked method. The two-argument
 * constructor looks up each view by id inside source and checks its type. It keeps each clickable
 * view in a private field so that unbind can detach its listener later. The one-argument form
 * searches the whole window. unbind releases everything and drops the target, so a second call
 * throws IllegalStateException.
 */
package city.village.admin.cityvillage.ui_cheng;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class InputInformationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private InputInformationActivity target;

  /**
   * Views that carry click listeners, held only so unbind can remove those listeners; of these,
   * only tvMerge is also exposed as an activity field.
   */
  private View tvMergeView;
  private View tvTypeBigSelectView;
  private View tvTypeSmallSelectView;
  private View tvFinishView;
  private View tvConfirmView;
  private View tvCancelView;

  public InputInformationActivity_ViewBinding(InputInformationActivity target) {
    // Searches the window's decor view, so the activity's content must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public InputInformationActivity_ViewBinding(final InputInformationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text only names the field in that error message.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // tv_merge is both a field and a click target, so it is looked up once as a plain View and
    // then cast, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_merge, "field 'tvMerge' and method 'onViewClicked'");
    target.tvMerge = Utils.castView(view, R.id.tv_merge, "field 'tvMerge'", TextView.class);
    tvMergeView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // being handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same method with the clicked view, so the activity tells the
        // six actions apart by the view's id.
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTypeBig = Utils.findRequiredViewAsType(source, R.id.tv_type_big, "field 'tvTypeBig'", TextView.class);
    target.tvTypeSmall = Utils.findRequiredViewAsType(source, R.id.tv_type_small, "field 'tvTypeSmall'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.etUnitPrice = Utils.findRequiredViewAsType(source, R.id.et_unit_price, "field 'etUnitPrice'", EditText.class);
    target.etNetWeight = Utils.findRequiredViewAsType(source, R.id.et_net_weight, "field 'etNetWeight'", TextView.class);
    target.etTareWeight = Utils.findRequiredViewAsType(source, R.id.et_tare_weight, "field 'etTareWeight'", EditText.class);
    target.etGrossWeight = Utils.findRequiredViewAsType(source, R.id.et_gross_weight, "field 'etGrossWeight'", EditText.class);
    // Click-only views are not written into the activity; the local field is their only reference.
    view = Utils.findRequiredView(source, R.id.tv_tv_type_big_select, "method 'onViewClicked'");
    tvTypeBigSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_small_select, "method 'onViewClicked'");
    tvTypeSmallSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InputInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so the guard above rejects any later call.
    this.target = null;

    // Dropping the view references lets the views be collected even while the activity object is
    // still reachable.
    target.tvPhone = null;
    target.tvMerge = null;
    target.tvName = null;
    target.tvTypeBig = null;
    target.tvTypeSmall = null;
    target.rvList = null;
    target.llList = null;
    target.rvType = null;
    target.etUnitPrice = null;
    target.etNetWeight = null;
    target.etTareWeight = null;
    target.etGrossWeight = null;

    // The anonymous listeners capture target, so they are removed to break that link as well.
    tvMergeView.setOnClickListener(null);
    tvMergeView = null;
    tvTypeBigSelectView.setOnClickListener(null);
    tvTypeBigSelectView = null;
    tvTypeSmallSelectView.setOnClickListener(null);
    tvTypeSmallSelectView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
