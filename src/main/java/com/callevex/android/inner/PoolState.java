/*
 * Lists six pool lifecycle states, from shut down to pending work.
 */
package com.callevex.android.inner;

public enum PoolState {
    ShutDown,
    ShuttingDown,
    Inactive,
    InactivePendingWork,
    Idle,
    PendingWork
}
