/*
 * Assigns RankingListActivity's mLvRanking from the view with that id under a source view, which
 * defaults to the activity window's decor view. unbind clears it again and throws
 * IllegalStateException if called a second time.
 */
package city.village.admin.cityvillage.ui_me;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class RankingListActivity_ViewBinding implements Unbinder {
  private RankingListActivity target;

  public RankingListActivity_ViewBinding(RankingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RankingListActivity_ViewBinding(RankingListActivity target, View source) {
    this.target = target;

    target.mLvRanking = Utils.findRequiredViewAsType(source, R.id.mLvRanking, "field 'mLvRanking'", ListView.class);
  }

  @Override
  public void unbind() {
    RankingListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvRanking = null;
  }
}
