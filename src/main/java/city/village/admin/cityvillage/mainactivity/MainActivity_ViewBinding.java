/*
 * Connects MainActivity's fields to views in its layout and sends taps on the four bottom tabs to
 * one handler. The constructor looks up each view by id under the source view and assigns it to
 * the activity. It then attaches debouncing click listeners that all call onclickThis_home with
 * the tapped view, so that handler must tell tabs apart by the view it receives. The tapped views
 * are also kept here so unbind can detach their listeners. unbind clears every field it set and
 * can run only once.
 */
package city.village.admin.cityvillage.mainactivity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled in; unbind sets this to null, which also marks the binding as already
   * cleared.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove the listener attached in the constructor, as are the three tab
   * views below.
   */
  private View viewHomeHome;

  private View viewHomeLink;

  private View viewHomeCircle;

  private View viewHomeMe;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before this
   * runs or the required lookups fail.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mTvLinkmanUnReadNum = Utils.findRequiredViewAsType(source, R.id.mTvLinkmanUnReadNum, "field 'mTvLinkmanUnReadNum'", TextView.class);
    target.mTvCircleUnReadNum = Utils.findRequiredViewAsType(source, R.id.mTvCircleUnReadNum, "field 'mTvCircleUnReadNum'", TextView.class);
    target.mTvMeUnReadNum = Utils.findRequiredViewAsType(source, R.id.mTvMeUnReadNum, "field 'mTvMeUnReadNum'", TextView.class);
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.mRelaRootView = Utils.findRequiredViewAsType(source, R.id.mRelaRootView, "field 'mRelaRootView'", RelativeLayout.class);
    // The home_home view is used twice, as the relaout field and as a click target, and the
    // description names both uses so a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.home_home, "field 'relaout' and method 'onclickThis_home'");
    target.relaout = Utils.castView(view, R.id.home_home, "field 'relaout'", RelativeLayout.class);
    viewHomeHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickThis_home(v);
      }
    });
    target.home_fragment = Utils.findRequiredViewAsType(source, R.id.home_fragment, "field 'home_fragment'", FrameLayout.class);
    // The link, circle and me tabs get no single field of their own, only the shared click
    // handler; the activity reaches them through list_rel below.
    view = Utils.findRequiredView(source, R.id.home_link, "method 'onclickThis_home'");
    viewHomeLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickThis_home(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_circle, "method 'onclickThis_home'");
    viewHomeCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickThis_home(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_me, "method 'onclickThis_home'");
    viewHomeMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickThis_home(v);
      }
    });
    // Both lists are built in the same tab order (home, link, circle, me), so index 0 to 3 in
    // home_im_list and in list_rel point at the same tab.
    target.home_im_list = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.home_home_im, "field 'home_im_list'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.home_link_im, "field 'home_im_list'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.home_circle_im, "field 'home_im_list'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.home_me_im, "field 'home_im_list'", ImageView.class));
    // These are the same four tab views that received click listeners above, looked up again by
    // id, so list_rel holds the objects stored in viewHomeHome through viewHomeMe.
    target.list_rel = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.home_home, "field 'list_rel'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.home_link, "field 'list_rel'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.home_circle, "field 'list_rel'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.home_me, "field 'list_rel'", RelativeLayout.class));
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLinkmanUnReadNum = null;
    target.mTvCircleUnReadNum = null;
    target.mTvMeUnReadNum = null;
    target.mViewStatus = null;
    target.mRelaRootView = null;
    target.relaout = null;
    target.home_fragment = null;
    target.home_im_list = null;
    target.list_rel = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity, from the
    // views.
    viewHomeHome.setOnClickListener(null);
    viewHomeHome = null;
    viewHomeLink.setOnClickListener(null);
    viewHomeLink = null;
    viewHomeCircle.setOnClickListener(null);
    viewHomeCircle = null;
    viewHomeMe.setOnClickListener(null);
    viewHomeMe = null;
  }
}
