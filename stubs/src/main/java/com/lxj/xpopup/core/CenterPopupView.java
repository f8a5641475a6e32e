/*
 * Stand-in for the XPopup 2.x library (com.lxj.xpopup), which Maven Central does not serve: popup
 * shown in the middle of the screen.
 */
package com.lxj.xpopup.core;

import android.content.Context;

/** Popup centred on the screen, sized by its content. */
public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }
}
