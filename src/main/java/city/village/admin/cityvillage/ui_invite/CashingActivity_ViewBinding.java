/*
 * Binds CashingActivity's five view fields from a root view and sends clicks on mImgBack to the
 * activity's no-argument onViewClicked(). The back image is also kept in viewImgBack so unbind can
 * detach its listener after nulling the activity's fields. Binding must follow setContentView,
 * because every lookup is required and throws if its id is missing.
 */
package city.village.admin.cityvillage.ui_invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class CashingActivity_ViewBinding implements Unbinder {
  private CashingActivity target;

  private View viewImgBack;

  public CashingActivity_ViewBinding(CashingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CashingActivity_ViewBinding(final CashingActivity target, View source) {
    this.target = target;

    View view;
    target.mViewStatue = Utils.findRequiredView(source, R.id.mViewStatue, "field 'mViewStatue'");
    // The back image is both a field and a click target, so it is found once, cast for the field,
    // and then wired.
    view = Utils.findRequiredView(source, R.id.mImgBack, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // No view is passed, because the handler takes no argument.
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mRecyclerCashingAndSuccess = Utils.findRequiredViewAsType(source, R.id.mRecyclerCashingAndSuccess, "field 'mRecyclerCashingAndSuccess'", RecyclerView.class);
    target.mRelaNotData = Utils.findRequiredViewAsType(source, R.id.mRelaNotData, "field 'mRelaNotData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CashingActivity target = this.target;
    // A repeat unbind call throws here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatue = null;
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mRecyclerCashingAndSuccess = null;
    target.mRelaNotData = null;

    // Detached through the saved reference, since target.mImgBack was already nulled above.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
