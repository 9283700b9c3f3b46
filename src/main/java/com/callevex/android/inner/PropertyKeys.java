/*
 * Shared constants holding two groups of property names, built once from string literals through
 * ar2.M0.
 */
package com.callevex.android.inner;

public abstract class PropertyKeys {
    public static final ar2 attributeNames = ar2.M0("ch", "size", "w", "style", "fFamily", "data");
    public static final ar2 rootNames = ar2.M0("shapes");
}
