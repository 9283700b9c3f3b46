/*
 * Interface holding one static SharedValue created from a new DraftElementRoot.
 */
package com.callevex.android.inner;

public interface SharedLazyHolder {
    public static final SharedValue lazyValue = SharedValues.of(new DraftElementRoot());
}
