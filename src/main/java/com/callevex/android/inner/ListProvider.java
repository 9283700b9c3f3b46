package com.callevex.android.inner;

import java.util.List;

public final class ListProvider extends ds2 {
    public ListProvider(t54 source, c6 config) {
        super(source, config);
    }

    @Override
    public final List getItems() {
        xo2 item = (xo2) this.a;
        mp2 kind = item.g;
        // ip2.c builds items with false and lp2.c with true; any other kind yields c42.a.
        if (vc3.p(kind, ip2.c)) {
            return AnimationRunner.T(ViewExtensions.E(item, false));
        }
        if (vc3.p(kind, lp2.c)) {
            return AnimationRunner.T(ViewExtensions.E(item, true));
        }
        return c42.a;
    }
}
