/*
 * Merges a list of container descriptors into one. Empty descriptors are dropped and chained ones
 * contribute their elements. The result collapses to the empty descriptor, the lone element, or a
 * new chain named by debugName.
 */
package com.callevex.android.inner;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.Iterator;
import java.util.List;

public final class ElementCombiner {

    public static ContainerDescriptor combine(String str, List segments3) {
        Intrinsics.checkNotNullParameter(str, "debugName");
        CompactList crazyElements = new CompactList();
        Iterator it3 = segments3.iterator();
        while (it3.hasNext()) {
            ContainerDescriptor descriptor = (ContainerDescriptor) it3.next();
            // Empty entries are recognised by identity with the shared EmptyDescriptor instance.
            if (descriptor != EmptyDescriptor.INSTANCE) {
                if (descriptor instanceof ChainedDescriptor) {
                    // flatten nested chains into a single level
                    ContainerDescriptor[] elements = ((ChainedDescriptor) descriptor).elements;
                    Intrinsics.checkNotNullParameter(elements, "elements");
                    // Only one level is opened, so a chain inside a chain's elements is added as
                    // it is; e.g. [empty, A, chain(B, C)] combines to chain(A, B, C).
                    crazyElements.addAll(ArraysKt.asList(elements));
                } else {
                    crazyElements.add(descriptor);
                }
            }
        }
        return create(str, crazyElements);
    }

    public static ContainerDescriptor create(String debugName, CompactList segments) {
        Intrinsics.checkNotNullParameter(debugName, "debugName");
        int elementCount = segments.size;
        if (elementCount != 0) {
            if (elementCount != 1) {
                return new ChainedDescriptor(debugName, (ContainerDescriptor[]) segments.toArray(new ContainerDescriptor[0]));
            }
            return (ContainerDescriptor) segments.get(0);
        } else {
            return EmptyDescriptor.INSTANCE;
        }
    }
}
