/*
 * Enum of two rendering modes, with Software at ordinal 0 and Hardware at ordinal 1.
 */
package com.callevex.android.inner;

public enum RenderMode2 {

    Software, Hardware;
}
