/*
 * Thin wrappers that each forward one call to an Android API. getInstalledPackageInfo looks up the
 * app's own package with flags 0 and lets NameNotFoundException propagate. getParcelableCompat
 * uses the typed Bundle lookup with ParcelData as the expected class.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class CompatUtils {

    public static String getUniqueId(AccessibilityNodeInfo nodeInfo) {
        return nodeInfo.getUniqueId();
    }
    public static boolean isTextSelectable(AccessibilityNodeInfo infoCompat) {
        return infoCompat.isTextSelectable();
    }

    public static PackageInfo getInstalledPackageInfo(PackageManager packageManager, Context context) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(context.getPackageName(),
                PackageManager.PackageInfoFlags.of(0L));
    }

    public static Object getParcelableCompat(Bundle b, String key) {
        return b.getParcelable(key, ParcelData.class);
    }
}
