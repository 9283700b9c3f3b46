/*
 * Pairs an owner with its own empty ArrayList of items, created fresh for each instance.
 */
package com.callevex.android.inner;

import java.util.ArrayList;

public final class ItemBuffer {

    public final ItemOwner owner;

    public final ArrayList items;

    public ItemBuffer(ItemOwner owner) {
        this.owner = owner;
        this.items = new ArrayList<>();
    }
}
