/*
 * Connects StrengthShowActivity to its layout. The constructor looks up the description field and
 * the photo grid by id and stores them in the activity's fields. It also routes clicks on the back
 * and save buttons to clicks. The two button views are kept so that unbind can remove their
 * listeners after clearing the activity's fields.
 */
package city.village.admin.cityvillage.ui_me;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.model.MyGridView;

public class StrengthShowActivity_ViewBinding implements Unbinder {
  private StrengthShowActivity target;

  private View view7f090375;

  private View view7f090a88;

  @UiThread
  public StrengthShowActivity_ViewBinding(StrengthShowActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StrengthShowActivity_ViewBinding(final StrengthShowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so the
    // layout must contain both ids.
    target.show_s_edit = Utils.findRequiredViewAsType(source, R.id.show_s_edit, "field 'show_s_edit'", EditText.class);
    target.show_strenth_mygridview = Utils.findRequiredViewAsType(source, R.id.show_strenth_mygridview, "field 'show_strenth_mygridview'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.ispricae_backspace, "method 'clicks'");
    view7f090375 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession. A fast double tap
    // on save therefore reaches clicks only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_tosave, "method 'clicks'");
    view7f090a88 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StrengthShowActivity target = this.target;
    // unbind works once. A second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.show_s_edit = null;
    target.show_strenth_mygridview = null;

    view7f090375.setOnClickListener(null);
    view7f090375 = null;
    view7f090a88.setOnClickListener(null);
    view7f090a88 = null;
  }
}
