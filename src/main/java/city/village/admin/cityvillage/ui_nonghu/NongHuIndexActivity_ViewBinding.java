/*
 * Assigns the index activity's title and tab label fields, gathers the three tab icons into
 * home_im_list, and routes clicks on the back icon and the three tab rows to the single
 * onViewClicked, which tells them apart by view id. Each clickable view is remembered in its own
 * field, so unbind can detach its listener after clearing the activity's fields.
 */
package city.village.admin.cityvillage.ui_nonghu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class NongHuIndexActivity_ViewBinding implements Unbinder {
  private NongHuIndexActivity target;

  private View viewBack;

  private View viewMingxi;

  private View viewTongji;

  private View viewSetting;

  public NongHuIndexActivity_ViewBinding(NongHuIndexActivity target) {
    // The decor view is the search root, so views anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  public NongHuIndexActivity_ViewBinding(final NongHuIndexActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn, while the per-view fields keep the references.
    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_setting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tv_setting'", TextView.class);
    target.tv_mingxi = Utils.findRequiredViewAsType(source, R.id.tv_mingxi, "field 'tv_mingxi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mingxi, "method 'onViewClicked'");
    viewMingxi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tongji, "method 'onViewClicked'");
    viewTongji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The icons are listed in the order details, statistics, settings. Every lookup is required,
    // so none can be null and the filtered list holds three entries in that order, which the
    // activity's index-based code relies on.
    target.home_im_list = Utils.listFilteringNull(
      Utils.findRequiredViewAsType(source, R.id.iv_mingxi, "field 'home_im_list'", ImageView.class), 
      Utils.findRequiredViewAsType(source, R.id.iv_tongji, "field 'home_im_list'", ImageView.class), 
      Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'home_im_list'", ImageView.class));
  }

  @Override
  public void unbind() {
    NongHuIndexActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_setting = null;
    target.tv_mingxi = null;
    target.home_im_list = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMingxi.setOnClickListener(null);
    viewMingxi = null;
    viewTongji.setOnClickListener(null);
    viewTongji = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
  }
}
