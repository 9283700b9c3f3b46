package com.callevex.android.inner;

/**
 * Time of day for the sky: seconds since midnight, and how many sky seconds pass per real
 * second.
 */
public final class SkyClock {
    public float rate;
    public int seconds;
}
