/*
 * Stand-in for the XPopup 2.x library (com.lxj.xpopup), which Maven Central does not serve: drop-
 * down popup under its anchor view.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.lxj.xpopup.core.BasePopupView;

/** Popup across the full width, opening just below the view given to Builder.atView. */
public class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placeWindow(Window window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        placeBelow(window, popupInfo.atView, Gravity.TOP);
    }
}
