package voice.input.common.util;

/**
 * The user's answer in the permission tip dialog.
 */
public interface PermissionCallback {
    void onAllow();

    void onDeny();
}
