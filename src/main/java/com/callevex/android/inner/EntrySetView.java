/*
 * Adapts a SparseMap to the Set interface. Iteration goes through a new SparseMapIterator over the
 * map and size comes from the map itself, so the view reflects the map's current contents.
 */
package com.callevex.android.inner;

import java.util.AbstractSet;
import java.util.Iterator;

/**
 * {@link SparseMap} 数据的集合视图
 */
public final class EntrySetView extends AbstractSet {
    public final SparseMap source;

    public EntrySetView(SparseMap source) {
        super();
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        return new SparseMapIterator(this.source);
    }

    @Override
    public final int size() {
        return this.source.size();
    }
}
