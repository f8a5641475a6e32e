/*
 * Calls loadMore when a RecyclerView stops scrolling with its last item in view, using the given
 * LinearLayoutManager for positions. onScrolled records the bottom flag, and onScrollStateChanged
 * acts on it when the state becomes idle.
 */
package city.village.admin.cityvillage.costomview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerLoadMoreListener extends RecyclerView.OnScrollListener {
    private LinearLayoutManager linearLayoutManager;
    private boolean isBottom;
    public RecyclerLoadMoreListener(LinearLayoutManager linearLayoutManager) {
        this.linearLayoutManager = linearLayoutManager;
    }

    public abstract void loadMore();

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE&&isBottom) {
            loadMore();
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        int childCount = linearLayoutManager.getChildCount();
        int itemCount = linearLayoutManager.getItemCount();
        // Example: first visible 15 plus 5 attached children equals 20 items, so this is true.
        // With no items, -1 + 0 differs from 0, so it is false.
        isBottom = linearLayoutManager.findFirstVisibleItemPosition()+childCount ==itemCount;
    }
}
