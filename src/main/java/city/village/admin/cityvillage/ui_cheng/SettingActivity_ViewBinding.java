/*
 * Looks up four rows of the settings screen in the activity's view tree and routes a click on any
 * of them to SettingActivity.onViewClicked, which has to tell them apart by view id. No view is
 * written into a field of the activity; the binding keeps its own references to the four views
 * only so unbind can detach their listeners later.
 */
package city.village.admin.cityvillage.ui_cheng;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

/**
 * Binds the views and click handlers of SettingActivity; unbind() undoes this and may run only once.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect that the bindings
   * were already cleared.
   */
  private SettingActivity target;

  private View viewIcBack;

  private View viewLlUnit;

  private View viewLlUserNumber;

  private View viewLlType;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // the lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description when the id is absent
    // from the layout. The debounced listener drops a repeat click that arrives before the
    // previous one has finished dispatching.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onViewClicked'");
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_unit, "method 'onViewClicked'");
    viewLlUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_number, "method 'onViewClicked'");
    viewLlUserNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
    viewLlType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call fails here because the field was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener breaks the link from the view to the activity that each anonymous
    // listener holds.
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewLlUnit.setOnClickListener(null);
    viewLlUnit = null;
    viewLlUserNumber.setOnClickListener(null);
    viewLlUserNumber = null;
    viewLlType.setOnClickListener(null);
    viewLlType = null;
  }
}
