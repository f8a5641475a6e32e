/*
 * Gives each cell of a GridLayoutManager grid offsets that leave gaps of space pixels between
 * cells and along the outer edges, then paints the gaps with the colour. getItemOffsets only
 * reserves room and onDraw only paints into it. Drawing happens under the children, so the strips
 * show only where the offsets left space.
 */
package city.village.admin.cityvillage.costomview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid item decoration: leaves a gap of {@code space} pixels around the cells of a
 * GridLayoutManager and fills the gaps with {@code color}.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final Paint paint = new Paint();

    public GridSpacingDecoration(int space, int color) {
        this.space = space;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The layout manager must be a GridLayoutManager; any other manager makes this cast throw.
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Gives every column the same total inset, space*(spanCount+1)/spanCount, and full gaps at
        // both outer edges. With space 30 and 3 spans, columns 0, 1 and 2 get left/right insets of
        // 30/10, 20/20 and 10/30, so every gap between cells is 30.
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        // Only the first row gets a top gap; lower rows are separated by the bottom gap of the row
        // above.
        if (position < spanCount) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getLeft() - space, child.getTop() - space, child.getLeft(), child.getBottom() + space, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + space, child.getBottom() + space, paint);
        }
    }
}
