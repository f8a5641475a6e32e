/*
 * Stand-in for the XPopup 2.x library (com.lxj.xpopup), which Maven Central does not serve: list
 * popup with a title in the middle of the screen.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/** Titled list centred on the screen; a tap reports the row and closes the popup. */
public class CenterListPopupView extends CenterPopupView {

    private CharSequence title;
    private String[] data = new String[0];
    private OnSelectListener selectListener;

    public CenterListPopupView(Context context) {
        super(context);
    }

    public CenterListPopupView setStringData(CharSequence title, String[] data) {
        this.title = title;
        this.data = data != null ? data : new String[0];
        return this;
    }

    public CenterListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Context context = getContext();
        int pad = ConfirmPopupView.dp(context, 16);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setMinimumWidth(ConfirmPopupView.dp(context, 280));
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = ConfirmPopupView.text(context, 17, Color.BLACK);
            tvTitle.setPadding(pad, pad, pad, pad / 2);
            tvTitle.setText(title);
            box.addView(tvTitle);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(AttachListPopupView.rows(this, data, 0, selectListener));
        box.addView(scroll);
        addView(box);
    }

    @Override
    protected int getMaxHeight() {
        return getResources().getDisplayMetrics().heightPixels * 2 / 3;
    }
}
