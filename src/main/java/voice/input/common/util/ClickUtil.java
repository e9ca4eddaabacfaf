package voice.input.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

/**
 * Screen helpers shared by the app's screens: the status-bar spacer, the press effect, the
 * fast-click guard and the record permission check.
 */
public class ClickUtil {
    public static final long FAST_CLICK_MILLIS = 500;
    public static long lastClickTime = -FAST_CLICK_MILLIS;

    /**
     * Gives the spacer view the status bar's height, so the content below starts under the bar.
     */
    public static void adaptScreen(Activity activity, View spacer) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        ViewGroup.LayoutParams params = spacer.getLayoutParams();
        params.height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        spacer.setLayoutParams(params);
    }

    /**
     * The view shrinks a little while pressed; clicks still reach its click listener.
     */
    public static void setPressEffect(View view) {
        view.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                v.setScaleX(0.9f);
                v.setScaleY(0.9f);
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                v.setScaleX(1f);
                v.setScaleY(1f);
            }
            return false;
        });
    }

    /**
     * True when the previous accepted click was less than FAST_CLICK_MILLIS ago.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < FAST_CLICK_MILLIS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean hasRecordPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }
}
