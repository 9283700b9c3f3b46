/*
 * Supplies ALIGN_NORMAL as the shared default text alignment, which aligns to the start edge: left
 * in left-to-right text, right in right-to-left text.
 */
package com.callevex.android.inner;

import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;

public abstract class TextLayoutDefaults {
    public static final Layout.Alignment defaultAlignment;

    static {
        defaultAlignment = Layout.Alignment.ALIGN_NORMAL;
        TextDirectionHeuristic textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
    }
}
