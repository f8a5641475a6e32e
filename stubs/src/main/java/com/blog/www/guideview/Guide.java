// Stand-in for the GuideView library, which Maven Central does not serve: shows a dimming mask over
// the activity with the target cut out and the components placed around it.
package com.blog.www.guideview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A guide made by {@link GuideBuilder}. show() adds it to the activity's decor view, dismiss()
 * removes it.
 */
public class Guide {

    private final GuideBuilder mConfig;
    private boolean mShouldCheckLocInWindow = true;
    private MaskView mMask;

    Guide(GuideBuilder config) {
        mConfig = config;
    }

    /** When true the target is located in window coordinates, otherwise in screen coordinates. */
    public void setShouldCheckLocInWindow(boolean check) {
        mShouldCheckLocInWindow = check;
    }

    public void show(Activity activity) {
        if (mMask != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        RectF target = new RectF();
        if (mConfig.targetView != null) {
            int[] loc = new int[2];
            if (mShouldCheckLocInWindow) {
                mConfig.targetView.getLocationInWindow(loc);
            } else {
                mConfig.targetView.getLocationOnScreen(loc);
            }
            if (mConfig.needComputeStatusHeight) {
                loc[1] -= statusBarHeight(activity);
            }
            target.set(loc[0], loc[1], loc[0] + mConfig.targetView.getWidth(),
                    loc[1] + mConfig.targetView.getHeight());
            target.inset(-mConfig.highTargetPadding, -mConfig.highTargetPadding);
        }
        mMask = new MaskView(activity, target);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : mConfig.components) {
            View view = component.getView(inflater);
            view.setTag(component);
            mMask.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        decor.addView(mMask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mMask.requestFocus();
    }

    public void dismiss() {
        if (mMask == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mMask.getParent();
        if (parent != null) {
            parent.removeView(mMask);
        }
        mMask = null;
    }

    private static int statusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The mask: fills the window, leaves the target clear and lays the components out around it. */
    @SuppressLint("ViewConstructor")
    private class MaskView extends ViewGroup {

        private final RectF mTarget;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        MaskView(Context context, RectF target) {
            super(context);
            mTarget = target;
            setWillNotDraw(false);
            setFocusable(true);
            setFocusableInTouchMode(true);
            mPaint.setColor(Color.argb(mConfig.alpha, 0, 0, 0));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            for (int i = 0; i < getChildCount(); i++) {
                measureChild(getChildAt(i), MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            }
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            float density = getResources().getDisplayMetrics().density;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Component component = (Component) child.getTag();
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                float x;
                float y;
                int anchor = component.getAnchor();
                if (anchor == Component.ANCHOR_TOP || anchor == Component.ANCHOR_BOTTOM
                        || anchor == Component.ANCHOR_OVER) {
                    x = fit(component.getFitPosition(), mTarget.left, mTarget.right, w);
                    y = anchor == Component.ANCHOR_TOP ? mTarget.top - h
                            : anchor == Component.ANCHOR_BOTTOM ? mTarget.bottom : mTarget.top;
                } else {
                    y = fit(component.getFitPosition(), mTarget.top, mTarget.bottom, h);
                    x = anchor == Component.ANCHOR_LEFT ? mTarget.left - w : mTarget.right;
                }
                int left = (int) (x + component.getXOffset() * density);
                int top = (int) (y + component.getYOffset() * density);
                child.layout(left, top, left + w, top + h);
            }
        }

        private float fit(int fitPosition, float start, float end, int size) {
            if (fitPosition == Component.FIT_END) {
                return end - size;
            }
            if (fitPosition == Component.FIT_CENTER) {
                return (start + end - size) / 2f;
            }
            return start;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            mPath.reset();
            mPath.setFillType(Path.FillType.EVEN_ODD);
            mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (!mConfig.overlayTarget && !mTarget.isEmpty()) {
                mPath.addRoundRect(mTarget, mConfig.highTargetCorner, mConfig.highTargetCorner,
                        Path.Direction.CW);
            }
            canvas.drawPath(mPath, mPaint);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP && mConfig.outsideDismiss
                    && !mTarget.contains(event.getX(), event.getY())) {
                dismiss();
                return true;
            }
            return !mConfig.outsideTouchable;
        }

        @Override
        public boolean onKeyUp(int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back closes the guide when allowed; otherwise it is swallowed while the guide shows.
                if (mConfig.backKeyDismiss) {
                    dismiss();
                }
                return true;
            }
            return super.onKeyUp(keyCode, event);
        }
    }
}
