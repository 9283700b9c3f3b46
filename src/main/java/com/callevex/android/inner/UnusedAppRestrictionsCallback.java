/*
 * Binder interface whose descriptor is built when the class loads, by replacing each '$' with '.'.
 */
package com.callevex.android.inner;

import android.os.IInterface;

public interface UnusedAppRestrictionsCallback extends IInterface {
    final static String descriptor = "androidx$core$app$unusedapprestrictions$IUnusedAppRestrictionsBackportCallback".replace('$', '.');
}
