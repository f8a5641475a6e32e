/*
 * Adds spacing around RecyclerView items laid out by a LinearLayoutManager. Every item gets the
 * cross-axis margins and a leading gap along the scroll axis, and only the last item also gets a
 * trailing gap. As a result, each gap between neighbours equals one spacing value rather than two.
 */
package city.village.admin.cityvillage.costomview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int topBottom;
    private int leftRight;

    /**
     * left sets the horizontal spacing and around sets the vertical spacing, both in pixels.
     */
    public SpaceItemDecoration(int left, int around) {
        this.leftRight = left;
        this.topBottom = around;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Any layout manager that is not a LinearLayoutManager or a subclass throws
        // ClassCastException here.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if (layoutManager.getOrientation() == RecyclerView.VERTICAL) {
            // Example, vertical with around 10: the first item gets top 10, gaps between items are
            // 10, and the last item also gets bottom 10.
            if (parent.getChildAdapterPosition(view) == (layoutManager.getItemCount() - 1))
                outRect.bottom = topBottom;
            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.right = leftRight;
        } else {
            if (parent.getChildAdapterPosition(view) == (layoutManager.getItemCount() - 1))
                outRect.right = leftRight;
            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.bottom = topBottom;
        }

    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Nothing beyond the default is drawn, so the spacing stays blank.
        super.onDraw(c, parent, state);
    }
}
