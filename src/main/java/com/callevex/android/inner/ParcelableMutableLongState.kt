/*
 * Holds one Long value in a chain of snapshot state records, so it can be read and written through
 * the snapshot system and saved to a Parcel. head is the newest record. On a read,
 * SnapshotRegistry picks the record visible to the current snapshot, and on a write it supplies a
 * writable one. mergeRecords decides whether concurrent writes can be combined.
 */
package com.callevex.android.inner

import android.os.Parcel
import android.os.Parcelable

/**
 * 可写入 Parcel 的 Long 状态
 */
class ParcelableMutableLongState(l: Long) : BaseStatefulCaller(), Parcelable,
    Snapshot, MutableState, MutableFloatState
{
    companion object Companion
    {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableMutableLongState> = IndexedCreator(26)
    }

    var head: LongStateRecord = LongStateRecord(l).also {
        // 在快照中创建时额外挂一条快照编号为 1 的记录
        if (SnapshotHandle.inSnapshot()) {
            // The extra record carries the same starting value, with snapshot id 1.
            val next: StateRecord = LongStateRecord(l)
            next.snapshotId = 1
            it.next = next
        }
    }

    override val firstStateRecord: StateRecord
        get() = head

    override fun mergeRecords(
        previous: StateRecord,
        current: StateRecord,
        applied: StateRecord
    ): StateRecord? {
        // When two snapshots write the same value, they merge to current. Differing values return
        // null, which reports a conflict.
        return if ((current as LongStateRecord).value == (applied as LongStateRecord).value) current else null
    }

    override fun prependStateRecord(value: StateRecord) {
        head = value as LongStateRecord
    }

    override val policy: SnapshotMutationPolicy
        get() = ComposeStateFactoryConfig.equalityPolicy

    override fun describeContents(): Int {
        return 0
    }

    fun setLongValue(c: Long) {
        val record = SnapshotRegistry.current(head) as LongStateRecord
        // Writing an equal value changes nothing, so no write notification is sent.
        if (record.value != c) {
            val first = head
            // The writable record is obtained and changed under SnapshotRegistry.lock, and
            // notifyWrite runs after the lock is released.
            val snapshot = synchronized(SnapshotRegistry.lock) {
                val current = SnapshotRegistry.currentSnapshot()
                (SnapshotRegistry.overwritable(first, this, current, record) as LongStateRecord).value = c
                current
            }
            SnapshotRegistry.notifyWrite(snapshot, this)
        }
    }

    // The setter accepts any Number and truncates it with toLong, so 3.9 is stored as 3.
    override var value: Any
        get() = (SnapshotRegistry.readable(head, this) as LongStateRecord).value
        set(value) = this.setLongValue((value as Number).toLong())


    override fun toString(): String {
        return "MutableLongState(value=${(SnapshotRegistry.current(head) as LongStateRecord).value})@${hashCode()}"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the currently readable long value is written to the parcel.
        parcel.writeLong((SnapshotRegistry.readable(head, this) as LongStateRecord).value)
    }
}
