/*
 * Caches a derived result with the snapshot id and write count it was last validated at, plus a
 * hash over its dependency records. isValid first compares that stamp under SnapshotRegistry.lock.
 * If the stamp differs, it recomputes the hash with computeHash and restamps on a match.
 * computeHash brackets its walk of the dependency map with start and done calls to every
 * ComputeObserver.
 */
package com.callevex.android.inner

class DerivedResultRecord : StateRecord() {
    var validSnapshotId: Int = 0
    var validSnapshotWriteCount: Int = 0
    var hash: Int = 0
    var map =  emptyObjectIntMap<Any>()
    /**
     * UnsetValue marks a record with no result, and isValid always returns false for it.
     */
    var result: Any? = UnsetValue
    /**
     * The map, result and hash are copied but the validation stamp is not, so a copy passes
     * isValid only through its own stamp or a hash match.
     */
    override fun assign(value: StateRecord) {
        val result1 = value as DerivedResultRecord
        map = result1.map
        result = result1.result
        hash = result1.hash
    }

    override fun create(): StateRecord {
        return DerivedResultRecord()
    }

    fun isValid(derivedState: DerivedState, snapshot: Snapshot): Boolean {
        return synchronized(SnapshotRegistry.lock) {
            if (validSnapshotId == snapshot.currentId() && validSnapshotWriteCount == snapshot.writeCount()) 0 else 1
        }.let { i ->
            result !== UnsetValue && (i == 0 || hash == computeHash(derivedState, snapshot)) && (i == 0 || synchronized(
                SnapshotRegistry.lock
            ) {
                validSnapshotId = snapshot.currentId()
                validSnapshotWriteCount = snapshot.writeCount()
            }.let {
                true
            })
        }
    }

    companion object {
        @JvmField
        val UnsetValue = Any()
    }

    fun computeHash(derivedState: DerivedState, snapshot: Snapshot): Int {
        val currentMap = synchronized(SnapshotRegistry.lock) { map }
        if (currentMap.size == 0) {
            // An empty map returns the seed 7 without notifying any observer.
            return 7
        }
        val observers = ComposeStateFactory.observers()
        val startContent = observers.content
        for (which in 0 until observers.size) {
            (startContent[which] as ComputeObserver).onStart()
        }
        try {
            var result = 7
            // Only dependencies recorded with a count of 1 take part in the hash.
            currentMap.forEach { key, count ->
                if (count == 1) {
                    val state = key as TrackedState
                    val record = if (state is DerivedState) {
                        val current = SnapshotRegistry.currentRecord(state.first, snapshot) as DerivedResultRecord
                        state.computeRecord(current, snapshot, false, state.policy)
                    } else {
                        SnapshotRegistry.currentRecord(state.firstStateRecord(), snapshot)
                    }
                    // Each record mixes in its identity hash and snapshot id. For example, seed 7
                    // with identity 5 and id 2 gives (7*31+5)*31+2 = 6884.
                    result = (result * 31 + System.identityHashCode(record)) * 31 + record.snapshotId
                }
            }
            return result
        } finally {
            val endContent = observers.content
            for (which in 0 until observers.size) {
                (endContent[which] as ComputeObserver).onDone()
            }
        }
    }


}
