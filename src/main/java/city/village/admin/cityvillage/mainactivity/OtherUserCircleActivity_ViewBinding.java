/*
 * Binds OtherUserCircleActivity's list and its two title views from the layout, and sends taps on
 * the other_cie_backspace view to the activity's click method, which closes the screen. unbind
 * clears those fields and detaches the listener; calling it a second time throws
 * IllegalStateException.
 */
package city.village.admin.cityvillage.mainactivity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class OtherUserCircleActivity_ViewBinding implements Unbinder {
  private OtherUserCircleActivity target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View viewOtherCieBackspace;

  public OtherUserCircleActivity_ViewBinding(OtherUserCircleActivity target) {
    // Searches the window's decor view, so setContentView must run first; the activity binds right
    // after calling it.
    this(target, target.getWindow().getDecorView());
  }

  public OtherUserCircleActivity_ViewBinding(final OtherUserCircleActivity target, View source) {
    this.target = target;

    View view;
    target.other_listview = Utils.findRequiredViewAsType(source, R.id.other_listview, "field 'other_listview'", ListView.class);
    target.isprice_search11 = Utils.findRequiredViewAsType(source, R.id.isprice_search11, "field 'isprice_search11'", TextView.class);
    target.oher_titless = Utils.findRequiredViewAsType(source, R.id.oher_titless, "field 'oher_titless'", TextView.class);
    view = Utils.findRequiredView(source, R.id.other_cie_backspace, "method 'click'");
    viewOtherCieBackspace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
  }

  @Override
  public void unbind() {
    OtherUserCircleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.other_listview = null;
    target.isprice_search11 = null;
    target.oher_titless = null;

    viewOtherCieBackspace.setOnClickListener(null);
    viewOtherCieBackspace = null;
  }
}
