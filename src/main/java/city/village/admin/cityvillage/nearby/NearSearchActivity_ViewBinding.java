/*
 * Connects NearSearchActivity to its layout by finding each view by id, casting it into the
 * activity's field, and sending taps on the back, clear and search views to onViewClicked. unbind
 * reverses this by nulling the fields and removing the click listeners. It must follow
 * construction and may run once.
 */
package city.village.admin.cityvillage.nearby;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

import co.lujun.androidtagview.TagContainerLayout;

public class NearSearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which is how a second unbind is detected.
   */
  private NearSearchActivity target;

  /**
   * Kept only so that unbind can detach the listener set on this view.
   */
  private View ivBackClickView;
  private View ivEtClearClickView;
  private View tvSearchClickView;

  public NearSearchActivity_ViewBinding(NearSearchActivity target) {
    // Uses the window's decor view as the root searched for ids, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NearSearchActivity_ViewBinding(final NearSearchActivity target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout, or of the wrong type, makes the lookup throw, and the
    // description string names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener filters rapid repeat taps before calling onViewClicked, which tells
    // the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handling are looked up and cast in one step.
    target.etSearchName = Utils.findRequiredViewAsType(source, R.id.et_search_name, "field 'etSearchName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_et_clear, "field 'ivEtClear' and method 'onViewClicked'");
    target.ivEtClear = Utils.castView(view, R.id.iv_et_clear, "field 'ivEtClear'", ImageView.class);
    ivEtClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.hotSearchLinearLayout = Utils.findRequiredViewAsType(source, R.id.hot_search_LinearLayout, "field 'hotSearchLinearLayout'", LinearLayout.class);
    target.tagList = Utils.findRequiredViewAsType(source, R.id.tag_list, "field 'tagList'", TagContainerLayout.class);
    target.historyList = Utils.findRequiredViewAsType(source, R.id.history_list, "field 'historyList'", TagContainerLayout.class);
    target.rvKey = Utils.findRequiredViewAsType(source, R.id.rv_key, "field 'rvKey'", RecyclerView.class);
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
  }

  @Override
  public void unbind() {
    NearSearchActivity target = this.target;
    // A second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etSearchName = null;
    target.ivEtClear = null;
    target.tvSearch = null;
    target.hotSearchLinearLayout = null;
    target.tagList = null;
    target.historyList = null;
    target.rvKey = null;
    target.tvHot = null;
    target.tvHistory = null;

    // Removing the listeners stops these views from holding anonymous listeners that reference the
    // activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    ivEtClearClickView.setOnClickListener(null);
    ivEtClearClickView = null;
    tvSearchClickView.setOnClickListener(null);
    tvSearchClickView = null;
  }
}
