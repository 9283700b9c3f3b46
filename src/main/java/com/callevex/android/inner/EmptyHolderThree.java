/*
 * Empty final class with no members, state or behaviour.
 */
package com.callevex.android.inner;

public final class EmptyHolderThree {
}
