/*
 * Stand-in for the one member of utilcode's ToastUtils that the app calls, c(text), which no
 * served build carries: it shows the text as a short toast.
 */
package com.blankj.utilcode.util;

import android.widget.Toast;

import com.raldator.zh.bafenyilib.config.BFYConfig;

public class ToastUtils {

    public static void c(String text) {
        Toast.makeText(BFYConfig.getApp(), text, Toast.LENGTH_SHORT).show();
    }
}
