/*
 * Final class with no members, so its instances carry no state.
 */
package com.callevex.android.inner;

public final class BlankMarker {
}
