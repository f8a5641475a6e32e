/*
 * Binds the five views of the evaluations screen to PersonalEvaluationsActivity's fields and
 * connects the back control to its click method. Each lookup throws if a required id is missing or
 * the view has the wrong type. unbind may be called once: it nulls the fields and detaches the
 * back listener, and a second call throws.
 */
package city.village.admin.cityvillage.ui_me;

import android.view.View;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.model.MyGridView;
import city.village.admin.cityvillage.model.MyListView;

public class PersonalEvaluationsActivity_ViewBinding implements Unbinder {
  private PersonalEvaluationsActivity target;

  /**
   * Kept only so unbind can remove the back control's listener.
   */
  private View evalBackspaceView;

  public PersonalEvaluationsActivity_ViewBinding(PersonalEvaluationsActivity target) {
    // Searches from the window's decor view, so content must already be set, as
    // PersonalEvaluationsActivity does by calling ButterKnife.bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalEvaluationsActivity_ViewBinding(final PersonalEvaluationsActivity target,
      View source) {
    this.target = target;

    View view;
    target.eval_gridview = Utils.findRequiredViewAsType(source, R.id.eval_gridview, "field 'eval_gridview'", MyGridView.class);
    target.sval_mylist = Utils.findRequiredViewAsType(source, R.id.sval_mylist, "field 'sval_mylist'", MyListView.class);
    target.eval_num1 = Utils.findRequiredViewAsType(source, R.id.eval_num1, "field 'eval_num1'", TextView.class);
    target.eval_ratingbar = Utils.findRequiredViewAsType(source, R.id.eval_ratingbar, "field 'eval_ratingbar'", RatingBar.class);
    target.eval_sc = Utils.findRequiredViewAsType(source, R.id.eval_sc, "field 'eval_sc'", ScrollView.class);
    // The back control is a click source only and has no field on the activity, so its error label
    // names just the method.
    view = Utils.findRequiredView(source, R.id.eval_backspace, "method 'click'");
    evalBackspaceView = view;
    // The debouncing listener filters out rapid repeat taps, so a double tap calls finish through
    // click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalEvaluationsActivity target = this.target;
    // A cleared target means unbind already ran, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eval_gridview = null;
    target.sval_mylist = null;
    target.eval_num1 = null;
    target.eval_ratingbar = null;
    target.eval_sc = null;

    // The listener captures target, so it is detached before the reference is dropped to avoid
    // keeping the activity reachable.
    evalBackspaceView.setOnClickListener(null);
    evalBackspaceView = null;
  }
}
