/*
 * Stand-in for the XPopup 2.x library (com.lxj.xpopup), which Maven Central does not serve: the
 * options a builder gives a popup.
 */
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

/** Options set through XPopup.Builder and read by the popup when it is shown. */
public class PopupInfo {
    /** View an attached popup is placed at. */
    public View atView;
    /** Side of a drawer popup; left when null. */
    public PopupPosition popupPosition;
    /** Accepted from the builder; the stand-in draws no status bar shadow. */
    public boolean hasStatusBarShadow;
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean isDestroyOnDismiss;
    public boolean autoFocusEditText = true;
    public boolean autoOpenSoftInput;
}
