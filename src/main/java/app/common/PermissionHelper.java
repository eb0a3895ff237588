/*
 * Checks and requests the draw-over-other-apps permission through one lazily created helper. Both
 * request methods open the same settings page for this app and differ only in the request code,
 * which the caller's onActivityResult uses to tell them apart.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

/**
 * Draw-over-other-apps permission. The settings screen is started for a result from the activity
 * when one is given, otherwise from the fragment, so that its onActivityResult sees the code.
 */
public class PermissionHelper {
    public static final int REQUEST_CODE = 1001;
    public static final int OVERLAY_REQUEST_CODE = 1002;

    /**
     * Made on the first getInstance call. The helper holds no state, so every caller gets the same
     * behaviour.
     */
    public static PermissionHelper instance;

    public static PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    public boolean hasPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public void requestPermission(Activity activity, Fragment fragment) {
        startSettings(activity, fragment, REQUEST_CODE);
    }

    public void requestOverlayPermission(Activity activity, Fragment fragment) {
        startSettings(activity, fragment, OVERLAY_REQUEST_CODE);
    }

    private void startSettings(Activity activity, Fragment fragment, int requestCode) {
        // When activity is null, fragment must be attached, since requireContext throws otherwise.
        Context context = activity != null ? activity : fragment.requireContext();
        // The package URI opens the settings page at this app's own entry.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
