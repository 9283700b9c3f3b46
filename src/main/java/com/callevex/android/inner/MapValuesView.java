/*
 * Read-only collection view over a PersistentHashMap's values. Membership and size delegate
 * directly to the map, while iteration walks the map's trie starting from its root.
 */
package com.callevex.android.inner;

import java.util.Iterator;

public final class MapValuesView extends AbstractValuesView {
    public final PersistentHashMap map;

    public MapValuesView(PersistentHashMap persistentHashMap) {
        this.map = persistentHashMap;
    }

    @Override // java.util.Collection
    public final boolean contains(Object obj) {
        return this.map.containsValue(obj);
    }

    @Override
    public final int getSize() {
        return this.map.size;
    }

    @Override // java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        TrieNode trieNode = this.map.root;
        // Every call builds its own array of eight buffer nodes, so separate iterators share no
        // traversal state.
        TrieBufferNode[] node = new TrieBufferNode[8];
        for (int i = 0; i < 8; i++) {
            node[i] = new ValuesTrieBufferNode(2);
        }
        return new PersistentMapIterator(trieNode, node);
    }
}
