package support.app.common.core;

/**
 * Modes of the settings page.
 */
public class SettingsConstants {
    public static final int DEFAULT = 0;
}
