/*
 * Adapts a one-argument callback to one of two semantics functions, chosen by kind, and hands each
 * the stored label and the argument cast to qk6.
 */
package com.brinotia.threedimen.compose;

import com.callevex.android.inner.qk6;
import com.callevex.android.inner.yn2;

public final class EditorTopChromeCallback implements yn2 {
    // 0 selects the content semantics, any other value the title semantics.
    public final int kind;
    public final String label;

    public EditorTopChromeCallback(String label, int kind) {
        this.kind = kind;
        this.label = label;
    }

    @Override
    public final Object invoke(Object value) {
        // Any kind other than 0 falls to the title semantics, not just 1. A value that is not a
        // qk6 throws ClassCastException in either branch.
        switch (this.kind) {
            case 0:
                return EditorTopChromeKt$EditorTopChrome$1.describeContentSemantics(this.label, (qk6) value);
            default:
                return EditorTopChromeKt$EditorTopChrome$1.describeTitleSemantics(this.label, (qk6) value);
        }
    }
}
