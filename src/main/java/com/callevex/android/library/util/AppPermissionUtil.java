/*
 * Checks a shared static list of Android permissions against an activity, optionally asks for the
 * missing ones, and reads the answer back. checkPermission collects the ungranted entries and
 * requests them under REQUEST_CODE. The activity's own permission-result callback should then hand
 * its arguments to onRequestPermissionsResult, which judges only results carrying that code. The
 * list starts empty, so it must first be filled by constructing an instance or by calling
 * registerPermissionList.
 */
package com.callevex.android.library.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppPermissionUtil {

    /**
     * Tags requests made by checkPermission so onRequestPermissionsResult can tell them apart from
     * other requests.
     */
    private static final int REQUEST_CODE = 10000;

    private static final List<String> PERMISSION_LIST = new ArrayList<>();

    /**
     * Each construction appends the four defaults again, on top of whatever the list already
     * holds.
     */
    public AppPermissionUtil() {
        PERMISSION_LIST.addAll(Arrays.asList(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET));
    }

    public static boolean checkPermission(@NonNull Activity activity, boolean request) {

        List<String> requestedList = new ArrayList<>();
        for (String permission : PERMISSION_LIST) {
            int checkResult = ContextCompat.checkSelfPermission(activity, permission);
            if (checkResult != PackageManager.PERMISSION_GRANTED) {
                requestedList.add(permission);
            }
        }

        if (!requestedList.isEmpty()) {
            if (request) {
                String[] perArray = new String[requestedList.size()];
                requestedList.toArray(perArray);
                ActivityCompat.requestPermissions(activity, perArray, REQUEST_CODE);
            }
            // Returns false whether or not a request was sent, because the request's outcome
            // arrives later through the callback.
            return false;
        }

        // Also reached when the list is empty, since nothing is checked.
        return true;
    }

    /**
     * Results for any other request code count as granted. An empty grantResults array means the
     * request was cancelled and counts as denied.
     */
    public static boolean onRequestPermissionsResult(@NonNull Activity activity, int requestCode,
            @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (REQUEST_CODE == requestCode) {
            if (grantResults.length == 0) {
                return false;
            }
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;

    }

    /**
     * Replaces rather than extends the list, so later checks use only these entries.
     */
    public static void registerPermissionList(@NonNull List<String> permissionList) {
        PERMISSION_LIST.clear();
        PERMISSION_LIST.addAll(permissionList);
    }
}
