/*
 * Binds the search screen's history container, status bar spacer, hot-search layout and input box
 * to fields on a SearchHotActivity. Its constructor also routes clicks on the back and search
 * buttons to the activity's click method. Those two buttons are kept only here, so unbind can
 * detach their listeners. Calling unbind clears every field it set, and calling it a second time
 * throws.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.costomview.SearchHotLayout;

public class SearchHotActivity_ViewBinding implements Unbinder {
  private SearchHotActivity target;

  /**
   * The activity has no field for this button; this reference exists so unbind can reach it.
   */
  private View viewSearchBackspace;

  private View viewSearchDosearch;

  public SearchHotActivity_ViewBinding(SearchHotActivity target) {
    // Looks ids up under the window's decor view, which requires the layout to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public SearchHotActivity_ViewBinding(final SearchHotActivity target, View source) {
    this.target = target;

    View view;
    // SearchHotLayout is a custom view class, so the found view is cast to that exact type.
    target.mSearchHotLayout = Utils.findRequiredViewAsType(source, R.id.mSearchHotLayout, "field 'mSearchHotLayout'", SearchHotLayout.class);
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
    target.search_rel_hot = Utils.findRequiredViewAsType(source, R.id.search_rel_hot, "field 'search_rel_hot'", RelativeLayout.class);
    target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", EditText.class);
    // Both buttons call the same click method, which distinguishes them by view id.
    view = Utils.findRequiredView(source, R.id.search_backspace, "method 'click'");
    viewSearchBackspace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_dosearch, "method 'click'");
    viewSearchDosearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchHotActivity target = this.target;
    // Throws on a repeated unbind instead of clearing already null fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchHotLayout = null;
    target.mViewStatus = null;
    target.search_rel_hot = null;
    target.search_edit = null;

    // Dropping the listeners releases the activity captured by each anonymous listener.
    viewSearchBackspace.setOnClickListener(null);
    viewSearchBackspace = null;
    viewSearchDosearch.setOnClickListener(null);
    viewSearchDosearch = null;
  }
}
