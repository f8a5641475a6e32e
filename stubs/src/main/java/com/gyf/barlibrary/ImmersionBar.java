/*
 * Stand-in for the ImmersionBar 2.x library (com.gyf.barlibrary), which Maven Central does not
 * serve: keeps the 2.x calls the app makes and hands each one on to the served ImmersionBar 3.x
 * (com.gyf.immersionbar), which does the status bar work. 3.x releases its state by itself when
 * the activity is destroyed, so destroy() has nothing left to do.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.view.View;

/**
 * Status bar styling for one activity. Settings are collected on the 3.x bar and applied by
 * {@link #init()}.
 */
public class ImmersionBar {

    private final Activity activity;
    private com.gyf.immersionbar.ImmersionBar bar;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    /** Returns a bar for the activity. Nothing is touched until a setting or init() is called. */
    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    private com.gyf.immersionbar.ImmersionBar bar() {
        if (bar == null) {
            bar = com.gyf.immersionbar.ImmersionBar.with(activity);
        }
        return bar;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        bar().statusBarDarkFont(isDarkFont);
        return this;
    }

    /** @param statusBarColor a color resource id */
    public ImmersionBar statusBarColor(int statusBarColor) {
        bar().statusBarColor(statusBarColor);
        return this;
    }

    public ImmersionBar statusBarView(View view) {
        bar().statusBarView(view);
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        bar().fitsSystemWindows(fits);
        return this;
    }

    public ImmersionBar titleBar(View view) {
        bar().titleBar(view);
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        bar().keyboardEnable(enable);
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable, int keyboardMode) {
        bar().keyboardEnable(enable, keyboardMode);
        return this;
    }

    public ImmersionBar transparentBar() {
        bar().transparentBar();
        return this;
    }

    /** Applies the collected settings to the activity window. */
    public void init() {
        bar().init();
    }

    /** Kept for the 2.x call in onDestroy; the 3.x bar cleans up with the activity. */
    public void destroy() {
    }
}
