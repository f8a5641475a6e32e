/*
 * Stand-in for the CityPickerView library (com.lljjcoder), which Maven Central does not serve: the
 * adapter giving a wheel its items.
 */
package com.lljjcoder.style.citypickerview.widget.wheel.adapters;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Items of a WheelView, shown by their toString(); the context is not needed here. */
public class ArrayWheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(Context context, List<T> items) {
        this.items = new ArrayList<>(items);
    }

    public int getItemsCount() {
        return items.size();
    }

    public CharSequence getItemText(int index) {
        return String.valueOf(items.get(index));
    }
}
