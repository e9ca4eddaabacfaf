/*
 * Forwards to ClickUtil.adaptScreen and ClickUtil.setPressEffect, passing the view unchanged.
 */
package plank.intervals.app.support;

import android.app.Activity;
import android.view.View;

import voice.input.common.util.ClickUtil;

public class ViewHelper {

    public static void fitScreen(Activity activity, View spacer) {
        ClickUtil.adaptScreen(activity, spacer);
    }

    public static void setupButton(View view) {
        ClickUtil.setPressEffect(view);
    }
}
