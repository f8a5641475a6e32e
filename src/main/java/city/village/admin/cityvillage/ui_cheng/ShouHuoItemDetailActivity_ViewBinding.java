/*
 * Binds the ShouHuoItemDetailActivity layout: twelve views are written into fields of the
 * activity, and nine views get debounced click listeners that all call the same
 * onViewClicked(View). Some views are both a field and a click source. The binding keeps its own
 * reference to each click source so unbind can remove the listeners after it clears the fields.
 */
package city.village.admin.cityvillage.ui_cheng;

import android.view.View;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

/**
 * Binds the views and click handlers of ShouHuoItemDetailActivity; unbind() undoes this and may run only once.
 */
public class ShouHuoItemDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on the first unbind; a later unbind sees the null and throws.
   */
  private ShouHuoItemDetailActivity target;

  /**
   * This field and the eight after it are held only to detach the listeners in unbind; none is
   * handed to the activity.
   */
  private View viewIcBack;

  private View viewEtInputUserNumber;

  private View viewTvIsTare;

  private View viewTvIsQuotation;

  private View viewIvNumDel;

  private View viewIvNumDelNo;

  private View viewIvNumDelUserNumber;

  private View viewTvSearch;

  private View viewTvDownload;

  public ShouHuoItemDetailActivity_ViewBinding(ShouHuoItemDetailActivity target) {
    // Searches the whole window from its decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ShouHuoItemDetailActivity_ViewBinding(final ShouHuoItemDetailActivity target, View source) {
    this.target = target;

    target.srlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'srlList'", SmartRefreshLayout.class);
    // Looked up without a type, so any kind of View fits this field.
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etInputNo = Utils.findRequiredViewAsType(source, R.id.et_input_no, "field 'etInputNo'", EditText.class);
    target.etInputName = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'etInputName'", EditText.class);
    // The field etInputUserNumber is bound as a TextView, and the same view is registered again
    // below as a click source.
    target.etInputUserNumber = Utils.findRequiredViewAsType(source, R.id.et_input_user_number, "field 'etInputUserNumber'", TextView.class);
    target.tvIsQuotation = Utils.findRequiredViewAsType(source, R.id.tv_is_quotation, "field 'tvIsQuotation'", TextView.class);
    target.tvIsTare = Utils.findRequiredViewAsType(source, R.id.tv_is_tare, "field 'tvIsTare'", TextView.class);
    // The field ivNameDel receives the view with id iv_num_del, which is also made clickable
    // below; the two lookups return the same view.
    target.ivNameDel = Utils.findRequiredViewAsType(source, R.id.iv_num_del, "field 'ivNameDel'", ImageView.class);
    target.ivNumDelNo = Utils.findRequiredViewAsType(source, R.id.iv_num_del_no, "field 'ivNumDelNo'", ImageView.class);
    // The field ivUserNumberDel holds iv_num_del_user_number, which is likewise given a click
    // listener below.
    target.ivUserNumberDel = Utils.findRequiredViewAsType(source, R.id.iv_num_del_user_number, "field 'ivUserNumberDel'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // All nine listeners call the same method, so onViewClicked must branch on the clicked view's
    // id.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onViewClicked'");
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_input_user_number, "method 'onViewClicked'");
    viewEtInputUserNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_is_tare, "method 'onViewClicked'");
    viewTvIsTare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_is_quotation, "method 'onViewClicked'");
    viewTvIsQuotation = view;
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
    view = Utils.findRequiredView(source, R.id.iv_num_del_no, "method 'onViewClicked'");
    viewIvNumDelNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_num_del_user_number, "method 'onViewClicked'");
    viewIvNumDelUserNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_search and tv_download are looked up only for their clicks; the activity has no field for
    // either.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "method 'onViewClicked'");
    viewTvDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShouHuoItemDetailActivity target = this.target;
    // The check works because this.target is set to null on the next line before anything else is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is set back to null here, so none of the activity's
    // fields still points at a view after unbind.
    target.srlList = null;
    target.mViewStatus = null;
    target.recyclerView = null;
    target.etInputNo = null;
    target.etInputName = null;
    target.etInputUserNumber = null;
    target.tvIsQuotation = null;
    target.tvIsTare = null;
    target.ivNameDel = null;
    target.ivNumDelNo = null;
    target.ivUserNumberDel = null;
    target.tv_title = null;
    // Listeners are removed one by one; if any of these views had been left alone, it would still
    // hold the activity through its listener.
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewEtInputUserNumber.setOnClickListener(null);
    viewEtInputUserNumber = null;
    viewTvIsTare.setOnClickListener(null);
    viewTvIsTare = null;
    viewTvIsQuotation.setOnClickListener(null);
    viewTvIsQuotation = null;
    viewIvNumDel.setOnClickListener(null);
    viewIvNumDel = null;
    viewIvNumDelNo.setOnClickListener(null);
    viewIvNumDelNo = null;
    viewIvNumDelUserNumber.setOnClickListener(null);
    viewIvNumDelUserNumber = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewTvDownload.setOnClickListener(null);
    viewTvDownload = null;
  }
}
