package com.callevex.android.inner

import androidx.compose.ui.unit.Density as ScreenDensity
import kotlinx.coroutines.sync.Mutex as SuspendLock

class ThrottledDensity(
    val delegate: ScreenDensity,
) : ScreenDensity by delegate {
    val mutex = SuspendLock()
    var dirty = false
    var inProgress = false

    // Waits until the lock is released, unless a flag is already set
    suspend fun maybeHold(): Boolean {
        if (!dirty && !inProgress) {
            mutex.lock()
            mutex.unlock(null)
        }
        return dirty
    }

    /**
     * The lock is taken and kept, so later maybeHold calls wait until another caller unlocks it.
     */
    suspend fun resetPending() {
        mutex.lock()
        dirty = false
        inProgress = false
    }
}
