/*
 * Binds GuideLoginRegisterActivity's three option layouts to their fields and sends a click on any
 * of them to onViewClicked, which switches on the view id. Each view is also kept in its own field
 * so that unbind can detach its listener after the activity fields are cleared.
 */
package city.village.admin.cityvillage.mainactivity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class GuideLoginRegisterActivity_ViewBinding implements Unbinder {
  private GuideLoginRegisterActivity target;

  private View registerView;

  private View loginView;

  private View ignoreView;

  public GuideLoginRegisterActivity_ViewBinding(GuideLoginRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideLoginRegisterActivity_ViewBinding(final GuideLoginRegisterActivity target,
      View source) {
    this.target = target;

    View view;
    // Lookup and cast are split so the same view serves as both field value and click source.
    // findRequiredView throws when the id is absent, and castView throws when the view is not a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.mRelaGuideRegister, "field 'mRelaGuideRegister' and method 'onViewClicked'");
    target.mRelaGuideRegister = Utils.castView(view, R.id.mRelaGuideRegister, "field 'mRelaGuideRegister'", RelativeLayout.class);
    registerView = view;
    // Debouncing drops a repeat tap that arrives before the listener re-enables, so one quick
    // double tap does not start MainActivity and the follow-up screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaGuideLogin, "field 'mRelaGuideLogin' and method 'onViewClicked'");
    target.mRelaGuideLogin = Utils.castView(view, R.id.mRelaGuideLogin, "field 'mRelaGuideLogin'", RelativeLayout.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelaIgnore, "field 'mRelaIgnore' and method 'onViewClicked'");
    target.mRelaIgnore = Utils.castView(view, R.id.mRelaIgnore, "field 'mRelaIgnore'", RelativeLayout.class);
    ignoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuideLoginRegisterActivity target = this.target;
    // Calling unbind twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelaGuideRegister = null;
    target.mRelaGuideLogin = null;
    target.mRelaIgnore = null;

    // Listeners are removed through the stored views because the activity's fields were already
    // set to null above.
    registerView.setOnClickListener(null);
    registerView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    ignoreView.setOnClickListener(null);
    ignoreView = null;
  }
}
