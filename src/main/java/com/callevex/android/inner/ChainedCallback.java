/*
 * Holds a delegate and a completion flag, and maps any input value to itself.
 */
package com.callevex.android.inner;

public final class ChainedCallback extends BaseEntry implements ValueMapper {
    public ChainTarget delegate;
    public boolean completed;

    @Override
    public final Object mapValue(Object obj) {
        return this;
    }
}
