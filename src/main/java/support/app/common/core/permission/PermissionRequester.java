package support.app.common.core.permission;

import android.app.Activity;

/**
 * How a screen asks for permissions: the caller decides how to ask and what a refusal shows;
 * callback.onSuccess() runs only once all are granted.
 */
public interface PermissionRequester {

    void request(Activity activity, String sampleId, String explanation, String[] permissions, Callback callback);

    interface Callback {
        void onSuccess();
    }
}
