/*
 * Screen helpers for the focus-learning screens, forwarding to ClickUtil.
 */
package feature.app.focuslearn.util;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

import voice.input.common.util.ClickUtil;

public class FocusLearnUtils {

    public static void initScreenView(Activity activity, View view) {
        ClickUtil.adaptScreen(activity, view);
    }

    public static int dpToPx(float dp) {
        // Uses the system display density and rounds to the nearest pixel; 10 dp at a density of
        // 2.75 gives 28 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static boolean isFastClick() {
        return ClickUtil.isFastClick();
    }
}
