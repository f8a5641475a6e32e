/*
 * Generated ButterKnife binder for JieSuanFragment. The constructor looks up each annotated view
 * by id in the inflated layout and assigns it to the fragment's field. unbind, called from
 * onDestroyView, clears those fields again.
 */
package city.village.admin.cityvillage.ui_cheng.newVersion.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class JieSuanFragment_ViewBinding implements Unbinder {
  private JieSuanFragment target;

  @UiThread
  public JieSuanFragment_ViewBinding(JieSuanFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that message.
    target.srlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'srlList'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.llToday = Utils.findRequiredViewAsType(source, R.id.ll_today, "field 'llToday'", LinearLayout.class);
    target.tvRenshu = Utils.findRequiredViewAsType(source, R.id.tv_renshu, "field 'tvRenshu'", TextView.class);
    target.tvZhongliang = Utils.findRequiredViewAsType(source, R.id.tv_zhongliang, "field 'tvZhongliang'", TextView.class);
    target.tvJine = Utils.findRequiredViewAsType(source, R.id.tv_jine, "field 'tvJine'", TextView.class);
    target.tvWeifukuan = Utils.findRequiredViewAsType(source, R.id.tv_weifukuan, "field 'tvWeifukuan'", TextView.class);
  }

  @Override
  public void unbind() {
    JieSuanFragment target = this.target;
    // A binder can be unbound only once; a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binder keeps nothing
    // alive.
    this.target = null;

    // Clearing every view field stops the fragment from keeping the destroyed view hierarchy after
    // onDestroyView.
    target.srlList = null;
    target.rvList = null;
    target.llToday = null;
    target.tvRenshu = null;
    target.tvZhongliang = null;
    target.tvJine = null;
    target.tvWeifukuan = null;
  }
}
