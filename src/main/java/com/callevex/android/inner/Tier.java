/*
 * Enumerates three tiers, X, Y and Z, in that ordinal order.
 */
package com.callevex.android.inner;

public enum Tier {
    X, Y, Z
}
