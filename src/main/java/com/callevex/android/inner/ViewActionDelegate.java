package com.callevex.android.inner;

/**
 * Holds one value that its owner sets and reads later (AppPersistRepository keeps its temp
 * directory here); kind tells what the value is.
 */
public final class ViewActionDelegate {
    public final int kind;
    public Object value;

    public ViewActionDelegate(int kind) {
        this.kind = kind;
    }
}
