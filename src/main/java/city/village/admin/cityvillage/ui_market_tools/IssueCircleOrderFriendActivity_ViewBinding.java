/*
 * Fills the activity's bound fields from the layout and routes taps on back and next to
 * onViewClicked. It keeps the two clickable views so unbind can remove their listeners. The
 * one-argument constructor looks under the window's decor view, so it works only after
 * setContentView. unbind clears every field and listener, and a second call throws.
 */
package city.village.admin.cityvillage.ui_market_tools;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

/**
 * Binds the circle-directed group buy screen and sends taps on back and next to onViewClicked.
 */
public class IssueCircleOrderFriendActivity_ViewBinding implements Unbinder {
  private IssueCircleOrderFriendActivity target;

  /**
   * Kept only so unbind can detach their listeners.
   */
  private View imgBackClickView;
  private View tvNextClickView;

  public IssueCircleOrderFriendActivity_ViewBinding(IssueCircleOrderFriendActivity target) {
    // Searching the decor view requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public IssueCircleOrderFriendActivity_ViewBinding(final IssueCircleOrderFriendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so a renamed id fails at bind
    // time, not at first use.
    view = Utils.findRequiredView(source, R.id.mImgBack, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
    imgBackClickView = view;
    // DebouncingOnClickListener ignores a tap that follows another too closely, so a quick double
    // tap on next does not open product selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The three fields below have no click handling, so they are looked up and cast in one step.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvFriendCount = Utils.findRequiredViewAsType(source, R.id.mTvFriendCount, "field 'mTvFriendCount'", TextView.class);
    target.mLvCircleFriend = Utils.findRequiredViewAsType(source, R.id.mLvCircleFriend, "field 'mLvCircleFriend'", ListView.class);
    view = Utils.findRequiredView(source, R.id.mTvNext, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.mTvNext, "field 'mTvNext'", TextView.class);
    tvNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    IssueCircleOrderFriendActivity target = this.target;
    // Makes unbind a one-time call per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's fields are null, so no callback may use them later.
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTvFriendCount = null;
    target.mLvCircleFriend = null;
    target.mTvNext = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    tvNextClickView.setOnClickListener(null);
    tvNextClickView = null;
  }
}
