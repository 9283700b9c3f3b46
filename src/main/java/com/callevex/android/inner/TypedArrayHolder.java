/*
 * Trie-node iterator that adds nothing of its own, passing its node and cursors straight to the
 * superclass.
 */
package com.callevex.android.inner;

public final class TypedArrayHolder extends TrieNodeIterator {
    public TypedArrayHolder(TrieNode trieNode, TrieNodeCursor[] cursors) {
        super(trieNode, cursors);
    }
}
