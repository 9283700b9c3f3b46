/*
 * Listener that waits for a change to end, then calls swapTargets on the ListOwner for up to two
 * stored objects and their lists, and detaches itself. Either object may be null, in which case it
 * and its list are skipped. onStart does nothing.
 */
package com.callevex.android.inner;

import java.util.ArrayList;

public final class PairedListChange extends ListChangeBase {
    public final Object first;
    public final ArrayList firstList;
    public final ListOwner owner;
    public final Object second;
    public final ArrayList secondList;

    public PairedListChange(ListOwner listOwner, Object obj, ArrayList arrayList, Object obj2, ArrayList arrayList2) {
        this.owner = listOwner;
        this.first = obj;
        this.firstList = arrayList;
        this.second = obj2;
        this.secondList = arrayList2;
    }

    @Override
    public final void onStart(CleanupTarget target) {
    }

    @Override
    public final void onEnd(CleanupTarget target) {
        // The first pair is always handled before the second.
        ListOwner listOwner = this.owner;
        Object obj = this.first;
        if (obj != null) {
            listOwner.swapTargets(obj, this.firstList, null);
        }
        Object obj2 = this.second;
        if (obj2 != null) {
            listOwner.swapTargets(obj2, this.secondList, null);
        }
        // Detaching is done last, so if swapTargets throws, this listener stays registered.
        target.removeListener(this);
    }
}
