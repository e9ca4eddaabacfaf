package com.raldator.zh.bafenyilib.config;

import android.app.Application;

/**
 * Holds the running Application, which App hands over in its onCreate.
 */
public class BFYConfig {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
