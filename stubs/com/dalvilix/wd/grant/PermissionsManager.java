package com.dalvilix.wd.grant;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Stand-in for the SDK's permission helper: answers from the permissions the activity holds.
 */
public class PermissionsManager {

    private static final PermissionsManager INSTANCE = new PermissionsManager();

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    /** True only when the activity holds every permission named. */
    public boolean hasAllPermissions(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
