/*
 * Declares no members, so it carries no state or behavior.
 */
package com.callevex.android.inner;

public final class PlayMarkerClass {
}
