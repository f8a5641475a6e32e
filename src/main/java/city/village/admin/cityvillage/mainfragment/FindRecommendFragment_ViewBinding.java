/*
 * Wires a FindRecommendFragment's recycler list and swipe-refresh container from a root view when
 * constructed, and detaches both again in unbind, which each binding allows only once.
 */
package city.village.admin.cityvillage.mainfragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;

public class FindRecommendFragment_ViewBinding implements Unbinder {
  private FindRecommendFragment target;

  public FindRecommendFragment_ViewBinding(FindRecommendFragment target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view has another type, and the error
    // message names the field.
    target.mRecyclerRecommend = Utils.findRequiredViewAsType(source, R.id.mRecyclerRecommend, "field 'mRecyclerRecommend'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mSwipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FindRecommendFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerRecommend = null;
    target.mSwipeRefresh = null;
  }
}
