/*
 * Holds four precombined bit masks and a helper that joins flag names into a plus-separated
 * string.
 */
package com.callevex.android.inner;

public abstract class FlagNames {
    public static final FlagNamesCompanion Companion = new FlagNamesCompanion();
    public static final int SHIFT_CTRL;
    public static final int ALT_CTRL;
    public static final int SHIFT_ALT;
    public static final int ALT_SHIFT;

    static {
        SHIFT_CTRL = 8 | 1;
        ALT_CTRL = 4 | 2;
        SHIFT_ALT = 8 | 2;
        ALT_SHIFT = 4 | 1;
    }

    public static final void appendFlag(StringBuilder sb, String name) {
        // A plus goes before every name except the first, so appending A and then B to an empty
        // builder gives A+B.
        if (sb.length() > 0) {
            sb.append('+');
        }
        sb.append(name);
    }
}
