/*
 * An empty final class with no members beyond those of Object.
 */
package com.callevex.android.inner;

public final class StubMarker {
}
