/*
 * Callbacks for a finished track and periodic elapsed-time updates, keyed by index.
 */
package com.alnedex.android.mpl.record.listener

interface CompletionListener {
    fun completion(index: Int)

    fun timeUpdate(index: Int, millisecond: Int)

}
