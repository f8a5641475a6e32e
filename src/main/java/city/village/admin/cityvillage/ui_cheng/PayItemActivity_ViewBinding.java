/*
 * Binds PayItemActivity's search field, refresh layout, list, delete icon and status view, and
 * routes clicks on the delete icon, back and search controls to its onViewClicked. The
 * one-argument constructor looks views up from the window's decor view, and a missing id or wrong
 * type fails at bind time. unbind reverses both steps and may run only once.
 */
package city.village.admin.cityvillage.ui_cheng;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PayItemActivity_ViewBinding implements Unbinder {
  private PayItemActivity target;

  private View ivNumDelView;

  private View icBackView;

  private View tvSearchView;

  @UiThread
  public PayItemActivity_ViewBinding(PayItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayItemActivity_ViewBinding(final PayItemActivity target, View source) {
    this.target = target;

    View view;
    target.etInputName = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'etInputName'", EditText.class);
    target.srlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'srlList'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The delete icon is both an injected field and a click target. It is found once, cast to
    // ImageView for the field, and kept in ivNumDelView so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.iv_num_del, "field 'iv_num_del' and method 'onViewClicked'");
    target.iv_num_del = Utils.castView(view, R.id.iv_num_del, "field 'iv_num_del'", ImageView.class);
    ivNumDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mViewStatus is bound as a plain View with no type check and no listener.
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onViewClicked'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before nulling this.target so the activity's fields can still be
    // cleared. A second call throws.
    PayItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputName = null;
    target.srlList = null;
    target.recyclerView = null;
    target.iv_num_del = null;
    target.mViewStatus = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity.
    ivNumDelView.setOnClickListener(null);
    ivNumDelView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
