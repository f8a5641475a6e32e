package city.village.admin.cityvillage.nearby;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given space (in pixels) below every row of a nearby result list.
 */
public class NearbySpaceDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public NearbySpaceDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
