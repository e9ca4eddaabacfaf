/*
 * Each call looks up the "bfy_preferences" file through the Application held by BFYConfig, so
 * BFYConfig.init must run before any of these calls.
 */
package com.raldator.zh.bafenyilib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.raldator.zh.bafenyilib.config.BFYConfig;

/**
 * App-wide key/value settings in one SharedPreferences file.
 */
public class PreferenceUtil {

    private static SharedPreferences preferences() {
        return BFYConfig.getApp().getSharedPreferences("bfy_preferences", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public static void put(String key, boolean value) {
        // apply writes to disk in the background, but reads made right after it already see the
        // new value.
        preferences().edit().putBoolean(key, value).apply();
    }
}
