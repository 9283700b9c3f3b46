/*
 * Single-argument Kotlin lambda whose invoke does one of three things, chosen by kind. Kind 0
 * evaluates IntUtils.isStart for a ParagraphQuery at offset and records the result in a
 * ValueHolder5. Kind 1 appends timed entries for two consecutive indices to an ItemBuffer. Any
 * other kind inserts the payload collection into a list at offset.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class MultiActionLambda extends Lambda implements yn2 {
    public final int kind;
    public final Object payload;
    public final int offset;

    /**
     * Shortcut for list insertion: kind 2 reaches the default branch, so invoke inserts collection
     * into the argument list at offset.
     */
    public MultiActionLambda(final int offset, final Collection collection) {
        super(1);
        this.kind = 2;
        this.offset = offset;
        this.payload = collection;
    }

    @Override
    public final Object invoke(final Object value) {
        switch (this.kind) {
            case 0: {
                final ParagraphQuery it = (ParagraphQuery) value;
                Boolean isStart = IntUtils.isStart(it, this.offset);
                ((ValueHolder5) this.payload).value = isStart;
                // The raw result, which may be null, goes into the holder, but callers get false
                // in place of null.
                return isStart != null ? isStart : false;
            }
            case 1: {
                final ItemBuffer buffer = (ItemBuffer) value;
                final ActionModeHelper helper = ((Delayer) this.payload).helper;

                iw6 snapshot = hw6.a();
                final yn2 observer = snapshot != null ? snapshot.f() : null;

                hw6.f(snapshot, hw6.c(snapshot), observer);
                helper.getClass();

                // Covers indices offset and offset+1, for example 5 and 6 when offset is 5; no
                // entry is added for an index while the current template has no holder state.
                for (int i = 0; i < 2; i++) {
                    int index = this.offset + i;

                    final long time = TimestampHolder.time;
                    EntryTemplate template = buffer.current;
                    ViewHolderState holderState = template.holderState;
                    if (holderState != null) {
                        ArrayList entries = buffer.entries;
                        RequestDispatcher dispatcher = template.dispatcher;

                        entries.add(new TimedEntry(holderState, index, time, dispatcher));
                    }
                }

                return Unit.INSTANCE;
            }
            default: {
                // List.addAll at an index throws IndexOutOfBoundsException if offset is negative
                // or beyond the list size; elements from offset onward shift right.
                return ((List) value).addAll(this.offset, (Collection) this.payload);
            }
        }
    }

    /**
     * General constructor: payload must match kind, a ValueHolder5 for 0, a Delayer for 1 and a
     * Collection for any other value.
     */
    public MultiActionLambda(final int offset, final int kind, final Object payload) {
        super(1);
        this.kind = kind;
        this.payload = payload;
        this.offset = offset;
    }
}
