/*
 * Stand-in for the XPopup 2.x library (com.lxj.xpopup), which Maven Central does not serve: list
 * popup opening under its anchor view. A row layout, when given, must be a TextView or hold one
 * with the id tv_text.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/** Rows of text under the anchor view; a tap reports the row and closes the popup. */
public class AttachListPopupView extends BasePopupView {

    private final int bindItemLayoutId;
    private String[] data = new String[0];
    private OnSelectListener selectListener;

    public AttachListPopupView(Context context, int bindItemLayoutId) {
        super(context);
        this.bindItemLayoutId = bindItemLayoutId;
    }

    public AttachListPopupView setStringData(String[] data) {
        this.data = data != null ? data : new String[0];
        return this;
    }

    public AttachListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ScrollView scroll = new ScrollView(getContext());
        scroll.setBackgroundColor(Color.WHITE);
        scroll.addView(rows(this, data, bindItemLayoutId, selectListener));
        addView(scroll);
    }

    @Override
    protected int getMaxHeight() {
        return getResources().getDisplayMetrics().heightPixels / 2;
    }

    @Override
    protected void placeWindow(Window window) {
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        placeBelow(window, popupInfo.atView, Gravity.TOP | Gravity.LEFT);
    }

    /** Builds one row per item; a tap reports the row to the listener and closes the popup. */
    static LinearLayout rows(BasePopupView popup, String[] data, int itemLayoutId, OnSelectListener listener) {
        Context context = popup.getContext();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < data.length; i++) {
            View row;
            TextView text;
            if (itemLayoutId != 0) {
                row = LayoutInflater.from(context).inflate(itemLayoutId, list, false);
                text = row instanceof TextView ? (TextView) row
                        : (TextView) row.findViewById(ConfirmPopupView.idOf(context, "tv_text"));
            } else {
                text = ConfirmPopupView.text(context, 15, Color.BLACK);
                int pad = ConfirmPopupView.dp(context, 12);
                text.setPadding(pad + pad, pad, pad + pad, pad);
                row = text;
            }
            if (text != null) {
                text.setText(data[i]);
            }
            final int position = i;
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSelect(position, data[position]);
                }
                popup.dismiss();
            });
            list.addView(row);
        }
        return list;
    }
}
