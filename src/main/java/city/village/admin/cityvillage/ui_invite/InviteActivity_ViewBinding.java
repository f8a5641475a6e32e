/*
 * Binds InviteActivity's five view fields and wires six clickable ids to its onViewClicked, and
 * undoes both on unbind. The six click targets are looked up only to attach a listener. For that
 * reason the back arrow, the invite button and the four rows are stored in this object's own
 * fields rather than in the activity. unbind nulls the activity's fields first and then detaches
 * each listener, and it may succeed only once.
 */
package city.village.admin.cityvillage.ui_invite;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class InviteActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings were already cleared.
   */
  private InviteActivity target;

  private View mImgBackView;
  private View mTvInviteView;
  private View mRelaCheckRuleView;
  private View mRelaCashingView;
  private View mRelaCashAccumulateView;
  private View mRelaSuccessView;

  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    target.mViewStatue = Utils.findRequiredView(source, R.id.mViewStatue, "field 'mViewStatue'");
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // a TextView, so layout mismatches surface at bind time.
    target.mTvCashPushing = Utils.findRequiredViewAsType(source, R.id.mTvCashPushing, "field 'mTvCashPushing'", TextView.class);
    target.mTvCashAccumulate = Utils.findRequiredViewAsType(source, R.id.mTvCashAccumulate, "field 'mTvCashAccumulate'", TextView.class);
    target.mTvSuccessInvite = Utils.findRequiredViewAsType(source, R.id.mTvSuccessInvite, "field 'mTvSuccessInvite'", TextView.class);
    target.mRelaRootView = Utils.findRequiredViewAsType(source, R.id.mRelaRootView, "field 'mRelaRootView'", RelativeLayout.class);
    // Only a method is bound for this id, so the error description names onViewClicked alone. The
    // view is kept here so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.mImgBack, "method 'onViewClicked'");
    mImgBackView = view;
    // Each debouncing listener forwards to the same onViewClicked, which dispatches on the view
    // id. A click arriving in the same burst as one just handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvInvite, "method 'onViewClicked'");
    mTvInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaCheckRule, "method 'onViewClicked'");
    mRelaCheckRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaCashing, "method 'onViewClicked'");
    mRelaCashingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaCashAccumulate, "method 'onViewClicked'");
    mRelaCashAccumulateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaSuccess, "method 'onViewClicked'");
    mRelaSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    // A second call to unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatue = null;
    target.mTvCashPushing = null;
    target.mTvCashAccumulate = null;
    target.mTvSuccessInvite = null;
    target.mRelaRootView = null;

    // Listener removal goes through the stored views because the activity holds no field for these
    // six ids.
    mImgBackView.setOnClickListener(null);
    mImgBackView = null;
    mTvInviteView.setOnClickListener(null);
    mTvInviteView = null;
    mRelaCheckRuleView.setOnClickListener(null);
    mRelaCheckRuleView = null;
    mRelaCashingView.setOnClickListener(null);
    mRelaCashingView = null;
    mRelaCashAccumulateView.setOnClickListener(null);
    mRelaCashAccumulateView = null;
    mRelaSuccessView.setOnClickListener(null);
    mRelaSuccessView = null;
  }
}
