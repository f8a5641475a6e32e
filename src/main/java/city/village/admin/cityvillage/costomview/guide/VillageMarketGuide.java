/*
 * Builds the village-market guide overlay with the "got it" button above the hint picture in a
 * vertical layout. The hint picture gets a density-scaled top gap of 40. Only a listener-taking
 * constructor exists, and a tap on the button calls that listener if it is non-null. Fixed
 * placement values are returned for the guide library.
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
 * 村集引导页
 */

public class VillageMarketGuide implements Component {
    private Component.OnClickNextListener onClickNext;

    /**
     * This is the only constructor, but null is still accepted and handled in the click handler.
     */
    public VillageMarketGuide(Component.OnClickNextListener onClickNext) {
        this.onClickNext = onClickNext;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout linearLayout = new LinearLayout(inflater.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(params);
        // 点击继续
        ImageView guideInOwn = new ImageView(inflater.getContext());
        guideInOwn.setImageResource(R.drawable.guide_inown);
        // 主界面图
        ImageView guideView = new ImageView(inflater.getContext());
        guideView.setImageResource(R.drawable.village_maket_hint);
        // The 40 goes through BaseActivity.dp2px, so the gap between the button and the picture
        // follows this context.
        guideView.setPadding(0, BaseActivity.dp2px(inflater.getContext(),40), 0, 0);

        // The button is added first, so it sits above the picture, which is the reverse of the
        // other guides.
        linearLayout.addView(guideInOwn);// 添加知道了的按钮
        linearLayout.addView(guideView);// 添加主界面图
        guideInOwn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check covers a null listener passed to the constructor.
                if (onClickNext != null){
                    onClickNext.onClickNext();
                }

            }
        });
        return linearLayout;
    }

    @Override
    public int getAnchor() {
        // This shares anchor 2 with the village-circle guide but uses fit position 32 like the
        // other two.
        return 2;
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
