/*
 * Stand-in for the CityPickerView library (com.lljjcoder), which Maven Central does not serve: the
 * wheel view, here a platform NumberPicker scrolling through the adapter's items.
 */
package com.lljjcoder.style.citypickerview.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.lljjcoder.style.citypickerview.widget.wheel.adapters.ArrayWheelAdapter;

/** Wheel of the adapter's items; getCurrentItem() is the index of the item in the middle. */
public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        String[] labels = new String[adapter.getItemsCount()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = adapter.getItemText(i).toString();
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(labels.length - 1, 0));
        setDisplayedValues(labels.length > 0 ? labels : null);
        setWrapSelectorWheel(false);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setValue(0);
    }

    public int getCurrentItem() {
        return getValue();
    }
}
