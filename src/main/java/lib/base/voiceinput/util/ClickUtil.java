package lib.base.voiceinput.util;

import android.view.View;

/**
 * The voice input result screen's name for the shared screen helpers.
 */
public class ClickUtil extends voice.input.common.util.ClickUtil {

    public static void addClickEffect(View view) {
        setPressEffect(view);
    }
}
