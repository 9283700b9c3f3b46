/*
 * Combines ExtraBase and ExtraMarkerBase into one type without adding members.
 */
package com.callevex.android.inner;

public interface ExtraMarker2 extends ExtraBase, ExtraMarkerBase {
}
