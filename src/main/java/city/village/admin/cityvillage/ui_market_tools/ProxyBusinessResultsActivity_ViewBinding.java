/*
 * Binds the views of the ProxyBusinessResultsActivity layout to that activity and later undoes the
 * binding. The one-argument constructor searches the window's decor view. The two-argument
 * constructor routes taps on the back view to target.click() and gathers nine text views into
 * target.list_text. unbind() may succeed only once: it clears the list field and the click
 * listener, and a second call throws.
 */
package city.village.admin.cityvillage.ui_market_tools;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class ProxyBusinessResultsActivity_ViewBinding implements Unbinder {
  private ProxyBusinessResultsActivity target;

  /**
   * Kept so that unbind() can remove the click listener from the same view it was set on.
   */
  private View backspaceView;

  public ProxyBusinessResultsActivity_ViewBinding(ProxyBusinessResultsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProxyBusinessResultsActivity_ViewBinding(final ProxyBusinessResultsActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.benis_backspace, "method 'click'");
    backspaceView = view;
    // The debouncing listener filters repeated taps before it calls target.click().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
    // List order follows the argument order, not the id numbers: text_6 is third and the three
    // unit views come last, so code that indexes list_text depends on this order. Each required
    // lookup fails instead of yielding null.
    target.list_text = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.benise_text_1, "field 'list_text'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.benise_text_2, "field 'list_text'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.benise_text_6, "field 'list_text'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.benise_text_3, "field 'list_text'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.benise_text_4, "field 'list_text'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.benise_text_5, "field 'list_text'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.benise_text_unit1, "field 'list_text'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.benise_text_unit2, "field 'list_text'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.benise_text_unit3, "field 'list_text'", TextView.class));
  }

  @Override
  public void unbind() {
    ProxyBusinessResultsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any second unbind() reach the exception above.
    this.target = null;

    target.list_text = null;

    backspaceView.setOnClickListener(null);
    backspaceView = null;
  }
}
