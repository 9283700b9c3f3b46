/*
 * An IdFrame whose id is built by StringFormatUtils.appendInt from the index and "insert-", and
 * which keeps the index.
 */
package com.callevex.android.inner;

public final class InsertIdFrame extends IdFrame {
    public final int index;

    public InsertIdFrame(int i) {
        super(StringFormatUtils.appendInt(i, "insert-"), "");
        this.index = i;
    }
}
