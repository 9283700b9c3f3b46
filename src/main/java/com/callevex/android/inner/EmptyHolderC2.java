/*
 * Final, memberless class, so its instances carry no data or behavior.
 */
package com.callevex.android.inner;

public final class EmptyHolderC2 {
}
