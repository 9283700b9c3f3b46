package com.callevex.android.inner;

/**
 * Mutable entry; id starts at 0 and label at null until assigned.
 */
public final class TabItem {
    public long id;
    public String label;
}
