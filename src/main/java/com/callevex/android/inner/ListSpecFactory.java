/*
 * Creates a new animation object over the stored list on each call, the kind choosing its type and
 * variant.
 */
package com.callevex.android.inner;

import java.util.List;

public final class ListSpecFactory extends AnnotatedDescriptor {
    public final int kind;

    public ListSpecFactory(int i, List list) {
        super(list, 2);
        this.kind = i;
    }

    @Override
    public final Listenable create() {
        // Kinds 0, 2 and any unlisted kind give ColorProvider variants 0, 1 and 2; kinds 1, 3 and
        // 4 give MultiTypeKeyframeAnimation variants 0, 1 and 2; kind 5 gives
        // ShapeDataInterpolator.
        switch (this.kind) {
            case 0:
                return new ColorProvider(0, (List) this.values);
            case 1:
                return new MultiTypeKeyframeAnimation(0, (List) this.values);
            case 2:
                return new ColorProvider(1, (List) this.values);
            case 3:
                return new MultiTypeKeyframeAnimation(1, (List) this.values);
            case 4:
                return new MultiTypeKeyframeAnimation(2, (List) this.values);
            case 5:
                return new ShapeDataInterpolator((List) this.values);
            default:
                return new ColorProvider(2, (List) this.values);
        }
    }
}
