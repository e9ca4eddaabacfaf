/*
 * Stand-in for the status-bar helper behind BFYBaseActivity.mImmersionBar, whose called member
 * b(boolean) no served build carries: b sets whether the screen's content keeps clear of the
 * system bars (fitsSystemWindows).
 */
package com.gyf.immersionbar;

import android.app.Activity;
import android.view.ViewGroup;

public class ImmersionBar {
    private final Activity activity;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar b(boolean fitsSystemWindows) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
        return this;
    }
}
