/*
 * Returns the set from CollectionFactories.emptySet, typed for int array elements.
 */
package com.callevex.android.inner;

import java.util.Set;

public abstract class EmptyIntArraySets {
    public static Set<int[]> emptyIntArraySet() {
        return CollectionFactories.emptySet();
    }
}
