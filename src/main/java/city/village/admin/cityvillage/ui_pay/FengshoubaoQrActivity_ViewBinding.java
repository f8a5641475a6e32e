/*
 * Binds the activity's views: it finds each required view by id, assigns it to the matching
 * activity field, and routes debounced clicks on mRelaExit and mImgBack to onViewClicked. unbind
 * clears those fields and listeners and throws if called a second time.
 */
package city.village.admin.cityvillage.ui_pay;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class FengshoubaoQrActivity_ViewBinding implements Unbinder {
  private FengshoubaoQrActivity target;

  private View mRelaExitView;
  private View mImgBackView;

  @UiThread
  public FengshoubaoQrActivity_ViewBinding(FengshoubaoQrActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FengshoubaoQrActivity_ViewBinding(final FengshoubaoQrActivity target, View source) {
    this.target = target;

    View view;
    target.mViewHead = Utils.findRequiredView(source, R.id.mViewHead, "field 'mViewHead'");
    target.btn_dayin =Utils.findRequiredViewAsType(source, R.id.btn_connect, "field 'btn_dayin'", Button.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'tvId'", TextView.class);
    // A single lookup serves as both the mRelaExit field and the click source; mRelaExitView is
    // kept so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.mRelaExit, "field 'mRelaExit' and method 'onViewClicked'");
    target.mRelaExit = Utils.castView(view, R.id.mRelaExit, "field 'mRelaExit'", RelativeLayout.class);
    mRelaExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImgBack, "method 'onViewClicked'");
    mImgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FengshoubaoQrActivity target = this.target;
    // target is nulled on the first call, which makes a repeated unbind detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewHead = null;

    target.btn_dayin = null;
    target.tvId = null;
    target.mRelaExit = null;

    mRelaExitView.setOnClickListener(null);
    mRelaExitView = null;
    mImgBackView.setOnClickListener(null);
    mImgBackView = null;
  }
}
