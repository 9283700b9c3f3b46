/*
 * Holds one Int as a Compose snapshot record: assign copies another record's value, and create
 * duplicates the current value.
 */
package com.callevex.android.inner

import androidx.compose.runtime.snapshots.StateRecord

class IntStateRecord(@JvmField var value: Int): StateRecord() {
    override fun assign(value: StateRecord) {
        val other = value as IntStateRecord
        this.value = other.value
    }

    override fun create(): StateRecord {
        return IntStateRecord(value)
    }
}
