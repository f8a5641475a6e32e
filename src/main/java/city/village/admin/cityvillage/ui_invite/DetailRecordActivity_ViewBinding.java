/*
 * Binds DetailRecordActivity's view fields and click handlers by looking up each id in a root
 * view, and undoes this on unbind. The one-argument constructor uses the window's decor view as
 * that root. The two-argument constructor fills every target field and routes the back arrow and
 * both tab labels to target.onViewClicked. The three clickable views are also kept in this
 * object's own fields, so unbind can detach their listeners after nulling the activity's fields.
 */
package city.village.admin.cityvillage.ui_invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class DetailRecordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind; a null here marks the binding as already released.
   */
  private DetailRecordActivity target;

  private View mImgBackView;
  private View mTvWaitRechargeView;
  private View mTvRechargeOkView;

  public DetailRecordActivity_ViewBinding(DetailRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailRecordActivity_ViewBinding(final DetailRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the quoted field if the id is absent,
    // so a layout missing any of these ids fails at bind time.
    target.mViewStatue = Utils.findRequiredView(source, R.id.mViewStatue, "field 'mViewStatue'");
    view = Utils.findRequiredView(source, R.id.mImgBack, "field 'mImgBack' and method 'onViewClicked'");
    // castView also checks that the found view is an ImageView and fails the same way on a
    // mismatch.
    target.mImgBack = Utils.castView(view, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
    mImgBackView = view;
    // The debouncing listener drops a click that arrives in the same burst as one just handled, so
    // a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvWaitRecharge, "field 'mTvWaitRecharge' and method 'onViewClicked'");
    target.mTvWaitRecharge = Utils.castView(view, R.id.mTvWaitRecharge, "field 'mTvWaitRecharge'", TextView.class);
    mTvWaitRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewBarWait = Utils.findRequiredView(source, R.id.mViewBarWait, "field 'mViewBarWait'");
    view = Utils.findRequiredView(source, R.id.mTvRechargeOk, "field 'mTvRechargeOk' and method 'onViewClicked'");
    target.mTvRechargeOk = Utils.castView(view, R.id.mTvRechargeOk, "field 'mTvRechargeOk'", TextView.class);
    mTvRechargeOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewBarOk = Utils.findRequiredView(source, R.id.mViewBarOk, "field 'mViewBarOk'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DetailRecordActivity target = this.target;
    // A second call to unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatue = null;
    target.mImgBack = null;
    target.mTvWaitRecharge = null;
    target.mViewBarWait = null;
    target.mTvRechargeOk = null;
    target.mViewBarOk = null;
    target.mViewPager = null;

    // Removing the listeners drops the views' references to these anonymous listeners, which
    // capture the activity.
    mImgBackView.setOnClickListener(null);
    mImgBackView = null;
    mTvWaitRechargeView.setOnClickListener(null);
    mTvWaitRechargeView = null;
    mTvRechargeOkView.setOnClickListener(null);
    mTvRechargeOkView = null;
  }
}
