/*
 * Stand-in for the XPopup 2.x library (com.lxj.xpopup), which Maven Central does not serve:
 * listener of the confirm button of a confirm popup.
 */
package com.lxj.xpopup.interfaces;

/** Called when the confirm button of a confirm popup is tapped. */
public interface OnConfirmListener {
    void onConfirm();
}
