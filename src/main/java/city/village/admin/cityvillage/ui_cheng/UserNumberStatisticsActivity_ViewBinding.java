/*
 * Connects the user-number statistics screen to its layout. It looks up views under a root, stores
 * nine of them in the activity's fields, and routes clicks from eight views to the activity's
 * single onViewClicked(View) handler, which tells them apart by id. Every lookup is required, so
 * the layout must already be in place when the constructor runs. unbind() reverses the wiring
 * exactly once: it clears the activity's fields, detaches each click listener, and refuses a
 * second call.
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

public class UserNumberStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind(), which is how a repeated unbind() is detected.
   */
  private UserNumberStatisticsActivity target;

  /**
   * Each clickable view is also kept here, including those without an activity field, so unbind()
   * can remove its listener after the activity's fields are cleared.
   */
  private View viewEtInputUserNumber;

  private View viewIvNumDel;

  private View viewIvTypeDel;

  private View viewTvType;

  private View viewIcBack;

  private View viewTvSearch;

  private View viewLlSelectEndDate;

  private View viewLlSelectStartDate;

  /**
   * The window's decor view is used as the search root, so any id inflated into the activity's
   * content can be found.
   */
  public UserNumberStatisticsActivity_ViewBinding(UserNumberStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserNumberStatisticsActivity_ViewBinding(final UserNumberStatisticsActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception message thrown when the id is not found
    // in the layout.
    view = Utils.findRequiredView(source, R.id.et_input_user_number, "field 'etInputUserNumber' and method 'onViewClicked'");
    target.etInputUserNumber = Utils.castView(view, R.id.et_input_user_number, "field 'etInputUserNumber'", TextView.class);
    viewEtInputUserNumber = view;
    // A debounced listener: after one click is dispatched, further clicks on any such listener are
    // ignored until the main thread re-enables them, so a quick double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views are bound only as fields and get no click listener.
    target.srlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'srlList'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_num_del, "field 'iv_num_del' and method 'onViewClicked'");
    target.iv_num_del = Utils.castView(view, R.id.iv_num_del, "field 'iv_num_del'", ImageView.class);
    viewIvNumDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_type_del, "field 'iv_type_del' and method 'onViewClicked'");
    target.iv_type_del = Utils.castView(view, R.id.iv_type_del, "field 'iv_type_del'", ImageView.class);
    viewIvTypeDel = view;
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
    viewTvType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View, so no cast or type check is made.
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    // This view and the next three have no field on the activity and are held only here for
    // unbind().
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onViewClicked'");
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_end_date, "method 'onViewClicked'");
    viewLlSelectEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_start_date, "method 'onViewClicked'");
    viewLlSelectStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserNumberStatisticsActivity target = this.target;
    // A second call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from referencing views after unbinding.
    target.etInputUserNumber = null;
    target.srlList = null;
    target.recyclerView = null;
    target.iv_num_del = null;
    target.iv_type_del = null;
    target.tvSelectStartDate = null;
    target.tvSelectEndDate = null;
    target.tvType = null;
    target.mViewStatus = null;

    // Removing the listeners drops the anonymous listeners that hold the activity, then the local
    // references are cleared.
    viewEtInputUserNumber.setOnClickListener(null);
    viewEtInputUserNumber = null;
    viewIvNumDel.setOnClickListener(null);
    viewIvNumDel = null;
    viewIvTypeDel.setOnClickListener(null);
    viewIvTypeDel = null;
    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewLlSelectEndDate.setOnClickListener(null);
    viewLlSelectEndDate = null;
    viewLlSelectStartDate.setOnClickListener(null);
    viewLlSelectStartDate = null;
  }
}
