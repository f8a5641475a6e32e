/*
 * Connects CommitSuccessActivity's annotated fields and its click method to the views. The
 * constructor looks up each view by id under a root view, stores the ones the activity declares as
 * fields, and attaches click listeners that forward to onViewClicked. The views given listeners
 * are also kept here so unbind can detach them and drop every reference. After unbind the object
 * cannot be used again.
 */
package city.village.admin.cityvillage.ui_invite;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class CommitSuccessActivity_ViewBinding implements Unbinder {
  private CommitSuccessActivity target;

  private View viewImgBack;

  private View viewTvOk;

  /**
   * Uses the activity window's decor view as the root for every lookup, so the ids must already be
   * in the hierarchy, i.e. after setContentView.
   */
  public CommitSuccessActivity_ViewBinding(CommitSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommitSuccessActivity_ViewBinding(final CommitSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, quoting the given description, if the id is absent under source.
    target.mViewStatue = Utils.findRequiredView(source, R.id.mViewStatue, "field 'mViewStatue'");
    // mImgBack is both a field and a click source. It is found once, stored in both places,
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.mImgBack, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    // A debouncing listener, so a tap that closely follows another is dropped before it reaches
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mTvOk has no field in the activity, so only the listener and the stored reference are set
    // up.
    view = Utils.findRequiredView(source, R.id.mTvOk, "method 'onViewClicked'");
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CommitSuccessActivity target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatue = null;
    target.mImgBack = null;

    // Listeners are removed so the views no longer reach the activity through the anonymous
    // listener classes.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
  }
}
