/*
 * Empty final class with no fields, methods or state.
 */
package com.callevex.android.inner;

public final class GiftHandlerCompanion {
}
