// Stand-in for the GuideView library, which Maven Central does not serve: a view placed next to the
// highlighted target of a guide.
package com.blog.www.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * One piece of a guide. getAnchor() says on which side of the target the view goes, getFitPosition()
 * how it lines up along that side; the offsets are in dp.
 */
public interface Component {

    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    int ANCHOR_OVER = 5;

    int FIT_START = 16;
    int FIT_END = 32;
    int FIT_CENTER = 48;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();

    /** Called by a component's own "next" button. */
    interface OnClickNextListener {
        void onClickNext();
    }
}
