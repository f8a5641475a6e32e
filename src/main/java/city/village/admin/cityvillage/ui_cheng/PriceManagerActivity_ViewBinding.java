/*
 * Wires a PriceManagerActivity to its layout. The constructor looks up six required views by id
 * and stores them in the activity's fields. It then attaches a debounced click listener to four
 * more views, all forwarding to the activity's single onViewClicked handler. Those four views are
 * kept in this object so unbind can detach their listeners later. unbind may run only once; a
 * second call throws because the first cleared target.
 */
package city.village.admin.cityvillage.ui_cheng;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PriceManagerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and doubles as the flag that tells unbind it already
   * ran.
   */
  private PriceManagerActivity target;

  /**
   * Held only so unbind can remove the listener; the activity never receives this view as a field.
   */
  private View llSelectEndDate;

  private View llSelectStartDate;

  private View icBack;

  private View tvSearch;

  /**
   * Searches from the window's decor view, so every bound id must already be in the activity's
   * content when this runs.
   */
  public PriceManagerActivity_ViewBinding(PriceManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PriceManagerActivity_ViewBinding(final PriceManagerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.tvSelectStartDate = Utils.findRequiredViewAsType(source, R.id.tv_select_start_date, "field 'tvSelectStartDate'", TextView.class);
    target.tvSelectEndDate = Utils.findRequiredViewAsType(source, R.id.tv_select_end_date, "field 'tvSelectEndDate'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.srlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'srlList'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rvTime = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'rvTime'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_select_end_date, "method 'onViewClicked'");
    llSelectEndDate = view;
    // DebouncingOnClickListener drops clicks that follow closely after another, so rapid repeated
    // taps are not all delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four views share this one handler, which must tell them apart by v's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_start_date, "method 'onViewClicked'");
    llSelectStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onViewClicked'");
    icBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PriceManagerActivity target = this.target;
    // Checked before anything is cleared, so a repeated call fails at once instead of hitting the
    // nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectStartDate = null;
    target.tvSelectEndDate = null;
    target.tvTitle = null;
    target.srlList = null;
    target.recyclerView = null;
    target.rvTime = null;

    // Listeners are removed as well as references cleared, because each anonymous listener holds
    // target and would keep the activity reachable through its view.
    llSelectEndDate.setOnClickListener(null);
    llSelectEndDate = null;
    llSelectStartDate.setOnClickListener(null);
    llSelectStartDate = null;
    icBack.setOnClickListener(null);
    icBack = null;
    tvSearch.setOnClickListener(null);
    tvSearch = null;
  }
}
