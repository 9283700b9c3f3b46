/*
 * Layout placement callback that places one stored placeable, shifted back by a fixed amount along
 * a single axis. Id 0 shifts it along x, and any other id shifts it along y.
 */
package com.callevex.android.inner;

import kotlin.Unit;
public final class Measurer extends ComposableLambdaBase implements UnaryFunction {
    public final int $id$;
    public final LayoutPlaceable $placeable0;
    public final int $pos1;

    /**
     * The first int is the offset and the second is the id. Example: Measurer(40, 0, p) places p
     * at (-40, 0).
     */
    public Measurer(int i, int i2, LayoutPlaceable placeable) {
        super(1);
        this.$id$ = i2;
        this.$placeable0 = placeable;
        this.$pos1 = i;
    }

    @Override // com.callevex.android.inner.UnaryFunction
    public final Object invoke(Object obj) {
        int i = this.$id$;
        LayoutPlaceable placeable = this.$placeable0;
        switch (i) {
            case 0:
                LayoutScope layout = (LayoutScope) obj;
                LayoutScope.place(layout, placeable, -this.$pos1, 0);
                return Unit.INSTANCE;
            default:
                LayoutScope layout2 = (LayoutScope) obj;
                LayoutScope.place(layout2, placeable, 0, -this.$pos1);
                return Unit.INSTANCE;
        }
    }
}
