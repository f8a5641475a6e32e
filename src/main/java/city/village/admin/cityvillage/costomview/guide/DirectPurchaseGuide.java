/*
 * Builds the direct-purchase guide overlay as a vertical stack of three images: an arrow, the
 * guide picture and a "got it" button. Tapping the button calls the optional next-step listener.
 * The other overrides return fixed anchor, fit-position and offset values that the guide library
 * reads to place this view.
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
 * 直购引导页
 */

public class DirectPurchaseGuide implements Component {
    /**
     * This is null when the no-argument constructor is used, and then tapping the button does
     * nothing.
     */
    private Component.OnClickNextListener onClickNext;

    public DirectPurchaseGuide(Component.OnClickNextListener onClickNext) {
        this.onClickNext = onClickNext;
    }

    public DirectPurchaseGuide() {
    }

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout linearLayout = new LinearLayout(inflater.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // The layout is full width and only as tall as its children, so its height is the sum of
        // the three images plus their paddings.
        linearLayout.setLayoutParams(params);
        // 箭头图片
        ImageView arrView = new ImageView(inflater.getContext());
        arrView.setImageResource(R.drawable.guide_edge);
        arrView.setPadding(4, 0, 0, 0);
        // 主界面图
        ImageView guideView = new ImageView(inflater.getContext());
        guideView.setImageResource(R.drawable.guide_direct_purchase);
        // These paddings are raw pixels. The top padding below is density-scaled.
        guideView.setPadding(-10, 0, 0, 0);
        //点击知道了的按钮
        ImageView guideInOwn = new ImageView(inflater.getContext());
        guideInOwn.setImageResource(R.drawable.guide_inown);
        // The 30 used for the top gap goes through BaseActivity.dp2px with this context, not
        // straight into the padding like the values above.
        guideInOwn.setPadding(0, BaseActivity.dp2px(inflater.getContext(),30), 0, 0);
        // The order of the addView calls sets the top-to-bottom order in the vertical layout:
        // arrow, picture, then button.
        linearLayout.addView(arrView);//添加箭头图片
        linearLayout.addView(guideView);// 添加主界面图
        linearLayout.addView(guideInOwn);// 添加知道了的按钮
        guideInOwn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the guide be shown without a listener.
                if (onClickNext != null){
                    onClickNext.onClickNext();
                }
            }
        });
        return linearLayout;
    }

    @Override
    public int getAnchor() {
        // These are fixed values with no per-instance logic. This guide differs from the others
        // only in its -4 Y offset.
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
        return -4;
    }
}
