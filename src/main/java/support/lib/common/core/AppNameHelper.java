package support.lib.common.core;

import android.app.Application;

import com.raldator.zh.bafenyilib.config.BFYConfig;

public class AppNameHelper {

    /**
     * The app's label as the manifest gives it.
     */
    public static String getAppName() {
        Application app = BFYConfig.getApp();
        return app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
    }
}
