/*
 * Snapshot record holding one value: assign copies another record's value, and create returns a
 * new record with the current value.
 */
package com.callevex.android.inner

import androidx.compose.runtime.snapshots.StateRecord

internal class StateStateRecord<T>(value: T) : StateRecord() {
    var value: T = value

    override fun assign(value: StateRecord) {
        @Suppress("UNCHECKED_CAST")
        this.value = (value as StateStateRecord<T>).value
    }

    override fun create(): StateRecord = StateStateRecord(value)
}
