/*
 * Marker interface that adds no members to BaseSource.
 */
package com.callevex.android.inner;

public interface ThreeDimenSource extends BaseSource {
}
