/*
 * Groups a ScopeUpdateRecord type and a fixed length with a payload that can still be reassigned
 * after construction.
 */
package com.callevex.android.inner;

public final class ItemHolder {
    public final ScopeUpdateRecord type;
    public final int length;
    public Object payload;

    public ItemHolder(ScopeUpdateRecord type, int length, Object payload) {
        this.type = type;
        this.length = length;
        this.payload = payload;
    }
}
