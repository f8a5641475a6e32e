/*
 * Looks up ConsultOrArticleActivity's list, title and overlay views by id, assigns them to its
 * fields and hooks its back control to click; unbind undoes all of this.
 */
package city.village.admin.cityvillage.mainactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class ConsultOrArticleActivity_ViewBinding implements Unbinder {
  private ConsultOrArticleActivity target;

  private View titlesTuichuView;

  public ConsultOrArticleActivity_ViewBinding(ConsultOrArticleActivity target) {
    // Searching from the window's decor view lets any id in the activity's layout be found.
    this(target, target.getWindow().getDecorView());
  }

  public ConsultOrArticleActivity_ViewBinding(final ConsultOrArticleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.he_listviews = Utils.findRequiredViewAsType(source, R.id.he_listviews, "field 'he_listviews'", ListView.class);
    target.titles_name = Utils.findRequiredViewAsType(source, R.id.titles_name, "field 'titles_name'", TextView.class);
    target.techcon_backgroud1 = Utils.findRequiredViewAsType(source, R.id.techcon_backgroud1, "field 'techcon_backgroud1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.titles_tuichu, "method 'click'");
    titlesTuichuView = view;
    // The debouncing listener drops a rapid repeat tap before forwarding to click, which finishes
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  public void unbind() {
    ConsultOrArticleActivity target = this.target;
    // A second unbind fails at once, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.he_listviews = null;
    target.titles_name = null;
    target.techcon_backgroud1 = null;

    // The stored back view is needed here to remove its listener, since no activity field holds
    // it.
    titlesTuichuView.setOnClickListener(null);
    titlesTuichuView = null;
  }
}
