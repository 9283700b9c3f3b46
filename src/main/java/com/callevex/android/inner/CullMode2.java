/*
 * Enumerates four cull settings in ordinal order: Off, Front, Back, FrontAndBack.
 */
package com.callevex.android.inner;

public enum CullMode2 {
    Off, Front, Back, FrontAndBack;

    CullMode2() {
    }
}
