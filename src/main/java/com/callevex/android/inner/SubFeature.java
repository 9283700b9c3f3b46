/*
 * Subtype of Feature that adds no members of its own.
 */
package com.callevex.android.inner;

public interface SubFeature extends Feature {
}
