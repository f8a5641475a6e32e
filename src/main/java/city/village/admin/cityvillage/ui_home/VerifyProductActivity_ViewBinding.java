/*
 * Connects VerifyProductActivity's @BindView fields and @OnClick handler to its layout. The
 * constructor finds each id in the source view, casts it to the field's type and stores it. It
 * also attaches a DebouncingOnClickListener to the back, query and scan views, each forwarding to
 * onViewClicked. unbind reverses all of this, clearing the fields and listeners, and throws if
 * called a second time.
 */
package city.village.admin.cityvillage.ui_home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class VerifyProductActivity_ViewBinding implements Unbinder {
  private VerifyProductActivity target;

  private View imgBackView;

  private View tvQueryView;

  private View tvScanView;

  @UiThread
  public VerifyProductActivity_ViewBinding(VerifyProductActivity target) {
    // With no explicit source, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyProductActivity_ViewBinding(final VerifyProductActivity target, View source) {
    this.target = target;

    View view;
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    // findRequiredView throws if the id is missing, with this description in its message. A layout
    // without one of these views therefore fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.mImgBack, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // A debouncing listener stops a fast double tap from running onViewClicked twice, for example
    // starting two queries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mEditSearchKey = Utils.findRequiredViewAsType(source, R.id.mEditSearchKey, "field 'mEditSearchKey'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mTvQuery, "field 'mTvQuery' and method 'onViewClicked'");
    target.mTvQuery = Utils.castView(view, R.id.mTvQuery, "field 'mTvQuery'", TextView.class);
    tvQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvScan, "field 'mTvScan' and method 'onViewClicked'");
    target.mTvScan = Utils.castView(view, R.id.mTvScan, "field 'mTvScan'", TextView.class);
    tvScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyProductActivity target = this.target;
    // target is set to null after the first call, which is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mEditSearchKey = null;
    target.mTvQuery = null;
    target.mTvScan = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvQueryView.setOnClickListener(null);
    tvQueryView = null;
    tvScanView.setOnClickListener(null);
    tvScanView = null;
  }
}
