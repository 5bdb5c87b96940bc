package com.norvaren.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks. The check-and-request methods return true when everything is
 * granted; otherwise they ask for it and return false, so the user repeats the action afterwards.
 */
public class PermissionHandling {
    private static final int REQUEST_PERMISSIONS = 101;

    /**
     * True when the request produced results and every one of them is a grant.
     */
    public static boolean hasAllPermissionsGranted(int[] grantResults) {
        if (grantResults.length == 0) return false;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean checkPermissionWithDialog(Activity activity, String[] permissions) {
        if (hasPermissions(activity, permissions)) return true;
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_PERMISSIONS);
        return false;
    }

    /**
     * The phone permission needed before placing a call.
     */
    public static boolean checkRequiredPermissions(Activity activity) {
        return checkPermissionWithDialog(activity, new String[]{Manifest.permission.CALL_PHONE});
    }
}
