/*
 * Connects SetActivity's fields and clicks to its layout. The constructor finds each view by id,
 * casts the ones that have fields to the declared type and assigns them on the target. Each
 * clickable view gets a debouncing listener that forwards to onViewClicked. Every clickable view
 * is also kept here so that unbind can detach its listener; unbind also nulls the target's fields
 * and can run only once.
 */
package city.village.admin.cityvillage.ui_me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which is what the repeat-unbind check tests.
   */
  private SetActivity target;

  /**
   * These view references exist only so unbind can remove the click listeners; the target's fields
   * are cleared separately.
   */
  private View mImgBackView;

  private View mRelaModifyPasswordView;

  private View mRelaCheckUpdateView;

  private View mRelaAboutMeView;

  private View mRelaExitView;

  private View mRlDeleteView;

  private View rlAgreeView;

  private View rlYonghuView;

  private View rlSdkView;

  private View rlRevokeView;

  private View rlYsView;

  private View rlXyView;

  public SetActivity_ViewBinding(SetActivity target) {
    // Without a given root view, the whole window's decor view is searched, so any id in the
    // activity's content is found.
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.mImgBack, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
    mImgBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has posted its reset,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click binding are found and cast in one step.
    target.btn_switch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btn_switch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.mRelaModifyPassword, "field 'mRelaModifyPassword' and method 'onViewClicked'");
    target.mRelaModifyPassword = Utils.castView(view, R.id.mRelaModifyPassword, "field 'mRelaModifyPassword'", RelativeLayout.class);
    mRelaModifyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCurrVersion = Utils.findRequiredViewAsType(source, R.id.mTvCurrVersion, "field 'mTvCurrVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRelaCheckUpdate, "field 'mRelaCheckUpdate' and method 'onViewClicked'");
    target.mRelaCheckUpdate = Utils.castView(view, R.id.mRelaCheckUpdate, "field 'mRelaCheckUpdate'", RelativeLayout.class);
    mRelaCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaAboutMe, "field 'mRelaAboutMe' and method 'onViewClicked'");
    target.mRelaAboutMe = Utils.castView(view, R.id.mRelaAboutMe, "field 'mRelaAboutMe'", RelativeLayout.class);
    mRelaAboutMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaExit, "field 'mRelaExit' and method 'onViewClicked'");
    target.mRelaExit = Utils.castView(view, R.id.mRelaExit, "field 'mRelaExit'", RelativeLayout.class);
    mRelaExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delete, "field 'mRlDelete' and method 'onViewClicked'");
    target.mRlDelete = Utils.castView(view, R.id.rl_delete, "field 'mRlDelete'", RelativeLayout.class);
    mRlDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mViewHead is kept as a plain View, so no cast is needed.
    target.mViewHead = Utils.findRequiredView(source, R.id.mViewHead, "field 'mViewHead'");
    // rl_agree and the rows after it have no field on the activity; only the view is kept here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_agree, "method 'onViewClicked'");
    rlAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yonghu, "method 'onViewClicked'");
    rlYonghuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sdk, "method 'onViewClicked'");
    rlSdkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_revoke, "method 'onViewClicked'");
    rlRevokeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ys, "method 'onViewClicked'");
    rlYsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xy, "method 'onViewClicked'");
    rlXyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // A second unbind throws, since target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity.
    target.mImgBack = null;
    target.btn_switch = null;
    target.mRelaModifyPassword = null;
    target.mTvCurrVersion = null;
    target.mRelaCheckUpdate = null;
    target.mRelaAboutMe = null;
    target.mRelaExit = null;
    target.mRlDelete = null;
    target.mViewHead = null;

    // Listeners are removed before the references are dropped, so the views stop pointing back at
    // the activity.
    mImgBackView.setOnClickListener(null);
    mImgBackView = null;
    mRelaModifyPasswordView.setOnClickListener(null);
    mRelaModifyPasswordView = null;
    mRelaCheckUpdateView.setOnClickListener(null);
    mRelaCheckUpdateView = null;
    mRelaAboutMeView.setOnClickListener(null);
    mRelaAboutMeView = null;
    mRelaExitView.setOnClickListener(null);
    mRelaExitView = null;
    mRlDeleteView.setOnClickListener(null);
    mRlDeleteView = null;
    rlAgreeView.setOnClickListener(null);
    rlAgreeView = null;
    rlYonghuView.setOnClickListener(null);
    rlYonghuView = null;
    rlSdkView.setOnClickListener(null);
    rlSdkView = null;
    rlRevokeView.setOnClickListener(null);
    rlRevokeView = null;
    rlYsView.setOnClickListener(null);
    rlYsView = null;
    rlXyView.setOnClickListener(null);
    rlXyView = null;
  }
}
