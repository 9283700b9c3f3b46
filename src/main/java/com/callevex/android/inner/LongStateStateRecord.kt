/*
 * Holds a Long c: a copies c from another record, b makes a copy.
 */
package com.callevex.android.inner

class LongStateStateRecord(@JvmField var c: Long) : v47() {
    override fun a(other: v47) {
        c = (other as LongStateStateRecord).c
    }

    override fun b(): v47 = LongStateStateRecord(c)
}
