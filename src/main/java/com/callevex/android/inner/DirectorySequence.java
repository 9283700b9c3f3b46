/*
 * One sequence type with three behaviors, chosen by the constructor used. kind records the choice,
 * and source and option hold its two arguments. iterator() builds a different iterator per kind
 * and hands it this object. The File constructor fixes option to oc2.BOTTOM_UP. The other two
 * constructors store either a starting value with a next-value function, or a sequence with a
 * predicate.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;
import java.util.Iterator;

public final class DirectorySequence implements zk6 {
    public final int kind;
    public final Object source;
    public final Object option;

    public DirectorySequence(File start) {
        kind = 0;
        oc2 direction = oc2.BOTTOM_UP;
        Intrinsics.checkNotNullParameter(start, "start");
        source = start;
        option = direction;
    }

    public DirectorySequence(vn2 initialValue, yn2 getNextValue) {
        kind = 1;
        Intrinsics.checkNotNullParameter(getNextValue, "getNextValue");
        source = initialValue;
        option = getNextValue;
    }

    public DirectorySequence(zk6 items, yn2 predicate) {
        kind = 2;
        Intrinsics.checkNotNullParameter(items, "sequence");
        source = items;
        option = predicate;
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return new lc2(this);
            case 1:
                return new fr2(this);
            default:
                return new ad2(this);
        }
    }
}
