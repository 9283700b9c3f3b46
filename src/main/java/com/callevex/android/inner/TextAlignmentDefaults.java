/*
 * Resolves the START and END layout alignments once, when the class is initialized, from the
 * values the platform's Layout.Alignment enum actually contains.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.text.Layout;

public abstract class TextAlignmentDefaults {
    public static final Layout.Alignment START;
    public static final Layout.Alignment END;

    static {
        // Matching on name() means no constant is referenced directly, so if the enum lacks either
        // name, that alignment keeps its fallback.
        Layout.Alignment[] alignmentArr = Layout.Alignment.values();
        Layout.Alignment start = Layout.Alignment.ALIGN_NORMAL;
        Layout.Alignment end = Layout.Alignment.ALIGN_NORMAL;
        // ALIGN_LEFT and ALIGN_RIGHT are looked up by name, falling back to ALIGN_NORMAL
        for (Layout.Alignment alignment : alignmentArr) {
            if (Intrinsics.areEqual(alignment.name(), "ALIGN_LEFT")) {
                start = alignment;
            } else if (Intrinsics.areEqual(alignment.name(), "ALIGN_RIGHT")) {
                end = alignment;
            }
        }
        START = start;
        END = end;
    }
}
