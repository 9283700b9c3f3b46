/*
 * Reads runtime permission state and loads color state lists for a context. Color lists inflated
 * from XML are cached in ColorStateListCache, keyed by each Resources and theme pair. A cached
 * list is reused only while the configuration and theme still match. Plain color values, and XML
 * that fails to inflate, are handed to the framework and are not cached.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public abstract class ContextResources {
    public static final int PERMISSION_GRANTED = 0;

    public static int getPermissionState(Context context, String permission) {
        // A null permission is rejected up front with NullPointerException.
        if (permission == null) {
            throw new NullPointerException("permission must be non-null");
        }
        // Before API 33 the notification permission is derived from whether notifications are enabled.
        if (Build.VERSION.SDK_INT < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
            if (new NotificationAccess(context).notificationManager.areNotificationsEnabled()) {
                // 0 matches PERMISSION_GRANTED, and -1 is the platform's denied value.
                return 0;
            }
            return -1;
        }
        // The check runs against this process's own pid and uid.
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }

    public static ColorStateList loadColorStateList(Context context, int resId) {
        ColorStateList colorStateList;
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        ColorCacheKey cacheKey = new ColorCacheKey(resources, theme);
        // The lock guards the shared map and is held only for lookups and writes, so the inflation
        // below runs outside it and does not hold up other lookups.
        synchronized (ColorStateListCache.lock) {
            SparseArray sparseArray = (SparseArray) ColorStateListCache.caches.get(cacheKey);
            colorStateList = null;
            if (sparseArray != null && sparseArray.size() > 0) {
                ColorCacheEntry entry = (ColorCacheEntry) sparseArray.get(resId);
                if (entry != null) {
                    // An entry is reused only if the configuration is equal and the theme matches.
                    // A null theme matches a stored hash of 0; otherwise the stored hash must
                    // equal theme.hashCode(). Stale entries are removed so the miss path stores a
                    // fresh one.
                    if (!entry.configuration.equals(resources.getConfiguration()) || (!(theme == null && entry.themeHash == 0) && (theme == null || entry.themeHash != theme.hashCode()))) {
                        sparseArray.remove(resId);
                    } else {
                        colorStateList = entry.value;
                    }
                }
            }
        }
        if (colorStateList != null) {
            return colorStateList;
        }
        // One TypedValue per thread is reused across calls, because resolving a value overwrites
        // it.
        ThreadLocal threadLocal = ColorStateListCache.typedValueHolder;
        TypedValue typedValue = (TypedValue) threadLocal.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            threadLocal.set(typedValue);
        }
        // The true flag resolves references, so an id that points at another resource yields the
        // type of the final value.
        resources.getValue(resId, typedValue, true);
        int type = typedValue.type;
        // Plain color values are left to the framework.
        if (type >= 28 && type <= 31) {
            colorStateList = null;
        } else {
            XmlResourceParser xml = resources.getXml(resId);
            try {
                colorStateList = ColorStateListInflater.inflate(resources, xml, theme);
            } catch (Exception e) {
                Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
                colorStateList = null;
            }
        }
        if (colorStateList == null) {
            // Framework results are returned without being cached, so the same id is resolved
            // again on every call.
            return resources.getColorStateList(resId, theme);
        }
        synchronized (ColorStateListCache.lock) {
            WeakHashMap weakHashMap = ColorStateListCache.caches;
            SparseArray sparseArray2 = (SparseArray) weakHashMap.get(cacheKey);
            if (sparseArray2 == null) {
                sparseArray2 = new SparseArray();
                weakHashMap.put(cacheKey, sparseArray2);
            }
            // The entry records the configuration and theme at load time, which the validity check
            // above compares against.
            sparseArray2.append(resId, new ColorCacheEntry(colorStateList, cacheKey.resources.getConfiguration(), theme));
        }
        return colorStateList;
    }
}
