/*
 * A one-argument Kotlin lambda that positions one stored layout item inside whatever LayoutScope
 * it is invoked with, choosing the placement routine by the kind fixed at construction. invoke
 * casts its argument to LayoutScope, so any other argument type fails with a ClassCastException
 * before anything is placed. Each call only repositions the item as a side effect, and the scope's
 * reading direction and size are read afresh every time.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
public final class ArgActionLambda extends Lambda implements UnaryFunction {
    /**
     * Final, so one instance takes the same branch on every invoke.
     */
    public final int kind;
    /**
     * The one item placed by every call; the same object is moved each time the lambda runs.
     */
    public final LayoutItem target;

    @Override
    public final Object invoke(Object object) {
        // Kinds 2 and 10 use alignStart, kind 7 uses alignEnd, and kind 5 places by reading
        // direction. Every other kind, unknown ones included, uses alignTo at 0, 0. Every branch
        // returns Unit.INSTANCE.
        switch (kind) {
            case 0:
                LayoutScope placement = (LayoutScope) object;
                LayoutItem placeable = target;

                LayoutScope.alignTo(placement, placeable, 0, 0);
                return Unit.INSTANCE;
            case 1:
                LayoutScope placement2 = (LayoutScope) object;
                LayoutItem placeable2 = target;

                LayoutScope.alignTo(placement2, placeable2, 0, 0);
                return Unit.INSTANCE;
            case 2:
                LayoutScope placement3 = (LayoutScope) object;
                LayoutItem placeable3 = target;

                LayoutScope.alignStart(placement3, placeable3, 0, 0);
                return Unit.INSTANCE;
            case 3:
                LayoutScope placement4 = (LayoutScope) object;
                LayoutItem placeable4 = target;

                LayoutScope.alignTo(placement4, placeable4, 0, 0);
                return Unit.INSTANCE;
            case 4:
                LayoutScope placement5 = (LayoutScope) object;
                LayoutItem placeable5 = target;

                LayoutScope.alignTo(placement5, placeable5, 0, 0);
                return Unit.INSTANCE;
            case 5:
                LayoutScope placement6 = (LayoutScope) object;
                LayoutItem placeable6 = target;
                // In right-to-left layouts the item is moved to the far edge.
                if (placement6.direction() == ReadingDirection.Ltr || placement6.size() == 0) {
                    LayoutScope.place(placement6, placeable6);
                    // The item's own positionOffset is added to a zero base, so it lands exactly
                    // at that offset.
                    placeable6.placeAt(OffsetMath.add(0L, placeable6.positionOffset), 0.0F, null);
                } else {
                    // Example: scope size 300 and item width 120 give x = 180, so the item's far
                    // edge meets the scope's far edge.
                    int x = placement6.size() - placeable6.width;
                    int y = 0;
                    // With y fixed at 0, x - y is just x, so only the horizontal part of the
                    // packed position is non-zero.
                    long position = PackedInts.pack(x - y, y);
                    LayoutScope.place(placement6, placeable6);
                    placeable6.placeAt(OffsetMath.add(position, placeable6.positionOffset), 0.0F, null);
                }
                return Unit.INSTANCE;
            case 6:
                LayoutScope placement7 = (LayoutScope) object;
                LayoutItem placeable7 = target;

                LayoutScope.alignTo(placement7, placeable7, 0, 0);
                return Unit.INSTANCE;
            case 7:
                LayoutScope placement8 = (LayoutScope) object;
                LayoutItem placeable8 = target;

                LayoutScope.alignEnd(placement8, placeable8, 0, 0);
                return Unit.INSTANCE;
            case 8:
                LayoutScope placement9 = (LayoutScope) object;
                LayoutItem placeable9 = target;

                LayoutScope.alignTo(placement9, placeable9, 0, 0);
                return Unit.INSTANCE;
            case 9:
                LayoutScope placement10 = (LayoutScope) object;
                LayoutItem placeable10 = target;

                LayoutScope.alignTo(placement10, placeable10, 0, 0);
                return Unit.INSTANCE;
            case 10:
                LayoutScope placement11 = (LayoutScope) object;
                LayoutItem placeable11 = target;

                LayoutScope.alignStart(placement11, placeable11, 0, 0);
                return Unit.INSTANCE;
            default:
                LayoutScope placement12 = (LayoutScope) object;
                LayoutItem placeable12 = target;

                LayoutScope.alignTo(placement12, placeable12, 0, 0);
                return Unit.INSTANCE;
        }
    }

    public ArgActionLambda(LayoutItem placeable, int kind) {
        // Arity 1 matches the single argument that invoke expects.
        super(1);
        this.kind = kind;
        target = placeable;
    }
}
