/*
 * Stand-in for the XPopup 2.x library (com.lxj.xpopup), which Maven Central does not serve: side a
 * drawer popup opens from.
 */
package com.lxj.xpopup.enums;

/** Side of the screen a drawer popup is placed on. */
public enum PopupPosition {
    Left,
    Right
}
