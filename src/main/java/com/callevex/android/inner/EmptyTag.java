/*
 * Final class with no members; its instances carry no state.
 */
package com.callevex.android.inner;

public final class EmptyTag {
}
