/*
 * Exposes the processor count, read once when the class initializes.
 */
package com.callevex.android.inner;

public abstract class CpuInfo {
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
}
