/*
 * Removes a descriptor from the shared state in StateHolder.state. In that state a persistent map
 * links each key to a pair of neighbour keys, and MapState records the first and last keys. The
 * method builds a new immutable MapState without the key and publishes it with compare-and-set. It
 * rereads and rebuilds whenever the swap fails.
 */
package com.callevex.android.inner;

public final class AtomicMapRemover {

    public static final void removeKey(AtomicMapRemover atomicMapRemover, Descriptor descriptor) {
        StateFlowImpl stateFlowImpl;
        Object expected;
        MapState mapState, mapState2;
        do {
            // Read fresh on each attempt, so a failed swap rebuilds from the newer state.
            stateFlowImpl = StateHolder.state;
            mapState = (MapState) stateFlowImpl.getValue();
            mapState2 = mapState;
            PersistentHashMap relationMap = mapState2.map;
            // Each value is a pair of neighbour keys (first, second) that chains the keys in
            // order.
            ObjectPair2 dualTreeNode = (ObjectPair2) relationMap.get(descriptor);
            if (dualTreeNode != null) {
                Object firstValue = dualTreeNode.first;
                Object secondValue = dualTreeNode.second;
                TrieNode rootNode = relationMap.root;
                // A null key hashes to 0.
                int hash = descriptor != null ? descriptor.hashCode() : 0;
                TrieNode updatedNode = rootNode.updateAt(hash, 0, descriptor);
                // A changed root means the entry is gone: the size drops by one, and a null root
                // gives the empty map.
                if (rootNode != updatedNode) {
                    if (updatedNode == null) {
                        relationMap = PersistentHashMap.EMPTY;
                    } else {
                        relationMap = new PersistentHashMap(updatedNode, relationMap.size - 1);
                    }
                }
                // ABSENT marks a missing neighbour at either end of the chain.
                Sentinel sentinel = Sentinel.ABSENT;
                if (firstValue != sentinel) {
                    // The neighbours now link past the removed key: removing B from A, B, C gives
                    // A the pair (A's first, C) and C the pair (A, C's second).
                    ObjectPair2 neighborPair = (ObjectPair2) relationMap.get(firstValue);
                    ObjectPair2 newPair = new ObjectPair2(neighborPair.first, secondValue);
                    relationMap = relationMap.put(firstValue, newPair);
                }
                if (secondValue != sentinel) {
                    ObjectPair2 neighborPair = (ObjectPair2) relationMap.get(secondValue);
                    ObjectPair2 newPair = new ObjectPair2(firstValue, neighborPair.second);
                    relationMap = relationMap.put(secondValue, newPair);
                }
                // At an end the boundary moves to the remaining neighbour: removing A from A, B, C
                // makes B the first key, and the last key stays C.
                Object boundaryFirst = firstValue != sentinel ? mapState2.first : secondValue;
                Object boundarySecond = secondValue != sentinel ? mapState2.second : firstValue;
                mapState2 = new MapState(boundaryFirst, boundarySecond, relationMap);
            }
            // A missing key leaves the state untouched and writes nothing.
            if (mapState == mapState2) {
                return;
            }
            // null 以占位符参与比较交换
            expected = mapState;
            if (expected == null) {
                expected = SizeModifiers.DEFAULT_TOKEN;
            }
        } while (!stateFlowImpl.compareAndSetValue(expected, mapState2));
    }
}
