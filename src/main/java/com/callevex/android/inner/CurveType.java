/*
 * Enumerates four curve kinds that callers can select by name.
 */
package com.callevex.android.inner;

public enum CurveType {
    Linear,
    CatmullRom,
    Bezier,
    Nurb,
}
