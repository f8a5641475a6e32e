/*
 * Binds the search activity's five view fields by resource id and clears them again on unbind. The
 * one-argument constructor looks the views up in the window's decor view, and a required view that
 * is missing makes findRequiredViewAsType fail during binding. mViewStatus is bound as a plain
 * View because its field type is View.
 */
package city.village.admin.cityvillage.ui_circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class SearchCicleOrSpecialistActivity_ViewBinding implements Unbinder {
  private SearchCicleOrSpecialistActivity target;

  public SearchCicleOrSpecialistActivity_ViewBinding(SearchCicleOrSpecialistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchCicleOrSpecialistActivity_ViewBinding(SearchCicleOrSpecialistActivity target,
      View source) {
    this.target = target;

    target.searchBackspace = Utils.findRequiredViewAsType(source, R.id.search_backspace, "field 'searchBackspace'", ImageView.class);
    target.searchDosearch = Utils.findRequiredViewAsType(source, R.id.search_dosearch, "field 'searchDosearch'", TextView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.mLvSerch = Utils.findRequiredViewAsType(source, R.id.mLvSerch, "field 'mLvSerch'", ListView.class);
    target.mViewStatus = Utils.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'");
  }

  @Override
  public void unbind() {
    SearchCicleOrSpecialistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields means a second unbind call hits the
    // IllegalStateException above.
    this.target = null;

    target.searchBackspace = null;
    target.searchDosearch = null;
    target.searchEdit = null;
    target.mLvSerch = null;
    target.mViewStatus = null;
  }
}
