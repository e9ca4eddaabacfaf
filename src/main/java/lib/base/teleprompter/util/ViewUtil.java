/*
 * Forwards its arguments unchanged to ClickUtil.adaptScreen and ClickUtil.setPressEffect under
 * other names.
 */
package lib.base.teleprompter.util;

import android.app.Activity;
import android.view.View;

import voice.input.common.util.ClickUtil;

public class ViewUtil {

    public static void adaptScreen(Activity activity, View view) {
        ClickUtil.adaptScreen(activity, view);
    }

    public static void addClickEffect(View view) {
        ClickUtil.setPressEffect(view);
    }
}
