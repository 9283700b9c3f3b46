/*
 * Returns a list derived from the wrapped item, choosing how to build it from the item's kind.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class ListProvider extends ds2 {
    public ListProvider(t54 source, c6 config) {
        super(source, config);
    }

    @Override
    public final List getItems() {
        xo2 item = (xo2) this.a;
        mp2 kind = item.g;
        // The two recognised kinds differ only in the flag passed to ViewExtensions.E. Any other
        // kind yields c42.a.
        if (Intrinsics.areEqual(kind, ip2.c)) {
            return AnimationRunner.T(ViewExtensions.E(item, false));
        }
        if (Intrinsics.areEqual(kind, lp2.c)) {
            return AnimationRunner.T(ViewExtensions.E(item, true));
        }
        return c42.a;
    }
}
