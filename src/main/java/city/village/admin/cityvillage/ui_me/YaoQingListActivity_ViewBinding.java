/*
 * Connects YaoQingListActivity to its layout. It fills the activity's eight view fields and sends
 * clicks on the back, clear and search views to onViewClicked. Each clickable view is looked up
 * once, cast into its typed field, and also kept in a private view field, so unbind can remove its
 * listener even after the activity's field is cleared. Views that only need a field are fetched
 * with findRequiredViewAsType. unbind nulls every field, removes the three listeners and can run
 * only once.
 */
package city.village.admin.cityvillage.ui_me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

import co.lujun.androidtagview.TagContainerLayout;

public class YaoQingListActivity_ViewBinding implements Unbinder {
  private YaoQingListActivity target;

  private View view7f09041a;

  private View view7f090425;

  private View view7f090c29;

  @UiThread
  public YaoQingListActivity_ViewBinding(YaoQingListActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YaoQingListActivity_ViewBinding(final YaoQingListActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so the id must belong to an ImageView
    // in the layout.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09041a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearchName = Utils.findRequiredViewAsType(source, R.id.et_search_name, "field 'etSearchName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_et_clear, "field 'ivEtClear' and method 'onViewClicked'");
    target.ivEtClear = Utils.castView(view, R.id.iv_et_clear, "field 'ivEtClear'", ImageView.class);
    view7f090425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view7f090c29 = view;
    // This listener on tv_search is later replaced by the one set in the activity's initData,
    // because onCreate calls ButterKnife.bind before initData.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hotSearchLinearLayout = Utils.findRequiredViewAsType(source, R.id.hot_search_LinearLayout, "field 'hotSearchLinearLayout'", LinearLayout.class);
    target.tagList = Utils.findRequiredViewAsType(source, R.id.tag_list, "field 'tagList'", TagContainerLayout.class);
    target.rvKey = Utils.findRequiredViewAsType(source, R.id.rv_key, "field 'rvKey'", RecyclerView.class);
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YaoQingListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etSearchName = null;
    target.ivEtClear = null;
    target.tvSearch = null;
    target.hotSearchLinearLayout = null;
    target.tagList = null;
    target.rvKey = null;
    target.tvHot = null;

    // setOnClickListener(null) clears whatever listener each view currently holds. For tv_search
    // that is the one set in initData.
    view7f09041a.setOnClickListener(null);
    view7f09041a = null;
    view7f090425.setOnClickListener(null);
    view7f090425 = null;
    view7f090c29.setOnClickListener(null);
    view7f090c29 = null;
  }
}
