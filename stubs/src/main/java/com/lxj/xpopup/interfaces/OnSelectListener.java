/*
 * Stand-in for the XPopup 2.x library (com.lxj.xpopup), which Maven Central does not serve:
 * listener of the list popups.
 */
package com.lxj.xpopup.interfaces;

/** Called with the index and text of the row tapped in a list popup. */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
