/*
 * Builds the village guide overlay as an arrow image followed by a "got it" button in a vertical
 * layout. Both images are pushed right by density-scaled left padding, 65 for the arrow and 160
 * for the button. Tapping the button calls the optional next-step listener. The placement values
 * returned for the guide library are fixed, with zero offsets.
 */
package city.village.admin.cityvillage.costomview.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blog.www.guideview.Component;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.base.BaseActivity;

/**
 * 村集引导提示界面
 */
public class VillageGuide implements Component {
    /**
     * This is null after the no-argument constructor, in which case the button tap is ignored.
     */
    private Component.OnClickNextListener onClickNext;

    public VillageGuide(Component.OnClickNextListener onClickNext) {
        this.onClickNext = onClickNext;
    }

    public VillageGuide() {
    }

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout linearLayout = new LinearLayout(inflater.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(params);
        // 箭头图片
        ImageView arrView = new ImageView(inflater.getContext());
        arrView.setImageResource(R.drawable.guide_village);
        // The arrow's horizontal position comes only from this left padding, converted with
        // BaseActivity.dp2px.
        arrView.setPadding(BaseActivity.dp2px(inflater.getContext(), 65), 0, 0, 0);
        //点击知道了的按钮
        ImageView guideInOwn = new ImageView(inflater.getContext());
        guideInOwn.setImageResource(R.drawable.guide_inown);
        int width = inflater.getContext().getResources().getDisplayMetrics().widthPixels;
        // A left value of 160 and a top value of 30 move the button right of the arrow's start and
        // leave a gap below it. Both go through the same conversion as the arrow.
        guideInOwn.setPadding(BaseActivity.dp2px(inflater.getContext(), 160),
                BaseActivity.dp2px(inflater.getContext(), 30), 0, 0);
        linearLayout.addView(arrView);//添加箭头图片
        // There is no separate guide picture here. The arrow image is the whole content above the
        // button.
        linearLayout.addView(guideInOwn);// 添加知道了的按钮
        guideInOwn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked on each tap, so a null listener is skipped rather than
                // called.
                if (onClickNext != null) {
                    onClickNext.onClickNext();
                }
            }
        });
        return linearLayout;
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
