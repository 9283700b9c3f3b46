package com.callevex.android.inner;

/**
 * Marks a removed node; toString prints it as Removed[node].
 */
public final class RemovedItem {
    public final LinkedNode item;

    public RemovedItem(LinkedNode node) {
        this.item = node;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.item + "]";
    }
}
