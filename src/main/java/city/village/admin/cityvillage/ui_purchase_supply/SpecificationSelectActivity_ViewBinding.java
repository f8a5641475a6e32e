/*
 * Binds the specification screen's list and confirm button to a SpecificationSelectActivity and
 * sends clicks on the confirm and back views to its click method. unbind clears the two fields and
 * both listeners, and it throws if called twice.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.model.MyListView;

public class SpecificationSelectActivity_ViewBinding implements Unbinder {
  private SpecificationSelectActivity target;

  private View normsSureView;

  private View normsBackspaceView;

  public SpecificationSelectActivity_ViewBinding(SpecificationSelectActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SpecificationSelectActivity_ViewBinding(final SpecificationSelectActivity target,
      View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.norms_list, "field 'listView'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.norms_sure, "field 'norms_sure' and method 'click'");
    target.norms_sure = Utils.castView(view, R.id.norms_sure, "field 'norms_sure'", RelativeLayout.class);
    normsSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back view is bound only for its click, so it has no field on the activity.
    view = Utils.findRequiredView(source, R.id.norms_backspace, "method 'click'");
    normsBackspaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SpecificationSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.norms_sure = null;

    // Removing the listeners drops the reference to the activity that each holds through target.
    normsSureView.setOnClickListener(null);
    normsSureView = null;
    normsBackspaceView.setOnClickListener(null);
    normsBackspaceView = null;
  }
}
