/*
 * Registers the Application with BFYConfig at startup so that library code can reach it.
 */
package com.vr9.cv62.tvl;

import android.app.Application;

import com.raldator.zh.bafenyilib.config.BFYConfig;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        BFYConfig.init(this);
    }
}
