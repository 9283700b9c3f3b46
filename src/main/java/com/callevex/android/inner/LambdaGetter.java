/*
 * A lambda whose invoke does one of three things to its SizeModifierNode, chosen by kind. Kind 0
 * converts the current pointer state to a packed offset, kind 1 wraps the last stored offset, and
 * any other kind updates the offset and returns Unit.
 */
package com.callevex.android.inner;

import kotlin.Unit;
public final class LambdaGetter extends ComposableLambdaBase implements BooleanProvider {

    public final int kind;
    public final SizeModifierNode owner;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                PointerInputValue value = (PointerInputValue) owner.pointerState.getValue();
                long packed;
                // A missing pointer value yields the packed sentinel rather than null, so callers
                // always get an OffsetValue.
                if (value != null) {
                    packed = SegmentResolver.toPackedOffset(value);
                } else {
                    // both coordinates NaN
                    packed = 9205357640488583168L;
                }
                return new OffsetValue(packed);
            }
            case 1: {
                long offset = owner.lastOffset;
                return new OffsetValue(offset);
            }
            default:
                owner.updateOffset();
                return Unit.INSTANCE;
        }
    }

    public LambdaGetter(final SizeModifierNode owner, final int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }
}
