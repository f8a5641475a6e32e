/*
 * Binds AccumulationCashActivity's four view fields from a root view and sends clicks on mImgBack
 * to onViewClicked(). The back image has no field in the activity, so it is held only in
 * viewImgBack, which unbind uses to remove the listener.
 */
package city.village.admin.cityvillage.ui_invite;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class AccumulationCashActivity_ViewBinding implements Unbinder {
  private AccumulationCashActivity target;

  private View viewImgBack;

  public AccumulationCashActivity_ViewBinding(AccumulationCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccumulationCashActivity_ViewBinding(final AccumulationCashActivity target,
      View source) {
    this.target = target;

    View view;
    target.mViewStatue = Utils.findRequiredView(source, R.id.mViewStatue, "field 'mViewStatue'");
    target.mRecyclerAccumulation = Utils.findRequiredViewAsType(source, R.id.mRecyclerAccumulation, "field 'mRecyclerAccumulation'", RecyclerView.class);
    target.mRelaNotData = Utils.findRequiredViewAsType(source, R.id.mRelaNotData, "field 'mRelaNotData'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    // The description names only the method, because this id fills no field in the activity.
    view = Utils.findRequiredView(source, R.id.mImgBack, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AccumulationCashActivity target = this.target;
    // unbind works only once. The cleared target makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatue = null;
    target.mRecyclerAccumulation = null;
    target.mRelaNotData = null;
    target.mTvTitle = null;

    // The listener captures target, so detaching it stops the view from holding the activity after
    // unbind.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
