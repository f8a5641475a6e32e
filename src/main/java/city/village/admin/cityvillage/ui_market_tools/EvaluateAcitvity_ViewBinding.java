/*
 * Binds EvaluateAcitvity's name, counter, avatar, comment and rating views to its fields. It also
 * wires both the back and submit buttons to the single clicks(View) method, which tells them apart
 * by id. unbind() nulls every bound field, detaches both listeners, and throws if called again
 * after clearing.
 */
package city.village.admin.cityvillage.ui_market_tools;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.model.RoundImageView;

public class EvaluateAcitvity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); that null is what makes a second unbind() throw.
   */
  private EvaluateAcitvity target;

  /**
   * Stored only so unbind() can detach its listener.
   */
  private View evaluateBackspaceView;

  /**
   * Stored only so unbind() can detach its listener.
   */
  private View toEvaluateView;

  @UiThread
  public EvaluateAcitvity_ViewBinding(EvaluateAcitvity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateAcitvity_ViewBinding(final EvaluateAcitvity target, View source) {
    this.target = target;

    View view;
    // Each field lookup throws if its id is absent or has another type, so the activity's onCreate
    // can use these fields without null checks.
    target.ev_text_2 = Utils.findRequiredViewAsType(source, R.id.ev_text_2, "field 'ev_text_2'", TextView.class);
    target.txst_numss = Utils.findRequiredViewAsType(source, R.id.txst_numss, "field 'txst_numss'", TextView.class);
    target.evalu_img = Utils.findRequiredViewAsType(source, R.id.evalu_img, "field 'evalu_img'", RoundImageView.class);
    target.evaluate_edit = Utils.findRequiredViewAsType(source, R.id.evaluate_edit, "field 'evaluate_edit'", EditText.class);
    target.apps_ratingbar = Utils.findRequiredViewAsType(source, R.id.apps_ratingbar, "field 'apps_ratingbar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.evaluate_backspace, "method 'clicks'");
    evaluateBackspaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed through unchanged, because clicks() switches on v.getId() to
        // tell back from submit.
        target.clicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_evaluate, "method 'clicks'");
    toEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Same method as the back button; only the view's id differs.
        target.clicks(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateAcitvity target = this.target;
    // Clearing target before nulling anything makes a repeat call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ev_text_2 = null;
    target.txst_numss = null;
    target.evalu_img = null;
    target.evaluate_edit = null;
    target.apps_ratingbar = null;

    evaluateBackspaceView.setOnClickListener(null);
    evaluateBackspaceView = null;
    toEvaluateView.setOnClickListener(null);
    toEvaluateView = null;
  }
}
