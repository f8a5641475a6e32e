/*
 * Connects PayListDetailActivity's annotated fields to their views. The one-argument constructor
 * searches the activity window's decor view, and the two-argument one looks up news_refsh and
 * paylist_recycler with a required type. unbind clears both fields and the stored target, so a
 * second call throws IllegalStateException.
 */
package city.village.admin.cityvillage.ui_pay;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.model.RefreshLayout;

public class PayListDetailActivity_ViewBinding implements Unbinder {
  private PayListDetailActivity target;

  public PayListDetailActivity_ViewBinding(PayListDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayListDetailActivity_ViewBinding(PayListDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.rvRefresh = Utils.findRequiredViewAsType(source, R.id.news_refsh, "field 'rvRefresh'", RefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.paylist_recycler, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    PayListDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRefresh = null;
    target.listView = null;
  }
}
