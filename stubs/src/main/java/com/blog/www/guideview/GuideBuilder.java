// Stand-in for the GuideView library, which Maven Central does not serve: collects the settings of a
// guide and creates it.
package com.blog.www.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder for a {@link Guide}. Every setter returns this builder.
 */
public class GuideBuilder {

    View targetView;
    int fullingViewId = View.NO_ID;
    int alpha = 255;
    int highTargetCorner;
    int highTargetPadding;
    boolean backKeyDismiss = true;
    boolean overlayTarget;
    boolean outsideDismiss;
    boolean needComputeStatusHeight = true;
    boolean outsideTouchable;
    final List<Component> components = new ArrayList<>();

    /** The view that is left uncovered (highlighted) by the mask. */
    public GuideBuilder setTargetView(View view) {
        targetView = view;
        return this;
    }

    /** Accepted for callers; this stand-in always covers the whole window with the mask. */
    public GuideBuilder setFullingViewId(int id) {
        fullingViewId = id;
        return this;
    }

    /** Mask opacity, 0 to 255. */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /** Corner radius of the highlight, in pixels. */
    public GuideBuilder setHighTargetCorner(int corner) {
        highTargetCorner = corner;
        return this;
    }

    /** Extra space around the target inside the highlight, in pixels. */
    public GuideBuilder setHighTargetPadding(int padding) {
        highTargetPadding = padding;
        return this;
    }

    public GuideBuilder setBackKeyDismiss(boolean dismiss) {
        backKeyDismiss = dismiss;
        return this;
    }

    /** When true the mask also covers the target, so no highlight is cut out. */
    public GuideBuilder setOverlayTarget(boolean overlay) {
        overlayTarget = overlay;
        return this;
    }

    /** When true a tap outside the target dismisses the guide. */
    public GuideBuilder setOutsideDismiss(boolean dismiss) {
        outsideDismiss = dismiss;
        return this;
    }

    /** When true the status bar height is taken off the target's window position. */
    public GuideBuilder setNeedComputeStatusHeight(boolean need) {
        needComputeStatusHeight = need;
        return this;
    }

    /** When true touches on the mask go through to the views under it. */
    public GuideBuilder setOutsideTouchable(boolean touchable) {
        outsideTouchable = touchable;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }
}
