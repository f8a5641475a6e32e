/*
 * Binds AddTypeActivity to its layout. It fills the activity's rvList from rv_list and sends
 * clicks on ic_back and tv_add to onViewClicked via DebouncingOnClickListener. unbind clears the
 * field and both listeners, and it may be called only once.
 */
package city.village.admin.cityvillage.ui_cheng;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class AddTypeActivity_ViewBinding implements Unbinder {
  private AddTypeActivity target;

  private View viewTvAdd;

  private View viewIcBack;

  @UiThread
  public AddTypeActivity_ViewBinding(AddTypeActivity target) {
    // The decor view serves as the root for all lookups in the two-argument constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTypeActivity_ViewBinding(final AddTypeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if rv_list is absent or not a RecyclerView.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onViewClicked'");
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddTypeActivity target = this.target;
    // Calling unbind again finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
  }
}
