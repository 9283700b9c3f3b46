/*
 * Two-argument callback that builds a value from an index and an AiTalkLine and stores it in a
 * mutable state. Kind 0 stores an EditTextItem made from the index and the line's text; any other
 * kind stores an IndexedLine made from the index and the whole line. It returns Unit.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import lombok.val;

public final class LineStateSetter implements TwoArgInvoker {
    public final MutableState stateHolder;
    public final int kind;

    public LineStateSetter(MutableState stateHolder, int kind) {
        this.kind = kind;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke(Object index, Object line) {
        switch (kind) {
            case 0:
                // The index is unboxed by the cast, so a null or non-Integer index throws before
                // the state changes.
                val i = (int) index;
                val l = (AiTalkLine) line;
                // A null line throws here, before any value is written to the state.
                Intrinsics.checkNotNullParameter(l, "line");

                val item = new EditTextItem(i, l.text);
                stateHolder.setValue(item);
                break;
            default:
                val i2 = (int) index;
                val l2 = (AiTalkLine) line;
                Intrinsics.checkNotNullParameter(l2, "line");

                val item2 = new IndexedLine(i2, l2);
                stateHolder.setValue(item2);
                break;
        }

        return Unit.INSTANCE;
    }
}
