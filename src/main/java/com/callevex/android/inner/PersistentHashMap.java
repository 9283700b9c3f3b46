/*
 * Implements an immutable hash map backed by a trie. Lookups hash the key and start at depth 0,
 * and put returns a new map instead of changing this one.
 */
package com.callevex.android.inner;

public class PersistentHashMap extends AbstractMapBase implements PersistentMap {
    public static final PersistentMapCompanion Companion = new PersistentMapCompanion();
    public static final PersistentHashMap EMPTY;
    public final TrieNode root;
    public final int size;

    static {
        EMPTY = new PersistentHashMap(TrieNode.EMPTY, 0);
    }

    public PersistentHashMap(TrieNode trieNode, int i) {
        this.root = trieNode;
        this.size = i;
    }

    @Override
    public PersistentMapBuilder builder() {
        return newBuilder();
    }

    @Override
    public boolean containsKey(Object obj) {
        // A null key hashes to 0, so null is looked up like any other key.
        return this.root.containsKey(obj != null ? obj.hashCode() : 0, 0, obj);
    }

    @Override
    public Object get(Object obj) {
        return this.root.get(obj != null ? obj.hashCode() : 0, 0, obj);
    }

    public final PersistentHashMap put(Object obj, ObjectPair2 objectPair2) {
        TypedPayload modify$kotlinx_collections_immutable = this.root.modify$kotlinx_collections_immutable(obj != null ? obj.hashCode() : 0, obj, objectPair2, 0);
        // A null result from modify means the trie did not change, so this same instance is
        // returned.
        if (modify$kotlinx_collections_immutable == null) {
            return this;
        }
        // The new size is the old size plus the offset reported with the new root; for example,
        // size 5 with offset 1 gives 6.
        return new PersistentHashMap((TrieNode) modify$kotlinx_collections_immutable.payload, this.size + modify$kotlinx_collections_immutable.offset);
    }

    public PersistentHashMapBuilder newBuilder() {
        return new PersistentHashMapBuilder(this);
    }
}
