/*
 * Stand-in for the AndroidPicker WheelPicker library (com.github.gzuliyujiang.wheelpicker), which
 * Maven Central does not serve: listener of the date picker.
 */
package com.github.gzuliyujiang.wheelpicker.contract;

/** Receives the picked date; month and day count from 1. */
public interface OnDatePickedListener {
    void onDatePicked(int year, int month, int day);
}
