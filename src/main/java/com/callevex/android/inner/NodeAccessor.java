/*
 * Adapts a Delayer to ov3: the count and first index come from the object its h() method returns,
 * release calls k on its h field when that is set, and the depth comes from node.b.b.
 */
package com.callevex.android.inner;

import java.util.Collection;
import java.util.List;

public final class NodeAccessor implements ov3 {
    public final Delayer node;

    public NodeAccessor(Delayer delayer) {
        this.node = delayer;
    }

    @Override
    public final int getItemCount() {
        return this.node.h().l;
    }

    @Override
    public final int getFirstItemIndex() {
        // The first index is field a of the element that CollectionsUtils.a1 picks from list i.
        List list = (List) this.node.h().i;
        return ((tt3) (lt3) CollectionsUtils.a1(list)).a;
    }

    @Override
    public final void release() {
        cs3 layoutNode = this.node.h;
        if (layoutNode != null) {
            layoutNode.k();
        }
    }

    @Override
    public final boolean hasItems() {
        return !((Collection) this.node.h().i).isEmpty();
    }

    @Override
    public final int getDepth() {
        return this.node.b.b.g();
    }
}
