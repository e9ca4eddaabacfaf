package feature.app.metronome.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.raldator.zh.bafenyilib.config.BFYConfig;

/**
 * Reads the metronome's settings file, the one ProfessionMetService.setBpm and the screen write.
 */
public class MetronomePrefs {

    private static SharedPreferences prefs() {
        return BFYConfig.getApp().getSharedPreferences("preferences_metronome", Context.MODE_PRIVATE);
    }

    public static long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }
}
