/*
 * Binder interface whose descriptor turns each '$' into '.' at class load, giving a dotted name.
 */
package com.callevex.android.inner;

import android.os.IInterface;

public interface UnusedAppRestrictionsService extends IInterface {
   String descriptor = "androidx$core$app$unusedapprestrictions$IUnusedAppRestrictionsBackportService".replace('$', '.');
}
