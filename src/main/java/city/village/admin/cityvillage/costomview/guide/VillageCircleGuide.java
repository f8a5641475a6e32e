/*
 * Builds the village-circle guide overlay from a single image in a full-width vertical layout.
 * Unlike the other guides it adds no clickable view, so the stored listener is never called from
 * here. The overrides return fixed placement values for the guide library, including a horizontal
 * offset of 10.
 */
package city.village.admin.cityvillage.costomview.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blog.www.guideview.Component;

import city.village.admin.cityvillage.R;

/**
 * 村圈引导提示界面
 */
public class VillageCircleGuide implements Component {
    /**
     * This field is kept by the first constructor but no view in getView uses it.
     */
    private Component.OnClickNextListener onClickNext;

    public VillageCircleGuide(Component.OnClickNextListener onClickNext) {
        this.onClickNext = onClickNext;
    }

    public VillageCircleGuide() {
    }

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout linearLayout = new LinearLayout(inflater.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(params);

        // 主界面图
        ImageView guideView = new ImageView(inflater.getContext());
        // The picture is the only child, with no padding, so the layout's height equals the
        // image's height.
        guideView.setImageResource(R.drawable .guide_village_circle);
        linearLayout.addView(guideView);// 添加主界面图
        return linearLayout;
    }

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 16;
    }

    @Override
    public int getXOffset() {
        // This is the only one of the four guides with a non-zero X offset.
        return 10;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
