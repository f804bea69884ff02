/*
 * hasStoragePermission checks write access only. getStoragePermissions asks for write and read
 * together, and the answer arrives in the activity's permission callback.
 */
package cn.edu.pellazo.lcell.chineseculture.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Storage permission for the chapter cache. The request uses code 1, which
 * CachingActivity.onRequestPermissionsResult handles.
 */
public class PermissionUtil {
    /**
     * Must equal the request code that the result handler compares against.
     */
    public static final int REQUEST_STORAGE = 1;
    private static final String[] STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    public static boolean hasStoragePermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void getStoragePermissions(Activity activity) {
        ActivityCompat.requestPermissions(activity, STORAGE, REQUEST_STORAGE);
    }
}
