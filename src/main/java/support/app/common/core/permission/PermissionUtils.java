/*
 * Checks and requests runtime permissions. requestPermissions adds a RequestFragment with no view
 * under the tag sampleId. That fragment asks the system in onCreate, removes itself when the
 * answer arrives, and then reports one combined result.
 */
package support.app.common.core.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;

public class PermissionUtils {

    public interface PermissionCallback {
        void onResult(boolean granted);
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        // An empty array counts as granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * All granted already: callback(true) at once. Otherwise the explanation shows as a toast while
     * the system request runs from a headless fragment, and its answer reaches the callback.
     */
    public static void requestPermissions(Activity activity, String sampleId, int requestCode, String explanation,
                                          String[] permissions, PermissionCallback callback) {
        if (hasPermissions(activity, permissions)) {
            // The callback runs synchronously here, before requestPermissions returns.
            callback.onResult(true);
            return;
        }
        ToastUtils.showShort(explanation);
        // The fields are set directly rather than passed as arguments, so a fragment the system
        // recreates has a null callback.
        RequestFragment fragment = new RequestFragment();
        fragment.requestCode = requestCode;
        fragment.permissions = permissions;
        // The activity must be a FragmentActivity or the cast throws. commitNowAllowingStateLoss
        // attaches the fragment at once, even after state has been saved.
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, sampleId).commitNowAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        public int requestCode;
        public String[] permissions;
        public PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A recreated instance with no callback removes itself without asking.
            if (callback == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                requestPermissions(permissions, requestCode);
            }
        }

        @Override
        public void onRequestPermissionsResult(int code, @NonNull String[] requested, @NonNull int[] grantResults) {
            // Results for other request codes are ignored.
            if (code != requestCode) return;
            // An empty result, as from an interrupted request, counts as refused. Otherwise every
            // entry must be granted.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // The fragment is removed before the callback runs, so the callback may start a new
            // request.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            callback.onResult(granted);
        }
    }
}
