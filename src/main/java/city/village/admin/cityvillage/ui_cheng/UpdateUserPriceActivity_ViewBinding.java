/*
 * Binds the UpdateUserPriceActivity layout: six views go into fields of the activity, and six
 * debounced click listeners all call its onViewClicked(View). The delete icon iv_num_del is both a
 * field and a click source. The view references this class keeps exist only so unbind can detach
 * the listeners; the ones that matter to the activity live in its own fields.
 */
package city.village.admin.cityvillage.ui_cheng;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

/**
 * Binds the views and click handlers of UpdateUserPriceActivity; unbind() undoes this and may run only once.
 */
public class UpdateUserPriceActivity_ViewBinding implements Unbinder {
  private UpdateUserPriceActivity target;

  /**
   * This reference and the five after it are not visible to the activity; unbind uses them to
   * remove the listeners.
   */
  private View viewIcBack;

  private View viewTvBack;

  private View viewTvSave;

  private View viewTvConfirm;

  private View viewTvSearch;

  private View viewIvNumDel;

  public UpdateUserPriceActivity_ViewBinding(UpdateUserPriceActivity target) {
    // Looks views up from the decor view, so the activity's content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateUserPriceActivity_ViewBinding(final UpdateUserPriceActivity target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is missing or the view has another class, naming
    // the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.srlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'srlList'", SmartRefreshLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.etInputName = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'etInputName'", EditText.class);
    // The same iv_num_del view is stored here and is given a click listener again further down.
    target.iv_num_del = Utils.findRequiredViewAsType(source, R.id.iv_num_del, "field 'iv_num_del'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // All six listeners call one method, so onViewClicked must switch on the view id to tell back,
    // save, confirm, search and clear apart.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onViewClicked'");
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_back, tv_save, tv_confirm and tv_search are looked up only to take clicks; the activity
    // keeps no field for them.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_num_del, "method 'onViewClicked'");
    viewIvNumDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateUserPriceActivity target = this.target;
    // Fails on the second call, because the first one cleared this.target before doing anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before the listeners, and both steps have to finish for the activity to
    // drop all its references to this layout.
    target.recyclerView = null;
    target.srlList = null;
    target.ll_search = null;
    target.etInputName = null;
    target.iv_num_del = null;
    target.tv_title = null;
    // Detaching each listener removes the reference from the view back to the activity that the
    // listener's captured target creates.
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewIvNumDel.setOnClickListener(null);
    viewIvNumDel = null;
  }
}
