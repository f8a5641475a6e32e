/*
 * Binds TraceCreateActivity's view fields to views found by id under a root view. It also routes
 * clicks on five views (back, rule, time, promise and save) to the activity's onClick through
 * debouncing listeners. unbind reverses both steps: it nulls every field it set and detaches every
 * listener. unbind may run only once per binding.
 */
package city.village.admin.cityvillage.traceability;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.model.MyGridView;

public class TraceCreateActivity_ViewBinding implements Unbinder {
  private TraceCreateActivity target;

  /**
   * The listener views are kept here so that unbind can detach their click listeners.
   */
  private View mViewBackView;

  private View llRuleView;

  private View llTimeView;

  private View llPromiseView;

  private View tvSaveView;

  public TraceCreateActivity_ViewBinding(TraceCreateActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public TraceCreateActivity_ViewBinding(final TraceCreateActivity target, View source) {
    this.target = target;

    View view;
    // findRequired* fails with an error naming the quoted field or method when an id is missing
    // from the layout. castView and the AsType variant also check the view's class.
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    view = Utils.findRequiredView(source, R.id.mViewBack, "field 'mViewBack' and method 'onClick'");
    target.mViewBack = Utils.castView(view, R.id.mViewBack, "field 'mViewBack'", ImageView.class);
    mViewBackView = view;
    // Clicks pass through a debouncing listener, so rapid repeats are not all forwarded. All five
    // bound views share target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mRelaTitle = Utils.findRequiredViewAsType(source, R.id.mRelaTitle, "field 'mRelaTitle'", RelativeLayout.class);
    target.etGoodName = Utils.findRequiredViewAsType(source, R.id.et_good_name, "field 'etGoodName'", EditText.class);
    target.etGoodType = Utils.findRequiredViewAsType(source, R.id.et_good_type, "field 'etGoodType'", EditText.class);
    target.mRelaStoreName = Utils.findRequiredViewAsType(source, R.id.mRelaStoreName, "field 'mRelaStoreName'", LinearLayout.class);
    target.etGoodArea = Utils.findRequiredViewAsType(source, R.id.et_good_area, "field 'etGoodArea'", EditText.class);
    target.tvGoodRule = Utils.findRequiredViewAsType(source, R.id.tv_good_rule, "field 'tvGoodRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_rule, "field 'llRule' and method 'onClick'");
    target.llRule = Utils.castView(view, R.id.ll_rule, "field 'llRule'", LinearLayout.class);
    llRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etGoodCompany = Utils.findRequiredViewAsType(source, R.id.et_good_company, "field 'etGoodCompany'", EditText.class);
    target.tvGoodTime = Utils.findRequiredViewAsType(source, R.id.tv_good_time, "field 'tvGoodTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onClick'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etGoodUserName = Utils.findRequiredViewAsType(source, R.id.et_good_user_name, "field 'etGoodUserName'", EditText.class);
    target.etGoodUserPhone = Utils.findRequiredViewAsType(source, R.id.et_good_user_phone, "field 'etGoodUserPhone'", EditText.class);
    target.tvGoodPromise = Utils.findRequiredViewAsType(source, R.id.tv_good_promise, "field 'tvGoodPromise'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_promise, "field 'llPromise' and method 'onClick'");
    target.llPromise = Utils.castView(view, R.id.ll_promise, "field 'llPromise'", LinearLayout.class);
    llPromiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textse6 = Utils.findRequiredViewAsType(source, R.id.textse6, "field 'textse6'", TextView.class);
    target.liensq1 = Utils.findRequiredViewAsType(source, R.id.liensq1, "field 'liensq1'", ImageView.class);
    target.myGoodGrid = Utils.findRequiredViewAsType(source, R.id.my_good_grid, "field 'myGoodGrid'", MyGridView.class);
    target.myGoodAuthGrid = Utils.findRequiredViewAsType(source, R.id.my_auth_grid, "field 'myGoodAuthGrid'", MyGridView.class);
    // tv_save is bound only for its click, so no target field is set or cleared for it.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TraceCreateActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
    target.mViewStatus = null;
    target.mViewBack = null;
    target.mTvTitle = null;
    target.mRelaTitle = null;
    target.etGoodName = null;
    target.etGoodType = null;
    target.mRelaStoreName = null;
    target.etGoodArea = null;
    target.tvGoodRule = null;
    target.llRule = null;
    target.etGoodCompany = null;
    target.tvGoodTime = null;
    target.llTime = null;
    target.etGoodUserName = null;
    target.etGoodUserPhone = null;
    target.tvGoodPromise = null;
    target.llPromise = null;
    target.textse6 = null;
    target.liensq1 = null;
    target.myGoodGrid = null;
    target.myGoodAuthGrid = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    mViewBackView.setOnClickListener(null);
    mViewBackView = null;
    llRuleView.setOnClickListener(null);
    llRuleView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    llPromiseView.setOnClickListener(null);
    llPromiseView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
