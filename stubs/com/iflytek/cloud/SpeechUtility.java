/*
 * Stand-in for the iFlytek speech SDK's SpeechUtility (no registry serves the SDK): createUtility
 * sets the SDK up for the app ("appid=..."); recognizers created before it report init error 21001.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    public static SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility();
        return utility;
    }

    public static SpeechUtility getUtility() {
        return utility;
    }
}
