package com.callevex.android.inner;

/**
 * Enumeration of four memory modes, declared in this order.
 */
public enum MemoryMode {
    Static,
    Dynamic,
    Stream,
    CpuOnly
}
