/*
 * Compound view that inflates layout_float and exposes its five text buttons (input, settle, qupi,
 * print and print code) as callbacks on a single FloatButtonListener. Each button's click passes
 * through a small handler that forwards to the listener only if one is set. The host can show or
 * hide four of the buttons. It also offers a screen-coordinate hit test and a check of whether the
 * view rests at a side margin.
 */
package city.village.admin.cityvillage.ui_cheng;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.base.BaseActivity;

public class CustomFloatButton extends LinearLayout {

    private TextView tvInput, tvSettle, tvQupi, tvPrint, tvPrintCode;

    /**
     * Root of the inflated layout; every button lookup searches inside it.
     */
    private View floatActionButtonBinding;

    /**
     * While true, isNotDrag returns false whatever the position.
     */
    private boolean isDrag;
    private int lastX, lastY;

    /**
     * isNotDrag uses parentWidth to compute the right-side resting x.
     */
    private int parentWidth, parentHeight;

    public interface FloatButtonListener {
        void onPrintCodeClick();

        void onPrintClick();

        void onQupiClick();

        void onSettleClick();

        void onInputClick();
    }

    /**
     * Null until setFloatButtonListener is called; button clicks before then are ignored.
     */
    private FloatButtonListener floatButtonListener;

    public CustomFloatButton(Context context) {
        super(context);
        initView(context);
    }

    public CustomFloatButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomFloatButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void handlePrintCodeClick(View view) {
        if (floatButtonListener != null) {
            floatButtonListener.onPrintCodeClick();
        }
    }

    private void handlePrintClick(View view) {
        if (floatButtonListener != null) {
            floatButtonListener.onPrintClick();
        }
    }

    private void handleQupiClick(View view) {
        if (floatButtonListener != null) {
            floatButtonListener.onQupiClick();
        }
    }

    private void handleSettleClick(View view) {
        if (floatButtonListener != null) {
            floatButtonListener.onSettleClick();
        }
    }

    private void handleInputClick(View view) {
        if (floatButtonListener != null) {
            floatButtonListener.onInputClick();
        }
    }

    private void initView(Context context) {
        // Inflated with this as parent but not attached, so the XML layout params can be resolved;
        // it is attached below with explicit MATCH_PARENT params instead.
        floatActionButtonBinding = LayoutInflater.from(context).inflate(R.layout.layout_float, this, false);
        tvPrint = floatActionButtonBinding.findViewById(R.id.tv_print);
        tvInput = floatActionButtonBinding.findViewById(R.id.tv_input);
        tvSettle = floatActionButtonBinding.findViewById(R.id.tv_settle);
        tvQupi = floatActionButtonBinding.findViewById(R.id.tv_qupi);
        tvPrintCode = floatActionButtonBinding.findViewById(R.id.tv_print_code);

        tvPrintCode.setOnClickListener(this::handlePrintCodeClick);
        tvPrint.setOnClickListener(this::handlePrintClick);
        tvQupi.setOnClickListener(this::handleQupiClick);
        tvSettle.setOnClickListener(this::handleSettleClick);
        tvInput.setOnClickListener(this::handleInputClick);

        addView(floatActionButtonBinding, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setFloatButtonListener(FloatButtonListener listener) {
        this.floatButtonListener = listener;
    }

    // 是否没有移动，按钮吸附到屏幕左右两边
    private boolean isNotDrag() {
        // True only when not dragging and x equals one of two positions: the left margin
        // dp2px(16), or parentWidth minus the view width minus that margin. For example, if dp2px
        // gives 32 with parentWidth 1080 and width 200, only x of 32 or 848 qualifies. The
        // comparison is exact float equality, so 848.5 does not.
        return !isDrag && (getX() == BaseActivity.dp2px(getContext(), 16.0F) || getX() == (parentWidth - getWidth() - BaseActivity.dp2px(getContext(), 16.0F)));
    }

    // 判断点击事件是否在 View 内部
    public boolean isTouchInsideView(View view, MotionEvent event) {
        if (view == null || event == null) {
            return false;
        }

        // 获取 View 的位置
        int[] location = new int[2];
        // Screen coordinates are taken so they can be compared with getRawX and getRawY, which are
        // also relative to the screen.
        view.getLocationOnScreen(location);
        int viewLeft = location[0];
        int viewTop = location[1];
        int viewRight = viewLeft + view.getWidth();
        int viewBottom = viewTop + view.getHeight();

        // 获取触摸点的坐标
        float x = event.getRawX();
        float y = event.getRawY();

        // 判断触摸点是否在 View 内部
        return x >= viewLeft && x <= viewRight && y >= viewTop && y <= viewBottom;
    }

    /**
     * Hidden buttons use GONE, so they take no space in the layout rather than leaving a blank
     * gap.
     */
    public void showPrintButton(boolean isShow) {
        if (isShow){
            tvPrint.setVisibility(VISIBLE);
        }else {
            tvPrint.setVisibility(GONE);
        }
    }

    public void showQupiButton(boolean isShow) {
        if (isShow){
            tvQupi.setVisibility(VISIBLE);
        }else {
            tvQupi.setVisibility(GONE);
        }
    }

    public void showInputButton(boolean isShow) {
        if (isShow){
            tvInput.setVisibility(VISIBLE);
        }else {
            tvInput.setVisibility(GONE);
        }
    }

    public void showPrintCodeButton(boolean isShow) {
        if (isShow){
            tvPrintCode.setVisibility(VISIBLE);
        }else {
            tvPrintCode.setVisibility(GONE);
        }
    }
}
