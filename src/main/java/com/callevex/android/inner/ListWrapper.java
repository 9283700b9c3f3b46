/*
 * A descriptor subclass whose create wraps the stored owner, cast to List, in a FloatSource2.
 */
package com.callevex.android.inner;

import java.util.List;

public final class ListWrapper extends AnnotatedDescriptor {
    public ListWrapper(Object arrayList, int i) {
        super(arrayList, i);
    }

    @Override
    public final FloatSource2 create() {
        return new FloatSource2((List) ((AnnotatedDescriptor) this).owner);
    }
}
