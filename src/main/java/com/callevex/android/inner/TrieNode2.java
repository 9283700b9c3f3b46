/*
 * Builds a trie keyed by the ints a KeyMapper produces, and stores the mapper on the last node of
 * its key path.
 */
package com.callevex.android.inner;

import android.util.SparseArray;

public final class TrieNode2 {

    public final SparseArray children;
    public KeyMapper handler;

    public TrieNode2(int keyLength) {
        this.children = new SparseArray(keyLength);
    }

    public final void register(KeyMapper mapper, int index, int endIndex) {
        SparseArray children = this.children;

        int intKey = mapper.map(index);
        TrieNode2 child = children == null ? null : (TrieNode2) children.get(intKey);
        if (child == null) {
            int intKey2 = mapper.map(index);
            child = new TrieNode2(1);
            children.put(intKey2, child);
        }

        // Going from index 0 to endIndex 2 follows keys map(0), map(1) and map(2) three levels
        // down. Registering the same path again reuses the existing nodes and replaces the
        // handler.
        if (endIndex > index) {
            child.register(mapper, index + 1, endIndex);
            return;
        }

        child.handler = mapper;
    }
}
